/*
 * Adds nothing to OptionViewHolder; it passes the view and the isMain flag straight to it, giving
 * sub-menu rows a type of their own.
 */
package com.belmetra.longanone.settings.options;

import android.view.View;

/**
 * Row of a setting that opens a sub menu; it shows the setting's title and icon.
 */
public class SubMenuViewHolder extends OptionViewHolder {
    public SubMenuViewHolder(View itemView, boolean isMain) {
        super(itemView, isMain);
    }
}
