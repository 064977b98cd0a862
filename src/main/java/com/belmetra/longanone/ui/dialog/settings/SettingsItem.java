/*
 * Entries of the settings menu, each with a category that decides how it behaves, a title string,
 * an optional icon and a locked flag. The shorter constructors chain to the full one. The
 * three-argument form sets locked to false, and the two-argument form also stores 0 as the icon.
 */
package com.belmetra.longanone.ui.dialog.settings;

import com.belmetra.longanone.stalker_pure.R;

public enum SettingsItem {
    PlayerType(SettingCategory.SubMenu, R.string.player_type, R.drawable.ic_player_type),
    /**
     * The only entry built with locked set to true.
     */
    ParentLock(SettingCategory.ClickSubMenu, R.string.parent_control, R.drawable.ic_parent_lock, true),
    IptvChannelNumberOrderMode(SettingCategory.OptionList, R.string.iptv_channel_number_order_mode, R.drawable.ic_personal_order),
    AutoStart(SettingCategory.OptionList, R.string.auto_start, R.drawable.ic_auto_start),
    AutoStartDataUpdateMode(SettingCategory.OptionList, R.string.update_when_auto_start, R.drawable.ic_sync_data_mode),
    ChangeStyle(SettingCategory.Click, R.string.change_style, R.drawable.ic_change_style),
    ClearHistory(SettingCategory.Click, R.string.clear_history, R.drawable.ic_clear_history),
    ResetUserPreferences(SettingCategory.Click, R.string.settings_reset_user_preferences, R.drawable.ic_reset),

    /**
     * The entries from here on use the two-argument constructor, so their icon resource is 0.
     */
    Player(SettingCategory.OptionList, R.string.player),
    Decoder(SettingCategory.OptionList, R.string.decoder),
    BufferType(SettingCategory.OptionList, R.string.buffering_type),
    AdultContent(SettingCategory.OptionList, R.string.adult_content),
    ChangePassword(SettingCategory.Click, R.string.change_password),
    ;

    private final int titleRes;
    private final int iconRes;
    private final SettingCategory kind;
    private final boolean locked;

    SettingsItem(SettingCategory kind, int titleRes, int iconRes, boolean locked) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.kind = kind;
        this.locked = locked;
    }


    SettingsItem(SettingCategory kind, int titleRes, int iconRes) {
        this(kind, titleRes, iconRes, false);
    }

    SettingsItem(SettingCategory kind, int titleRes) {
        this(kind, titleRes, 0);
    }

    public int getIconRes() {
        return iconRes;
    }

    public SettingCategory getKind() {
        return kind;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
