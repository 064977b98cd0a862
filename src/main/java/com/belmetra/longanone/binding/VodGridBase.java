/*
 * Holds the grid screen's frame, the container that hosts the grid fragment, and the grid view
 * model. A subclass supplies the binding of the model through setViewModel.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmetra.longanone.module.vod.viewmodel.VodGridViewModel;

/**
 * Views of vod_grid_activity and its view model; gridFragment (video_grid) holds the grid fragment.
 */
public abstract class VodGridBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout videoGrid;

    /**
     * A FragmentContainerView, so the grid fragment can be added to it by its id, for instance
     * through FragmentHelper.addFragment.
     */
    @NonNull
    public final FragmentContainerView gridFragment;

    @Nullable
    protected VodGridViewModel viewModel;

    protected VodGridBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout videoGrid,
            FragmentContainerView gridFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoGrid = videoGrid;
        this.gridFragment = gridFragment;
    }

    public abstract void setViewModel(@Nullable VodGridViewModel viewModel);
}
