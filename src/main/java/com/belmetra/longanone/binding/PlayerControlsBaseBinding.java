/*
 * Holds the views of the VOD player controller as final fields, together with a nullable
 * VodPlayerViewModel. The seek bar and buttons are reached through the nested playerControllerBar
 * binding.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;

/**
 * Views of vod_player_controller_layout and its view model; the controller bar is the included
 * player_controller_bar.
 */
public abstract class PlayerControlsBaseBinding extends ViewDataBinding {

    /**
     * A separate binding for the included bar, with its own view model and its own rebind cycle.
     */
    @NonNull
    public final PlayerControllerBarBinding playerControllerBar;

    @NonNull
    public final FrameLayout controllerContainer;

    /**
     * Text showing the title of the current item.
     */
    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final FrameLayout titleContainer;

    /**
     * No setter exists in this class, so it stays null unless a subclass assigns it.
     */
    @Nullable
    protected VodPlayerViewModel viewModel;

    /**
     * The bar's binding must exist before this binding is built, because it is passed in
     * ready-made.
     */
    protected PlayerControlsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PlayerControllerBarBinding playerControllerBar, FrameLayout controllerContainer,
            TextView titleLabel, FrameLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerControllerBar = playerControllerBar;
        this.controllerContainer = controllerContainer;
        this.titleLabel = titleLabel;
        this.titleContainer = titleContainer;
    }
}
