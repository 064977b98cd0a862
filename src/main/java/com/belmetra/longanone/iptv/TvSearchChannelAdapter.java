/*
 * Adapter for channel search results. It starts empty and inflates every row from
 * iptv_search_channel_list_item, binding it with TvSearchChannelViewHolder.
 */
package com.belmetra.longanone.iptv;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class TvSearchChannelAdapter extends BaseRecyclerAdapter<TvChannel> {
    public TvSearchChannelAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder<TvChannel> createHolder(View view, int viewType) {
        return new TvSearchChannelViewHolder(view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.iptv_search_channel_list_item;
    }
}
