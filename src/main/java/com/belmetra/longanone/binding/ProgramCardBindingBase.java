/*
 * Holds the views of a VOD card as final fields, set once by a concrete subclass: a favourite
 * mark, a poster, a progress bar and a title.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.progressbar.ProgressBar;

/**
 * Views of vod_card_item: poster, favourite mark, progress and title of a VOD card.
 */
public abstract class ProgramCardBindingBase extends ViewDataBinding {

    /**
     * Mark for a favourite title.
     */
    @NonNull
    public final AppCompatImageView fav;

    /**
     * The poster image.
     */
    @NonNull
    public final AppCompatImageView image;

    /**
     * Progress bar on the card.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    /**
     * Views are passed in alphabetical field order.
     */
    protected ProgramCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView fav, AppCompatImageView image, ProgressBar progressBar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fav = fav;
        this.image = image;
        this.progressBar = progressBar;
        this.title = title;
    }
}
