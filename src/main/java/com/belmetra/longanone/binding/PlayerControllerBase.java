/*
 * Holds the views of the IPTV EPG player controller as final fields, together with a nullable
 * IptvEpgPlayerViewModel. The seek bar and buttons are reached through the nested controllerBar
 * binding rather than through fields of this class.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.iptv.viewmodel.IptvEpgPlayerViewModel;

/**
 * Views of iptv_epg_player_controller_layout and its view model; the controller bar is the
 * included player_controller_bar.
 */
public abstract class PlayerControllerBase extends ViewDataBinding {

    /**
     * A separate binding for the included bar, with its own view model and its own rebinds.
     */
    @NonNull
    public final PlayerControllerBarBinding controllerBar;

    @NonNull
    public final FrameLayout controllerRoot;

    /**
     * Title of the current channel.
     */
    @NonNull
    public final TextView channelTitle;

    @NonNull
    public final FrameLayout titleContainer;

    /**
     * Has no setter in this class, so it stays null unless a subclass assigns it.
     */
    @Nullable
    protected IptvEpgPlayerViewModel viewModel;

    /**
     * The included bar's binding is passed in ready-made, so it must be created before this one.
     */
    protected PlayerControllerBase(Object _bindingComponent, View _root, int _localFieldCount,
            PlayerControllerBarBinding controllerBar, FrameLayout controllerRoot, TextView channelTitle,
            FrameLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controllerBar = controllerBar;
        this.controllerRoot = controllerRoot;
        this.channelTitle = channelTitle;
        this.titleContainer = titleContainer;
    }
}
