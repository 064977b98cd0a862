/*
 * Binds a ThemeStyle to a style picker row. The row's two views are looked up once in the
 * constructor and filled on each bind.
 */
package com.belmetra.longanone.ui.dialog.style;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Row of the style picker: the style's preview, taken from its theme attribute, and its label.
 */
public class StyleViewHolder extends RecyclerViewHolder<ThemeStyle> {
    private final ImageView image;
    private final TextView title;

    public StyleViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(ThemeStyle item) {
        super.bind(item);
        // The drawable is resolved from the style's attribute against the row's context, so the
        // result depends on the theme that context carries.
        image.setImageDrawable(ThemeUtil.getAttrDrawable(itemView.getContext(), item.getStyleAttr()));
        title.setText(item.getLabel());
    }
}
