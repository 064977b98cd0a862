/*
 * Keeps the radio screen's category and channel fragment containers as final fields for the host
 * to fill.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of radio_channel_list_main_layout: the category and channel fragment containers.
 */
public abstract class ChannelListBaseBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView categoryList;

    @NonNull
    public final FragmentContainerView channelList;

    /**
     * The parent constructor runs first; then each container is assigned once.
     */
    protected ChannelListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView categoryList, FragmentContainerView channelList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryList = categoryList;
        this.channelList = channelList;
    }
}
