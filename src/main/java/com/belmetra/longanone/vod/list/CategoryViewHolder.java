/*
 * Recycler view holder that shows a VodCategory's name in the item view's title TextView.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;

public class CategoryViewHolder extends BaseRecyclerViewHolder<VodCategory> {
    protected final TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // Looked up once per holder so that bindItem only sets text; if the layout lacks this id,
        // findViewById returns null.
        titleView = itemView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
    }

    @Override
    public void bindItem(VodCategory data) {
        titleView.setText(data.name);
    }
}
