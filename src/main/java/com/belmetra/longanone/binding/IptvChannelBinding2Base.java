/*
 * Holds the live TV screen's two frames and busy spinner for a concrete binding, which passes them
 * in and implements setViewModel. inflate creates the tree detached, and the caller attaches it.
 * playerContainer is not a separate view but a second name for loadingView.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of iptv_main_layout, the live TV screen of IptvActivity, and its view model.
 * channelInfo holds the channel info fragment; the player view goes into loadingView, which
 * IptvChannelBinding2 hides while the channel loads.
 */
public abstract class IptvChannelBinding2Base extends ViewDataBinding {

    @NonNull
    public final FrameLayout channelInfo;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final SpinKitView busyView;

    /** The player container, under the name IptvActivity uses. */
    @NonNull
    public final FrameLayout playerContainer;

    @Nullable
    protected IptvViewModel viewModel;

    protected IptvChannelBinding2Base(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout channelInfo, FrameLayout loadingView, SpinKitView busyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelInfo = channelInfo;
        this.loadingView = loadingView;
        this.busyView = busyView;
        // Because both fields share one reference, hiding loadingView also hides whatever was
        // added to playerContainer.
        this.playerContainer = loadingView;
    }

    public abstract void setViewModel(@Nullable IptvViewModel viewModel);

    /**
     * No parent is given, so the root's layout params wait until it is added to one; the library's
     * binding for the layout is cast to this type.
     */
    @NonNull
    public static IptvChannelBinding2Base inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.iptv_main_layout, null, false);
    }
}
