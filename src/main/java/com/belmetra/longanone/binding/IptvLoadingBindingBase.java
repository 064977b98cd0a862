/*
 * Holds the category list view, passed in by a concrete binding, and the IptvViewModel that
 * binding keeps. No setter is declared here, so binding the model is left to the subclass.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;

/**
 * Views of iptv_category_list_layout, the classic category list, and its view model.
 */
public abstract class IptvLoadingBindingBase extends ViewDataBinding {

    @NonNull
    public final UIRecyclerView dataList;

    @Nullable
    protected IptvViewModel viewModel;

    /**
     * The list is final and set once from the subclass call.
     */
    protected IptvLoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView dataList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataList = dataList;
    }
}
