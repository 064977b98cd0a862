/*
 * Holds a blur layer, an option list and a title text as final fields for a titled option dialog.
 * A concrete subclass fills them once through the protected constructor.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * Views of vod_aspect_ratio_option_list_layout: a titled option list over a blur view.
 */
public abstract class OptionListBinding3Base extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final UIRecyclerView optionList;

    @NonNull
    public final TextView title;

    /**
     * Hands the root to ViewDataBinding before it stores the blur view, option list and title.
     */
    protected OptionListBinding3Base(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, UIRecyclerView optionList, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.optionList = optionList;
        this.title = title;
    }
}
