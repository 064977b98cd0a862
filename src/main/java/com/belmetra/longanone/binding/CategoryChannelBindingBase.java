/*
 * Keeps two fragment containers, one for categories and one for channels, as final fields for the
 * host to fill with fragments.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of iptv_channel_list_main_new_layout: the category and channel fragment containers.
 */
public abstract class CategoryChannelBindingBase extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView categoryList;

    @NonNull
    public final FragmentContainerView channelList;

    /**
     * Each container is assigned once after the parent constructor runs.
     */
    protected CategoryChannelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView categoryList, FragmentContainerView channelList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryList = categoryList;
        this.channelList = channelList;
    }
}
