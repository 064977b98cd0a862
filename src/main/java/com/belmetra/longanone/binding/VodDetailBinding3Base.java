/*
 * Holds the views of the VOD detail layout, including the bindings of its two included layouts,
 * together with the detail view model, and can inflate that layout. Each included binding is
 * stored under two field names that refer to the same object, so code using either name reaches
 * the same views. A subclass does the binding through setViewModel.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of vod_detail_layout, the VOD detail screen, and its view model; VodDetailBinding3 binds
 * them. The info panel and the recommendation row are included layouts.
 */
public abstract class VodDetailBinding3Base extends ViewDataBinding {

    @NonNull
    public final FrameLayout infoContainer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final VodDetailBindingBase infoBinding;

    @NonNull
    public final FrameLayout dimOverlay;

    @NonNull
    public final RecommendBinding rowListBinding;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final FrameLayout loadingView;

    /** The included info panel, under the name VodDetailActivity uses. */
    @NonNull
    public final VodDetailBindingBase infoPanel;

    /** The included recommendation row, under the name VodDetailActivity uses. */
    @NonNull
    public final RecommendBinding recommendSection;

    @Nullable
    protected VodDetailViewModel viewModel;

    protected VodDetailBinding3Base(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout infoContainer, ScrollView scrollView, VodDetailBindingBase infoBinding,
            FrameLayout dimOverlay, RecommendBinding rowListBinding, FrameLayout titleBar,
            FrameLayout loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoContainer = infoContainer;
        this.scrollView = scrollView;
        this.infoBinding = infoBinding;
        this.dimOverlay = dimOverlay;
        this.rowListBinding = rowListBinding;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
        // infoPanel and infoBinding are the same object, as are recommendSection and
        // rowListBinding below. Setting a model or a listener through one name sets it on the
        // other.
        this.infoPanel = infoBinding;
        this.recommendSection = rowListBinding;
    }

    public abstract void setViewModel(@Nullable VodDetailViewModel viewModel);

    @NonNull
    public static VodDetailBinding3Base inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root. The binding
        // generated for vod_detail_layout must be a subclass of this class, or the cast of the
        // result fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.vod_detail_layout, null, false);
    }
}
