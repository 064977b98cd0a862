/*
 * Recycler adapter that lists seasons as text options in the same dialog item layout the episode
 * list uses, with one SeasonViewHolder per row and an empty starting list.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class SeasonListAdapter extends BaseRecyclerAdapter<VodSeason> {
    public SeasonListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseRecyclerViewHolder<VodSeason> onCreateItemViewHolder(View view, int viewType) {
        return new SeasonViewHolder(view);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.vod_option_list_dialog_item;
    }
}
