/*
 * Declares the binding type for the sidebar. It exposes the sidebar container and its menu list as
 * final fields, and keeps a nullable SidebarViewModel that a generated subclass sets through
 * setViewModel.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.core.sidebar.viewmodel.SidebarViewModel;

/**
 * Views of sidebar_layout_fragment and its view model.
 */
public abstract class SidebarBase extends ViewDataBinding {

    @NonNull
    public final UIRecyclerView menuList;

    @NonNull
    public final LinearLayout sidebar;

    /**
     * Null until setViewModel is called.
     */
    @Nullable
    protected SidebarViewModel viewModel;

    /**
     * Stores the menu list and the container after ViewDataBinding has taken the root.
     */
    protected SidebarBase(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView menuList, LinearLayout sidebar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuList = menuList;
        this.sidebar = sidebar;
    }

    /**
     * The concrete subclass stores the model and updates the views that depend on it.
     */
    public abstract void setViewModel(@Nullable SidebarViewModel viewModel);
}
