/*
 * Gives both channel row layouts one base type, so list code can treat either binding alike. The
 * shorter constructor serves the layout without a progress bar by passing null, and the full one
 * stores all views. liveIcon is stored under a second name too, so code written against either
 * field name reaches the same logo view.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * Views of a channel row and its channel, shared by iptv_channel_list_item (ChannelItemBinding)
 * and iptv_channel_list_item_new_layout (ChannelItemBinding2, which adds the programme progress).
 */
public abstract class ChannelItemBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView dvrIcon;

    @NonNull
    public final AppCompatImageView favIcon;

    @NonNull
    public final AppCompatImageView liveIcon;

    /** The same channel logo as liveIcon, under the name ChannelItemBinding2 uses. */
    @NonNull
    public final AppCompatImageView logoView;

    /** Only in iptv_channel_list_item_new_layout. */
    @Nullable
    public final NumberProgressBar programProgress;

    /**
     * The channel shown in the row; null until the subclass sets one.
     */
    @Nullable
    protected TvChannel mChannel;

    /**
     * Used by the layout without a progress bar; it delegates with null, so programProgress is
     * null there.
     */
    protected ChannelItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView dvrIcon, AppCompatImageView favIcon, AppCompatImageView liveIcon) {
        this(_bindingComponent, _root, _localFieldCount, dvrIcon, favIcon, liveIcon, null);
    }

    protected ChannelItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView dvrIcon, AppCompatImageView favIcon, AppCompatImageView liveIcon,
            NumberProgressBar programProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dvrIcon = dvrIcon;
        this.favIcon = favIcon;
        this.liveIcon = liveIcon;
        // Same view object as liveIcon, so setting an image through either field updates the one
        // logo.
        this.logoView = liveIcon;
        // Null for the older row layout, so callers must check before updating progress.
        this.programProgress = programProgress;
    }
}
