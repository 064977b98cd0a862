/*
 * Holds the views of the VOD detail info panel and its view model. Seven views come in through the
 * constructor; three buttons are instead looked up by id in the root, so they may be null when the
 * inflated layout lacks them. setViewModel and setModel lead to the same abstract setter, so the
 * panel takes its model under either variable name.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of vod_detail_info_layout, the info panel of the VOD detail screen, and its model.
 * playButton is play_btn and posterImage the card (image) that holds the poster.
 */
public abstract class VodDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout metaLayout;

    @NonNull
    public final FrameLayout playButton;

    @NonNull
    public final LinearLayout playLayout;

    @NonNull
    public final CardView posterImage;

    @NonNull
    public final LinearLayout adultBadgeLayout;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final LinearLayout adultLayout;

    /** The seasons button, which the layout holds without an expression. */
    @Nullable
    public final View seasonButton;

    /** The favourite button, which the layout holds without an expression. */
    @Nullable
    public final View favButton;

    /** The recommendations button, which the layout holds without an expression. */
    @Nullable
    public final View recommendButton;

    /**
     * Protected so the subclass that implements setModel can store and read it.
     */
    @Nullable
    protected VodDetailViewModel model;

    protected VodDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout metaLayout, FrameLayout playButton, LinearLayout playLayout, CardView posterImage,
            LinearLayout adultBadgeLayout, AppCompatRatingBar ratingBar, LinearLayout adultLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.metaLayout = metaLayout;
        this.playButton = playButton;
        this.playLayout = playLayout;
        this.posterImage = posterImage;
        this.adultBadgeLayout = adultBadgeLayout;
        this.ratingBar = ratingBar;
        this.adultLayout = adultLayout;
        // findViewById searches the root and its descendants and returns null when no view has the
        // id. That is why these three fields are nullable and callers must check them.
        this.seasonButton = _root.findViewById(R.id.season_btn);
        this.favButton = _root.findViewById(R.id.fav_btn);
        this.recommendButton = _root.findViewById(R.id.recommend_btn);
    }

    public abstract void setModel(@Nullable VodDetailViewModel model);

    /** The containing layout names this variable viewModel; it is the same model. */
    public void setViewModel(@Nullable VodDetailViewModel viewModel) {
        // Only forwards to setModel, so a subclass implements setModel alone and both names stay
        // in step.
        setModel(viewModel);
    }
}
