/*
 * Holds the EPG table's two lists and description text for a concrete binding, which passes them
 * in once and implements setViewModel to bind the IptvViewModel kept here.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;

/**
 * Views of iptv_epg_table_layout, the EPG table, and its view model.
 */
public abstract class IptvChannelBindingBase extends ViewDataBinding {

    @NonNull
    public final UIRecyclerView epgList;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final UIRecyclerView weekList;

    @Nullable
    protected IptvViewModel viewModel;

    /**
     * epgList and weekList share a type, so the subclass must pass them in this order; swapped
     * arguments still compile.
     */
    protected IptvChannelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView epgList, TextView descriptionView, UIRecyclerView weekList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.epgList = epgList;
        this.descriptionView = descriptionView;
        this.weekList = weekList;
    }

    public abstract void setViewModel(@Nullable IptvViewModel viewModel);
}
