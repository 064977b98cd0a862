/*
 * Exposes the logo image and the FrameLayout for video of the recording player. A concrete binding
 * passes both in once and implements setViewModel to bind IptvEpgPlayerViewModel.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.iptv.viewmodel.IptvEpgPlayerViewModel;

/**
 * Views of iptv_epg_player_layout, the recording player, and its view model.
 */
public abstract class DvrPlayerBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView logoView;

    @NonNull
    public final FrameLayout videoContainer;

    @Nullable
    protected IptvEpgPlayerViewModel viewModel;

    /**
     * The two views come from the subclass, already found in the inflated layout; being final,
     * they can't be swapped after construction.
     */
    protected DvrPlayerBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView logoView, FrameLayout videoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.videoContainer = videoContainer;
    }

    public abstract void setViewModel(@Nullable IptvEpgPlayerViewModel viewModel);
}
