/*
 * Holds the VOD main screen's views, namely the filter buttons, the category and video lists, the
 * panels and the title, together with its view model, and can inflate the layout. Three buttons
 * are stored a second time under other names, and two more buttons are looked up by id and may be
 * null. The subclass binds the model through setViewModel.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.vod.viewmodel.VodMainViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of vod_main_layout_fragment, the VOD main screen, and its view model; VodMainBindingImpl
 * binds them. categoryList is sidebar_list, vodGrid data_list, backdrop the sidebar, infoPanel the
 * header bar and detailPanel the sidebar search box.
 */
public abstract class VodMainBinding extends ViewDataBinding {

    @NonNull
    public final Button firstLetterButton;

    @NonNull
    public final UIRecyclerView categoryList;

    @NonNull
    public final Button genreButton;

    @NonNull
    public final LinearLayout backdrop;

    @NonNull
    public final Button historyButton;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final FrameLayout navigationLayout;

    @NonNull
    public final FrameLayout infoPanel;

    @NonNull
    public final UIRecyclerView vodGrid;

    @NonNull
    public final FrameLayout detailPanel;

    @NonNull
    public final Button sortButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button yearButton;

    /** The history filter button, under the name VodMainActivity uses. */
    @NonNull
    public final Button historyFilter;

    /** The category (genre) filter button, under the name VodMainActivity uses. */
    @NonNull
    public final Button categoryFilter;

    /** The last filter button, under the name VodMainActivity uses. */
    @NonNull
    public final Button optionButton;

    /** The button that opens the current list, held without an expression. */
    @Nullable
    public final View currentButton;

    /** The button that opens the list of all items, held without an expression. */
    @Nullable
    public final View alternateButton;

    /**
     * Protected so the implementing subclass can keep and read the model; only setViewModel is
     * public.
     */
    @Nullable
    protected VodMainViewModel mViewModel;

    /**
     * The thirteen views arrive in a fixed order and are assigned by position. A change in the
     * order of the arguments would swap fields of the same type, such as the five Button
     * parameters, without a compile error.
     */
    protected VodMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button firstLetterButton, UIRecyclerView categoryList, Button genreButton, LinearLayout backdrop,
            Button historyButton, FrameLayout emptyLayout, FrameLayout navigationLayout,
            FrameLayout infoPanel, UIRecyclerView vodGrid, FrameLayout detailPanel, Button sortButton,
            TextView titleView, Button yearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLetterButton = firstLetterButton;
        this.categoryList = categoryList;
        this.genreButton = genreButton;
        this.backdrop = backdrop;
        this.historyButton = historyButton;
        this.emptyLayout = emptyLayout;
        this.navigationLayout = navigationLayout;
        this.infoPanel = infoPanel;
        this.vodGrid = vodGrid;
        this.detailPanel = detailPanel;
        this.sortButton = sortButton;
        this.titleView = titleView;
        this.yearButton = yearButton;
        // These three fields alias buttons given above: historyFilter is historyButton,
        // categoryFilter is genreButton and optionButton is sortButton. A listener set through one
        // name is set on the same view as through the other.
        this.historyFilter = historyButton;
        this.categoryFilter = genreButton;
        this.optionButton = sortButton;
        // Looked up in the root rather than passed in. findViewById returns null where the layout
        // has no such id, so these two fields must be checked before use.
        this.currentButton = _root.findViewById(R.id.current_button);
        this.alternateButton = _root.findViewById(R.id.alternate_button);
    }

    public abstract void setViewModel(@Nullable VodMainViewModel viewModel);

    @NonNull
    public static VodMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches the root. The layout's
        // generated binding must extend this class for the returned type to hold.
        return DataBindingUtil.inflate(inflater, R.layout.vod_main_layout_fragment, null, false);
    }
}
