/*
 * Stores the refresh overlay's blur view and progress bar as final fields set once by the
 * constructor.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.progressbar.ProgressBar;

/**
 * Views of account_refresh_layout: a progress bar over a blur view.
 */
public abstract class BlurProgressBindingBase extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The progress bar is the library's own ProgressBar type, not the platform widget.
     */
    protected BlurProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.progressBar = progressBar;
    }
}
