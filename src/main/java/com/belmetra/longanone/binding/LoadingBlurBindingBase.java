/*
 * Holds the two views of a loading overlay, a blur layer and an indicator, as final fields that a
 * concrete subclass fills once through the protected constructor.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;
import eightbitlab.com.blurview.BlurView;

/**
 * Views of splash_stalker: a loading indicator over a blur view.
 */
public abstract class LoadingBlurBindingBase extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final AVLoadingIndicatorView loadingView;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding, then stores
     * the views it was given.
     */
    protected LoadingBlurBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, AVLoadingIndicatorView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.loadingView = loadingView;
    }
}
