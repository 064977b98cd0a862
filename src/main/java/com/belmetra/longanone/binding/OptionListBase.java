/*
 * Exposes the blur layer and the option list of an option dialog as final fields, which a concrete
 * subclass sets once through the protected constructor.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * Views of option_list_dialog: an option list over a blur view.
 */
public abstract class OptionListBase extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final UIRecyclerView optionList;

    /**
     * Passes the component, root and field count up, then stores the two views.
     */
    protected OptionListBase(Object _bindingComponent, View _root, int _localFieldCount, BlurView blurView,
            UIRecyclerView optionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.optionList = optionList;
    }
}
