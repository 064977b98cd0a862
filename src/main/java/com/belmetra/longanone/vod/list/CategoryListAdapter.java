/*
 * Recycler adapter for VOD categories. It starts from an empty list, and each item uses the
 * category list layout and is bound by a CategoryViewHolder.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseRecyclerAdapter<VodCategory> {
    public CategoryListAdapter() {
        // Starts empty; items are supplied later through the base adapter.
        super(new ArrayList<>());
    }

    @Override
    protected BaseRecyclerViewHolder<VodCategory> onCreateItemViewHolder(View view, int viewType) {
        return new CategoryViewHolder(view);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.vod_category_list_item;
    }
}
