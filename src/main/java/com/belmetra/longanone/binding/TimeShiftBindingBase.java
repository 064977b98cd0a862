/*
 * Holds the video container of the time-shift player layout and the player's view model. A
 * subclass implements setModel to bind the model.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel;

/**
 * Views of iptv_time_shift_player_layout and its model.
 */
public abstract class TimeShiftBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Protected so the subclass that implements setModel can store and read the model.
     */
    @Nullable
    protected IptvTimeShiftPlayerViewModel model;

    protected TimeShiftBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout videoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once from the argument and final, so it stays the same view for the life of the
        // binding.
        this.videoContainer = videoContainer;
    }

    public abstract void setModel(@Nullable IptvTimeShiftPlayerViewModel model);
}
