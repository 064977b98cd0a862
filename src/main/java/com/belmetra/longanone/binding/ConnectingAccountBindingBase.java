/*
 * Holds the back button, blur view and progress bar of the account-connecting screen for a
 * concrete binding class. That class finds the views, passes them in once through the constructor,
 * and implements setViewModel to bind the view model kept here.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.longanone.module.account.viewmodel.ConnectingAccountViewModel;

/**
 * Views of account_connecting_layout and its view model, bound by ConnectingAccountBinding.
 */
public abstract class ConnectingAccountBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ProgressBar progressBar;

    @Nullable
    protected ConnectingAccountViewModel viewModel;

    /**
     * Both framework arguments go unchanged to ViewDataBinding; _localFieldCount is the number of
     * observable slots the subclass will register.
     */
    protected ConnectingAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back, BlurView blurView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.blurView = blurView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable ConnectingAccountViewModel viewModel);
}
