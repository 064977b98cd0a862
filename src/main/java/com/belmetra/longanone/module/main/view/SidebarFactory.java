/*
 * Static helpers for the home sidebar. The focus listener recolours a header's label whenever its
 * focus changes.
 */
package com.belmetra.longanone.module.main.view;

import android.graphics.Color;
import android.widget.TextView;

import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.rows.presenter.HeaderPresenter;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Pieces of the home screen's sidebar of row headers.
 */
public class SidebarFactory {

    /**
     * Draws the label of the focused header in the theme's selector colour, the others in white.
     */
    public static HeaderPresenter.ItemFocusListener createFocusListener() {
        return (presenter, item, view, hasFocus) -> {
            // The header view must contain a header_label view, or this call returns null.
            TextView label = view.findViewById(R.id.header_label);
            // The selector colour is looked up from the theme of the view's own context, so it
            // follows the active style.
            label.setTextColor(hasFocus ? ThemeUtil.getAttrColor(view.getContext(), R.attr.selector_color) : Color.WHITE);
        };
    }
}
