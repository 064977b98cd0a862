/*
 * Lists the kinds of settings rows. fromOrdinal maps a stored ordinal back, so the order of the
 * constants is part of that mapping.
 */
package com.belmetra.longanone.ui.dialog.settings;

/**
 * Kind of a settings row: it opens a sub menu (after an unlock for ClickSubMenu), lists values to
 * choose from, or acts on a click.
 */
public enum SettingCategory {
    SubMenu,
    ClickSubMenu,
    OptionList,
    Click;

    public static SettingCategory fromOrdinal(int ordinal) {
        // An ordinal outside 0..3 throws ArrayIndexOutOfBoundsException.
        return values()[ordinal];
    }
}
