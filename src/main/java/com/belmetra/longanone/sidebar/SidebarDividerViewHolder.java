/*
 * View holder for a divider row; it binds nothing beyond the base class and is made non-focusable.
 */
package com.belmetra.longanone.sidebar;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.BaseViewHolder;

/**
 * The line between groups of sidebar entries; it shows nothing of the item and takes no focus.
 */
public class SidebarDividerViewHolder extends BaseViewHolder<SidebarItem> {
    public SidebarDividerViewHolder(View itemView) {
        super(itemView);
        // Without this, D-pad focus could land on the divider between entries.
        itemView.setFocusable(false);
    }
}
