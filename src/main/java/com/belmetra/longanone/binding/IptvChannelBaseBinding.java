/*
 * Holds the channel info bar's views: two programme texts, the channel logo and a
 * NumberProgressBar for programme progress. A concrete binding passes them in and fills them from
 * the IptvViewModel kept here.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;

import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;

/**
 * Views of iptv_channel_info_new_layout, the channel info bar, and its view model.
 */
public abstract class IptvChannelBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView nextProgramText;

    @NonNull
    public final AppCompatImageView channelLogo;

    @NonNull
    public final TextView currentProgramText;

    @NonNull
    public final NumberProgressBar programProgress;

    @Nullable
    protected IptvViewModel viewModel;

    /**
     * The argument order text, logo, text, bar must match the subclass call. nextProgramText and
     * currentProgramText share a type, so a swap still compiles and shows each programme in the
     * other's place.
     */
    protected IptvChannelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nextProgramText, AppCompatImageView channelLogo, TextView currentProgramText,
            NumberProgressBar programProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextProgramText = nextProgramText;
        this.channelLogo = channelLogo;
        this.currentProgramText = currentProgramText;
        this.programProgress = programProgress;
    }
}
