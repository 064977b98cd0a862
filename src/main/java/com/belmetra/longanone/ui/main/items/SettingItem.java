/*
 * Home-screen settings card that adds nothing to the SettingItem it extends.
 */
package com.belmetra.longanone.ui.main.items;

public class SettingItem extends com.belmetra.longanone.feature.home.item.SettingItem {
    public SettingItem(int iconRes, String text) {
        super(iconRes, text);
    }
}
