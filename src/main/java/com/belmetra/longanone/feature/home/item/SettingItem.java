/*
 * Gives the home feature its own SettingItem type, passing icon and text unchanged to the rows
 * model's class.
 */
package com.belmetra.longanone.feature.home.item;

public class SettingItem extends com.belmetra.longanone.ui.rows.model.SettingItem {
    public SettingItem(int iconRes, String text) {
        super(iconRes, text);
    }
}
