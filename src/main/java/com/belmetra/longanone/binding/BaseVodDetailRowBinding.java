/*
 * Extends RecommendBinding so the row layout can be read through either type. Its list reaches
 * both names because one view is passed to the parent and also stored here.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.vod.viewmodel.VodDetailRowViewModel;

/**
 * Views of vod_detail_row_list_layout and its row model. The layout is the recommendation row
 * that VodDetailActivity reads as a RecommendBinding, so recyclerView is its recommendList.
 */
public abstract class BaseVodDetailRowBinding extends RecommendBinding {

    /** The same list as recommendList, under the name VodDetailRowBinding uses. */
    @NonNull
    public final UIRecyclerView recyclerView;

    /**
     * The row model the subclass binds; null until it is set.
     */
    @Nullable
    protected VodDetailRowViewModel model;

    protected BaseVodDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView recyclerView, TextView title) {
        // Hands the list to the parent as its recommendList, so both fields point at one view.
        super(_bindingComponent, _root, _localFieldCount, recyclerView, title);
        this.recyclerView = recyclerView;
    }
}
