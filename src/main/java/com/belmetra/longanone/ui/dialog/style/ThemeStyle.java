package com.belmetra.longanone.ui.dialog.style;

import com.belmetra.longanone.stalker_pure.R;

/**
 * Style choices offered in the style dialog. Each pairs a display label and a theme attribute with
 * the navigation package's ThemeStyle value it stands for.
 */
public enum ThemeStyle {
    /**
     * The other enum is fully qualified because it has the same simple name, ThemeStyle, as this
     * one.
     */
    Style1("Style 1", R.attr.settings_change_style_1, com.belmetra.longanone.navigation.ThemeStyle.Normal),
    Style2("Style 2", R.attr.settings_change_style_2, com.belmetra.longanone.navigation.ThemeStyle.Formuler);

    private final String label;
    private final int styleAttr;
    private final com.belmetra.longanone.navigation.ThemeStyle type;

    ThemeStyle(String label, int styleAttr, com.belmetra.longanone.navigation.ThemeStyle type) {
        this.label = label;
        this.styleAttr = styleAttr;
        this.type = type;
    }

    public int getStyleAttr() {
        return styleAttr;
    }

    public com.belmetra.longanone.navigation.ThemeStyle getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
