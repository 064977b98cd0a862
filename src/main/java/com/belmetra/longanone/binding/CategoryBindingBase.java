/*
 * Keeps three fragment containers as final fields so the hosting screen can place the category,
 * channel and EPG fragments into them.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of iptv_channel_list_main_layout: the category, channel and EPG fragment containers.
 */
public abstract class CategoryBindingBase extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView categoryList;

    @NonNull
    public final FragmentContainerView channelList;

    @NonNull
    public final FragmentContainerView epgList;

    /**
     * The containers come from the inflated layout and are assigned once, which is why they can be
     * final.
     */
    protected CategoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView categoryList, FragmentContainerView channelList,
            FragmentContainerView epgList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryList = categoryList;
        this.channelList = channelList;
        this.epgList = epgList;
    }
}
