/*
 * Recycler adapter that lists episodes as text options, using the option-list dialog item layout
 * and one EpisodeViewHolder per row, starting from an empty list.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class EpisodeListAdapter extends BaseRecyclerAdapter<VodEpisode> {
    public EpisodeListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseRecyclerViewHolder<VodEpisode> onCreateItemViewHolder(View view, int viewType) {
        return new EpisodeViewHolder(view);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.vod_option_list_dialog_item;
    }
}
