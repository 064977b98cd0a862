/*
 * Holds the blur backdrop and the season and episode lists of the player's option layout, together
 * with the player view model. A subclass implements setViewModel to bind the model.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;

/**
 * Views of vod_episode_option_list_layout: the season and episode lists of the player, and its
 * view model.
 */
public abstract class VodEpisodeBindingBase extends ViewDataBinding {

    /**
     * BlurHelper.setupBlur can take this view to blur the activity screen behind the lists.
     */
    @NonNull
    public final BlurView blurView;

    @NonNull
    public final UIRecyclerView episodeList;

    @NonNull
    public final UIRecyclerView seasonList;

    @Nullable
    protected VodPlayerViewModel viewModel;

    protected VodEpisodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, UIRecyclerView episodeList, UIRecyclerView seasonList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.episodeList = episodeList;
        // The season and episode lists share a type and are assigned by position, so swapping the
        // constructor arguments would swap the two lists without a compile error.
        this.seasonList = seasonList;
    }

    public abstract void setViewModel(@Nullable VodPlayerViewModel viewModel);
}
