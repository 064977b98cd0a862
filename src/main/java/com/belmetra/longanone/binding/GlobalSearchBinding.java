/*
 * Holds the search screen's views for a concrete subclass, which passes them in through the
 * constructor and implements setViewModel. Only clearButton is looked up here, by id from the
 * root, so it is null when the layout has no btn. inflate creates a detached tree together with
 * its binding, and the caller attaches the root itself.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmetra.longanone.module.main.viewmodel.GlobalSearchViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of search_acitivyt_layout, the global search screen, and its view model;
 * GlobalSearchBinding2 binds them. searchIcon is the speech_search_background the screen scales
 * with the voice level, resultGrid the container of the result grid fragment (video_grid).
 */
public abstract class GlobalSearchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton searchButton;

    @NonNull
    public final FrameLayout keywordContainer;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final FrameLayout resultsContainer;

    @NonNull
    public final FrameLayout searchIcon;

    @NonNull
    public final FragmentContainerView resultGrid;

    /** The button with id btn, which the layout holds without an expression. */
    @Nullable
    public final View clearButton;

    @Nullable
    protected GlobalSearchViewModel mViewModel;

    protected GlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton searchButton, FrameLayout keywordContainer, AppCompatEditText searchInput,
            FrameLayout resultsContainer, FrameLayout searchIcon, FragmentContainerView resultGrid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchButton = searchButton;
        this.keywordContainer = keywordContainer;
        this.searchInput = searchInput;
        this.resultsContainer = resultsContainer;
        this.searchIcon = searchIcon;
        this.resultGrid = resultGrid;
        // findViewById searches the root and its descendants and returns null when nothing
        // matches, which is why this field is Nullable while the others are not.
        this.clearButton = _root.findViewById(R.id.btn);
    }

    public abstract void setViewModel(@Nullable GlobalSearchViewModel viewModel);

    /**
     * The layout is inflated with no parent and is not attached, so the root's layout_ attributes
     * take effect only once it is added to a parent. The library's binding for this layout is cast
     * to this type.
     */
    @NonNull
    public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.search_acitivyt_layout, null, false);
    }
}
