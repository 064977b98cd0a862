/*
 * Binds one episode into a VOD card. It sets the title, loads a shared image through ImageLoader
 * with the given options, and drives a progress bar from the episode's process value. The card
 * layout's favourite icon is hidden for good.
 */
package com.belmetra.longanone.vod.list;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.common.ImageLoader;

public class EpisodeCardViewHolder extends BaseRecyclerViewHolder<VodEpisode> {
    private final TextView titleText;
    private final ImageView imageView;
    private final ProgressBar progressBar;

    private final RequestOptions imageOptions;
    private final String imageUrl;

    @SuppressLint("CheckResult")
    public EpisodeCardViewHolder(View view, String imageUrl, RequestOptions imageOptions) {
        super(view);

        // Title and image ids come from the webapi library's R, while the favourite and progress
        // ids come from the app's R.
        titleText = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.image);

        // Hidden once at creation and never shown again by this holder.
        view.findViewById(com.belmetra.longanone.stalker_pure.R.id.fav).setVisibility(View.GONE);
        progressBar = view.findViewById(com.belmetra.longanone.stalker_pure.R.id.progress_bar);

        this.imageUrl = imageUrl;
        this.imageOptions = imageOptions;
    }

    @Override
    public void setItemSelected(boolean selected) {
        super.setItemSelected(selected);
        // Passes selection on to the title view, so its selected-state styling follows the card.
        titleText.setSelected(selected);
    }

    @Override
    public void bindItem(VodEpisode item) {
        super.bindItem(item);

        // Every episode card shows the same image.
        ImageLoader.load(imageView.getContext(), imageUrl)
                .apply(imageOptions)
                .into(imageView);
        titleText.setText(item.name);
        int process = item.process;
        // Any positive process shows the bar at that value. Zero or below resets it to 0 and hides
        // it, so a reused card does not keep the previous episode's progress.
        if (process > 0) {
            progressBar.setProgress(process);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }
}
