/*
 * Stores the option dialog's blur view and list once at construction; the dialog sets up the blur
 * and fills the list through these fields.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * Views of new_option_list_dialog: an option list over a blur view.
 */
public abstract class BaseOptionListBinding extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final UIRecyclerView optionList;

    /**
     * The parent constructor runs first, then each view is stored once.
     */
    protected BaseOptionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, UIRecyclerView optionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.optionList = optionList;
    }
}
