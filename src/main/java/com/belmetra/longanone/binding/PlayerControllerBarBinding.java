/*
 * Declares the binding type for the player's seek and play/pause bar. It exposes five button
 * frames and a progress bar as final fields, and keeps a nullable PlayerViewModel that a generated
 * subclass sets. The two player controller bindings hold an instance of this type as their
 * included bar.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;

/**
 * Views of player_controller_bar, the seek and play/pause bar included by the player
 * controllers, and its view model.
 */
public abstract class PlayerControllerBarBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout backwardBtn;

    /**
     * First of two slots for extra buttons.
     */
    @NonNull
    public final FrameLayout extraControlFirst;

    /**
     * Second slot for an extra button.
     */
    @NonNull
    public final FrameLayout extraControlSecond;

    @NonNull
    public final FrameLayout forwardBtn;

    @NonNull
    public final FrameLayout playPauseFrame;

    /**
     * Seek bar for the playback position.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Null until setViewModel is called.
     */
    @Nullable
    protected PlayerViewModel mViewModel;

    /**
     * The frames are passed in alphabetical field order, followed by the progress bar.
     */
    protected PlayerControllerBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout backwardBtn, FrameLayout extraControlFirst, FrameLayout extraControlSecond,
            FrameLayout forwardBtn, FrameLayout playPauseFrame, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backwardBtn = backwardBtn;
        this.extraControlFirst = extraControlFirst;
        this.extraControlSecond = extraControlSecond;
        this.forwardBtn = forwardBtn;
        this.playPauseFrame = playPauseFrame;
        this.progressBar = progressBar;
    }

    /**
     * The concrete subclass stores the model and updates the views that depend on it.
     */
    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);
}
