/*
 * Holds the EPG list screen's views: a LinearLayout, two lists, a text view and a
 * NumberProgressBar held as epgPanel. A concrete binding passes them in and implements
 * setViewModel, and inflate builds the tree and binding together.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of iptv_epg_list_layout, the EPG list with its week selector, and its view model.
 */
public abstract class IptvEpgBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout weekSelector;

    @NonNull
    public final UIRecyclerView epgList;

    @NonNull
    public final TextView epgView;

    /**
     * This field holds a NumberProgressBar, so it takes progress values rather than child views.
     */
    @NonNull
    public final NumberProgressBar epgPanel;

    @NonNull
    public final UIRecyclerView weekList;

    @Nullable
    protected IptvViewModel viewModel;

    /**
     * epgList and weekList are both UIRecyclerView, so argument order alone keeps them apart.
     */
    protected IptvEpgBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout weekSelector, UIRecyclerView epgList, TextView epgView, NumberProgressBar epgPanel,
            UIRecyclerView weekList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weekSelector = weekSelector;
        this.epgList = epgList;
        this.epgView = epgView;
        this.epgPanel = epgPanel;
        this.weekList = weekList;
    }

    public abstract void setViewModel(@Nullable IptvViewModel viewModel);

    /**
     * With attachToRoot true the tree joins root at once; otherwise root, if any, only provides
     * layout params.
     */
    @NonNull
    public static IptvEpgBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.iptv_epg_list_layout, root, attachToRoot);
    }
}
