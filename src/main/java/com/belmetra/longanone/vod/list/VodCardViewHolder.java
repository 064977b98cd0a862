/*
 * Binds one VOD title into a card. It loads the title's own image through ImageLoader with the
 * adapter's options, sets the name, shows a favourite icon only for favourites, and drives a
 * progress bar from the title's process value.
 */
package com.belmetra.longanone.vod.list;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.common.ImageLoader;

public class VodCardViewHolder extends BaseRecyclerViewHolder<Vod> {
    private final TextView titleText;
    private final ImageView imageView;
    private final ImageView favIcon;
    private final ProgressBar progressBar;

    private final RequestOptions imageOptions;

    @SuppressLint("CheckResult")
    public VodCardViewHolder(View view, RequestOptions imageOptions) {
        super(view);

        titleText = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.image);
        // Title and image ids come from the webapi library's R, while the favourite and progress
        // ids come from the app's R.
        favIcon = view.findViewById(com.belmetra.longanone.stalker_pure.R.id.fav);
        progressBar = view.findViewById(com.belmetra.longanone.stalker_pure.R.id.progress_bar);

        this.imageOptions = imageOptions;
    }

    @Override
    public void setItemSelected(boolean selected) {
        super.setItemSelected(selected);
        // Passes selection on to the title view, so its selected-state styling follows the card.
        titleText.setSelected(selected);
    }

    @Override
    public void bindItem(Vod item) {
        super.bindItem(item);

        ImageLoader.load(imageView.getContext(), item.image)
                .apply(imageOptions)
                .into(imageView);
        titleText.setText(item.name);
        // Set both ways because holders are reused; GONE also frees the icon's space.
        favIcon.setVisibility(item.isFav ? View.VISIBLE : View.GONE);

        int process = item.process;
        // For example, process 40 shows the bar at 40, while 0 resets and hides it, so a reused
        // card drops the last title's progress.
        if (process > 0) {
            progressBar.setProgress(process);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }
}
