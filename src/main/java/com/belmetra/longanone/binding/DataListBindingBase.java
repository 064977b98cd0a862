/*
 * Gives KeyNavDialogFragment typed access to the action button and menu list of edit_category.
 * inflate builds the view tree and its binding in one call, and the fragment is attached
 * afterwards through setFragment.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.menu.KeyNavDialogFragment;

/**
 * Views of edit_category, the list that KeyNavDialogFragment edits, and the fragment that
 * drives it.
 */
public abstract class DataListBindingBase extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final UIRecyclerView menuList;

    @Nullable
    protected KeyNavDialogFragment mFragment;

    /**
     * The views arrive already found by the concrete binding and are final, so they are fixed for
     * the life of the binding.
     */
    protected DataListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, UIRecyclerView menuList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.menuList = menuList;
    }

    /**
     * The library picks the binding class for edit_category and the result is cast to this type,
     * so a layout bound to an unrelated class fails here with ClassCastException. With
     * attachToRoot true the tree is added to root; otherwise root, if given, only supplies layout
     * params.
     */
    @NonNull
    public static DataListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_category, root, attachToRoot);
    }

    /** The layout binds no expression to the fragment, so setting it only keeps it here. */
    public void setFragment(@Nullable KeyNavDialogFragment fragment) {
        mFragment = fragment;
    }
}
