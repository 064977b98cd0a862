/*
 * Recycler adapter that shows VOD titles as cards in the shared card layout. The Glide options
 * passed in go to every VodCardViewHolder it creates, so all cards load images the same way.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class VodCardAdapter extends BaseRecyclerAdapter<Vod> {
    private final RequestOptions imageOptions;

    public VodCardAdapter(RequestOptions imageOptions) {
        super(new ArrayList<>());
        this.imageOptions = imageOptions;
    }

    @Override
    protected BaseRecyclerViewHolder<Vod> onCreateItemViewHolder(View view, int viewType) {
        return new VodCardViewHolder(view, imageOptions);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.vod_card_item;
    }
}
