/*
 * Gives the channel menu typed access to its sliding LinearLayout panel and two lists, and
 * inflates the layout with its binding. It declares no variable and no setter.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of iptv_setting_option_list_layout, the channel menu: the menu list and the value list
 * in its sliding panel.
 */
public abstract class IptvChannelMenuBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout valuePanel;

    @NonNull
    public final UIRecyclerView menuList;

    @NonNull
    public final UIRecyclerView valueList;

    /**
     * menuList and valueList share a type, so the order in the call alone decides which list is
     * which; a swap still compiles.
     */
    protected IptvChannelMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout valuePanel, UIRecyclerView menuList, UIRecyclerView valueList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valuePanel = valuePanel;
        this.menuList = menuList;
        this.valueList = valueList;
    }

    /**
     * The result is the library's binding for this layout, cast to this type; with attachToRoot
     * false, root only lends layout params.
     */
    @NonNull
    public static IptvChannelMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.iptv_setting_option_list_layout, root, attachToRoot);
    }
}
