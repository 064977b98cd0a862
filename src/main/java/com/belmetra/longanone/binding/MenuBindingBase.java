/*
 * Exposes the three recycler lists of the settings panel as final fields: main menu, sub menu and
 * values. A static factory inflates settings_layout through DataBindingUtil and returns its
 * binding typed as this class.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of settings_layout: the menu, sub menu and value lists of the settings panel.
 */
public abstract class MenuBindingBase extends ViewDataBinding {

    /**
     * Top-level menu list.
     */
    @NonNull
    public final UIRecyclerView mainList;

    /**
     * List of the values for the selected entry.
     */
    @NonNull
    public final UIRecyclerView valueList;

    /**
     * Second-level menu list.
     */
    @NonNull
    public final UIRecyclerView subList;

    protected MenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView mainList, UIRecyclerView valueList, UIRecyclerView subList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainList = mainList;
        this.valueList = valueList;
        this.subList = subList;
    }

    @NonNull
    public static MenuBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When root is given and attachToRoot is false, root only supplies layout params, and the
        // caller adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.settings_layout, root, attachToRoot);
    }
}
