/*
 * Holds the time-shift player's title text and two frames, plus controllerBar, the nested binding
 * of the included controller layout, through which callers reach the bar's own views. A concrete
 * binding passes all four in and keeps the view model.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel;

/**
 * Views of iptv_time_shift_player_controller_layout and its view model; the controller bar is
 * the included player_controller_bar.
 */
public abstract class IptvTimeShiftPlayerBindingBase extends ViewDataBinding {

    @NonNull
    public final PlayerControllerBarBinding controllerBar;

    @NonNull
    public final FrameLayout controllerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout titleContainer;

    @Nullable
    protected IptvTimeShiftPlayerViewModel mViewModel;

    /**
     * titleContainer and controllerContainer are both FrameLayout, so their argument order must
     * match the subclass call; a swap still compiles.
     */
    protected IptvTimeShiftPlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            PlayerControllerBarBinding controllerBar, FrameLayout controllerContainer, TextView titleText,
            FrameLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controllerBar = controllerBar;
        this.controllerContainer = controllerContainer;
        this.titleText = titleText;
        this.titleContainer = titleContainer;
    }
}
