/*
 * Holds the video container of the advert player layout and the advert player's view model. The
 * binding of the model is left to a subclass through setViewModel.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.vod.viewmodel.VodAdPlayerViewModel;

/**
 * Views of vod_ad_player_layout, the advert player, and its view model.
 */
public abstract class VodAdPlayerBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Protected so the subclass that implements setViewModel can store and read the model.
     */
    @Nullable
    protected VodAdPlayerViewModel viewModel;

    protected VodAdPlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout videoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and assigned only here, so every caller reaches the same container view.
        this.videoContainer = videoContainer;
    }

    public abstract void setViewModel(@Nullable VodAdPlayerViewModel viewModel);
}
