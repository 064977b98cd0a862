/*
 * Adapter for a channel's EPG program entries. It starts empty and inflates every row from
 * iptv_epg_list_item, binding it with TvEpgViewHolder.
 */
package com.belmetra.longanone.iptv;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class TvEpgAdapter extends BaseRecyclerAdapter<TvEpg> {
    public TvEpgAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder<TvEpg> createHolder(View view, int viewType) {
        return new TvEpgViewHolder(view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.iptv_epg_list_item;
    }
}
