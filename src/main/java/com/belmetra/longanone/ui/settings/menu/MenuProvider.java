/*
 * Assembles the settings menu entries in a fixed order, reading each current value from ISettings
 * at call time, so every call reflects the latest settings. Three entries carry a value and a
 * label: channel order mode, auto start and data update mode. The rest carry only their
 * SettingsItem.
 */
package com.belmetra.longanone.ui.settings.menu;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.settings.options.MenuItem;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.settings.SettingsItem;
import com.belmetra.longanone.ui.menu.ChannelOrderMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the main menu of the settings panel with the current values read from the settings.
 */
public class MenuProvider {
    private final Context context;
    private final ISettings settings;

    public MenuProvider(Context context, ISettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * The settings that carry an icon, in their order. Change style is listed only when
     * EnableAppRouter is on, as on the home screen's settings row.
     */
    public List<MenuItem> getMenuItems() {
        // A new list on every call, so a caller may change it without affecting later calls.
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(SettingsItem.PlayerType));
        items.add(new MenuItem(SettingsItem.ParentLock));
        // findByValue turns the stored int into a mode; the item keeps both the raw value and the
        // mode's label resource.
        ChannelOrderMode orderMode = ChannelOrderMode.findByValue(settings.getInt(SettingKey.IptvChannelNumberMode));
        items.add(new MenuItem(SettingsItem.IptvChannelNumberOrderMode, orderMode.getValue(), orderMode.getLabelRes()));
        boolean autoStart = settings.getBoolean(SettingKey.AutoConnectToLastPortal);
        // The boolean itself is the value, and the label switches between the on and off strings.
        items.add(new MenuItem(SettingsItem.AutoStart, autoStart, autoStart ? R.string.show_on : R.string.show_off));
        LoginMode loginMode = LoginMode.of(settings.getInt(SettingKey.LoginUpdateMode));
        // Unlike the order mode, the login mode gets its label from getTitleResId, which needs the
        // context.
        items.add(new MenuItem(SettingsItem.AutoStartDataUpdateMode, loginMode.getValue(), loginMode.getTitleResId(context)));
        if (settings.getBoolean(SettingKey.EnableAppRouter)) {
            items.add(new MenuItem(SettingsItem.ChangeStyle));
        }
        items.add(new MenuItem(SettingsItem.ClearHistory));
        items.add(new MenuItem(SettingsItem.ResetUserPreferences));
        return items;
    }
}
