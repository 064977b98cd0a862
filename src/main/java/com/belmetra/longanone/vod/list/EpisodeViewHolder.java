/*
 * Binds an episode into a single text option by writing its name into the option view after the
 * base bindItem runs.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

public class EpisodeViewHolder extends BaseRecyclerViewHolder<VodEpisode> {
    protected final TextView optionText;

    public EpisodeViewHolder(View view) {
        super(view);

        optionText = view.findViewById(R.id.option_item);
    }

    @Override
    public void bindItem(VodEpisode item) {
        super.bindItem(item);

        optionText.setText(item.name);
    }
}
