/*
 * Immutable settings-row card holding an icon resource and a text, both set once in the
 * constructor.
 */
package com.belmetra.longanone.ui.rows.model;

/**
 * A card of the settings row: an icon (-1 for none), which also tells the cards apart, and a text.
 */
public class SettingItem {
    protected final int iconRes;
    protected final String text;

    /**
     * Neither argument is checked, so a null text is stored as given.
     */
    public SettingItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }
}
