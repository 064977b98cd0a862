/*
 * Binds a TvCategory to a list row by showing its name, rendered through Html.fromHtml so
 * entity-encoded text appears as characters.
 */
package com.belmetra.longanone.iptv;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;

public class TvCategoryViewHolder extends BaseViewHolder<TvCategory> {
    protected final TextView titleView;

    public TvCategoryViewHolder(View itemView) {
        super(itemView);
        // The id comes from the library's resources, so the item layout must contain a view with
        // that id.
        titleView = itemView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
    }

    @Override
    public void bind(TvCategory data) {
        super.bind(data);
        // Category names may hold HTML entities, as channel names do.
        titleView.setText(Html.fromHtml(data.name));
    }
}
