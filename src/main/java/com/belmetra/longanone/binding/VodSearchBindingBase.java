/*
 * Holds the VOD search screen's views, namely the blur backdrop, results grid, text input,
 * background and voice zoom target, together with its view model, and can inflate the layout.
 * searchButton is not a separate view but the zoom target under a second name. A subclass binds
 * the model through setViewModel.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.vod.viewmodel.VodSearchViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of vod_search_layout, the VOD search screen, and its view model; VodSearchBinding binds
 * them. zoomTarget is the speech_search_background that scales with the voice level and starts
 * the search when clicked.
 */
public abstract class VodSearchBindingBase extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final UIRecyclerView resultsGrid;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final FrameLayout zoomTarget;

    /** The search button, under the name VodSearchActivity uses. */
    @NonNull
    public final FrameLayout searchButton;

    @Nullable
    protected VodSearchViewModel mViewModel;

    protected VodSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, UIRecyclerView resultsGrid, AppCompatEditText searchInput,
            FrameLayout backgroundLayout, FrameLayout zoomTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.resultsGrid = resultsGrid;
        this.searchInput = searchInput;
        this.backgroundLayout = backgroundLayout;
        this.zoomTarget = zoomTarget;
        // Same object as zoomTarget, so a click listener or scale set through either name acts on
        // the one view.
        this.searchButton = zoomTarget;
    }

    public abstract void setViewModel(@Nullable VodSearchViewModel viewModel);

    @NonNull
    public static VodSearchBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. The generated binding of vod_search_layout
        // must extend this class for the cast to succeed.
        return DataBindingUtil.inflate(inflater, R.layout.vod_search_layout, null, false);
    }
}
