/*
 * Exposes the recommendation list and its heading as final fields, which a concrete subclass sets
 * once through the protected constructor.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * Views of the recommendation row of the VOD detail screen (vod_detail_row_list_layout).
 */
public abstract class RecommendBinding extends ViewDataBinding {

    @NonNull
    public final UIRecyclerView recommendList;

    @NonNull
    public final TextView recommendTitle;

    /**
     * Stores the list and the heading after ViewDataBinding has received the root.
     */
    protected RecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView recommendList, TextView recommendTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendList = recommendList;
        this.recommendTitle = recommendTitle;
    }
}
