package com.belmetra.longanone.vod.list;

import android.view.View;

import com.bumptech.glide.r.h_2;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

/**
 * Card list of Vod items. The caller supplies the image options, and every holder shares them.
 */
public class VodCardAdapter extends BaseRecyclerAdapter<Vod> {
    private final h_2 imageOptions;

    public VodCardAdapter(h_2 imageOptions) {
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
