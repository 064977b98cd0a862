/*
 * Adapter for TvCategory rows that starts with an empty list. A flag fixed at construction picks
 * between the new and the classic list-item layout for every row, and both layouts are bound by
 * TvCategoryViewHolder.
 */
package com.belmetra.longanone.iptv;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class TvCategoryAdapter extends BaseRecyclerAdapter<TvCategory> {
    /**
     * Final and set only in the constructor, so switching layouts means creating a new adapter.
     */
    protected final boolean useNewLayout;

    public TvCategoryAdapter(boolean useNewLayout) {
        super(new ArrayList<>());
        this.useNewLayout = useNewLayout;
    }

    @Override
    protected BaseViewHolder<TvCategory> createHolder(View view, int viewType) {
        return new TvCategoryViewHolder(view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        if (useNewLayout) {
            return R.layout.iptv_category_list_item_new_layout;
        } else {
            return R.layout.iptv_category_list_item;
        }
    }
}
