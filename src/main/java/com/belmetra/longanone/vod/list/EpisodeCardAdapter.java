/*
 * Shows episodes as image cards in the shared VOD card layout. It hands every holder the same
 * image URL and the same Glide options, so all episode cards load one picture with a placeholder.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class EpisodeCardAdapter extends BaseRecyclerAdapter<VodEpisode> {
    private final String imageUrl;
    private final RequestOptions imageOptions;

    public EpisodeCardAdapter(String imageUrl) {
        super(new ArrayList<>());
        this.imageUrl = imageUrl;
        // Built once per adapter and shared by every holder it creates.
        this.imageOptions = new RequestOptions().placeholder(R.drawable.video_big_item_bg);
    }

    @Override
    protected BaseRecyclerViewHolder<VodEpisode> onCreateItemViewHolder(View view, int viewType) {
        return new EpisodeCardViewHolder(view, imageUrl, imageOptions);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.vod_card_item;
    }
}
