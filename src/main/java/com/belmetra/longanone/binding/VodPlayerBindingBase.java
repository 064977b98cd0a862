/*
 * Holds the player container of the VOD player layout and the player's view model. A subclass
 * implements setViewModel to bind the model.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;

/**
 * Views of vod_player_layout, the VOD player, and its view model.
 */
public abstract class VodPlayerBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout playerContainer;

    /**
     * Protected so the subclass that implements setViewModel can keep and read the model.
     */
    @Nullable
    protected VodPlayerViewModel mViewModel;

    protected VodPlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout playerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and set only here, so the container never changes for this binding.
        this.playerContainer = playerContainer;
    }

    public abstract void setViewModel(@Nullable VodPlayerViewModel viewModel);
}
