/*
 * Immutable row model with three public constructors that all funnel into one private one: a value
 * shown from a resource, a value shown as text, or no value at all.
 */
package com.belmetra.longanone.settings.options;

import com.belmetra.longanone.ui.dialog.settings.SettingsItem;

/**
 * A row of the settings panel: a setting and its current value, shown by a string resource or,
 * when that is 0, as plain text.
 */
public class MenuItem {
    private final SettingsItem setting;
    private final Object value;
    private final int valueRes;
    private final String valueText;

    public MenuItem(SettingsItem setting, Object value, int valueRes) {
        // valueText is null, so the string resource is what shows.
        this(setting, value, valueRes, null);
    }

    public MenuItem(SettingsItem setting, Object value, String valueText) {
        // valueRes is 0, the signal to show valueText instead.
        this(setting, value, 0, valueText);
    }

    public MenuItem(SettingsItem setting) {
        // Both value forms are empty, with valueRes 0 and valueText null, so the row shows no
        // value.
        this(setting, null, 0, null);
    }

    private MenuItem(SettingsItem setting, Object value, int valueRes, String valueText) {
        this.setting = setting;
        this.value = value;
        this.valueRes = valueRes;
        this.valueText = valueText;
    }

    public SettingsItem getSetting() {
        return setting;
    }

    public int getValueRes() {
        return valueRes;
    }

    public String getValueText() {
        return valueText;
    }
}
