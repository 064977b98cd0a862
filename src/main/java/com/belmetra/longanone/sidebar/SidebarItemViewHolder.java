/*
 * Looks up the icon and title views once in the constructor and fills them from the item's
 * resource ids on each bind.
 */
package com.belmetra.longanone.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

/**
 * A sidebar entry: its icon and title.
 */
public class SidebarItemViewHolder extends BaseViewHolder<SidebarItem> {
    private final ImageView icon;
    private final TextView title;

    public SidebarItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        // The lookups run once per holder, so rebinding a recycled row repeats no findViewById.
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(SidebarItem item) {
        // The base class's bind runs first, before the item's resources are applied to the views.
        super.bind(item);
        icon.setImageResource(item.getIconRes());
        title.setText(item.getTitleRes());
    }
}
