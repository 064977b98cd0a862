/*
 * Lists the sidebar entries, each pairing a title string resource with an icon drawable resource
 * that the sidebar rows read through the two getters.
 */
package com.belmetra.longanone.sidebar;

import com.belmetra.longanone.stalker_pure.R;

public enum SidebarItem {
    LiveTv(R.string.live_tv, R.drawable.ic_livetv),
    LiveTvMenu(R.string.live_tv_menu, R.drawable.ic_channel_options),
    VOD(R.string.vod, R.drawable.ic_vod),
    TvSeries(R.string.tv_series, R.drawable.ic_series),
    Radio(R.string.radio, R.drawable.ic_raido),
    RadioMenu(R.string.radio_menu, R.drawable.ic_channel_options),
    Refresh(R.string.refresh, R.drawable.ic_refresh),
    Connections(R.string.connections, R.drawable.ic_connections),
    Settings(R.string.settings, R.drawable.ic_settings),
    About(R.string.about, R.drawable.ic_about),
    Exit(R.string.exit, R.drawable.ic_exit_menu),
    /**
     * The -1 title is the marker SidebarAdapter checks to draw a divider row instead of a titled
     * entry. The -1 icon is never loaded for it.
     */
    Divider(-1, -1),
    EditCategory(R.string.edit_category, R.drawable.ic_edit_category);

    private final int iconRes;
    private final int titleRes;

    /**
     * The arguments are title first, then icon, the reverse of the field declaration order.
     */
    SidebarItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
