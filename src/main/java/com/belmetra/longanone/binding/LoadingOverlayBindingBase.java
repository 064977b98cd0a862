/*
 * Holds the three views of a loading overlay as final fields: a blur layer, an indicator and a
 * progress bar. A concrete subclass fills them once through the protected constructor.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;
import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.progressbar.ProgressBar;

/**
 * Views of new_splash_stalker: a loading indicator and a progress bar over a blur view.
 */
public abstract class LoadingOverlayBindingBase extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final AVLoadingIndicatorView loadingView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding, then stores the three
     * views in the order they were given.
     */
    protected LoadingOverlayBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, AVLoadingIndicatorView loadingView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
    }
}
