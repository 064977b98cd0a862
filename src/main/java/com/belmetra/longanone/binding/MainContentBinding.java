/*
 * Declares the binding type for activity_main_content. It carries a nullable view model that a
 * generated subclass sets, and a factory that inflates the layout without a parent.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.main.viewmodel.MainContentViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Binding of activity_main_content, the home screen host, and its view model.
 */
public abstract class MainContentBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel is called.
     */
    @Nullable
    protected MainContentViewModel mViewModel;

    protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The concrete subclass stores the model here and updates the views that depend on it.
     */
    public abstract void setViewModel(@Nullable MainContentViewModel viewModel);

    @NonNull
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view with no layout params from
        // a parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main_content, null, false);
    }
}
