/*
 * Adapter for TvChannel rows that inflates data-binding layouts itself in onCreateViewHolder. It
 * picks the new or the classic channel layout from a flag fixed at construction and wraps each
 * binding in a TvChannelViewHolder.
 */
package com.belmetra.longanone.iptv;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.BindingRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class TvChannelAdapter extends BindingRecyclerAdapter<ViewDataBinding, TvChannel> {
    protected final boolean useNewLayout;

    public TvChannelAdapter(boolean useNewLayout) {
        super(new ArrayList<>());
        this.useNewLayout = useNewLayout;
    }

    @Override
    public BindingViewHolder<ViewDataBinding, TvChannel> onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        if (useNewLayout) {
            layoutRes = R.layout.iptv_channel_list_item_new_layout;
        } else {
            layoutRes = R.layout.iptv_channel_list_item;
        }

        // The parent is passed only so the layout parameters resolve, and attachToParent is false
        // because RecyclerView attaches item views itself. Both layouts must be data-binding
        // layouts, since the holder sets variable 2 on the binding.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new TvChannelViewHolder(binding);
    }
}
