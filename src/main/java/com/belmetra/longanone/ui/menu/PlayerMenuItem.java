/*
 * Lists the player menu entries with a title, an icon, an optional selected icon and an expandable
 * flag. The active flag is mutable, and since each constant is a single shared instance, setActive
 * changes what getIconRes returns for every user of that constant.
 */
package com.belmetra.longanone.ui.menu;

import com.belmetra.longanone.stalker_pure.R;

public enum PlayerMenuItem {
    Epg(R.string.epg, R.drawable.ic_epg, false),
    AudioTrack(R.string.audio_track, R.drawable.ic_audio, true),
    Subtitle(R.string.subtitle, R.drawable.ic_subtitle, true),
    AspectRatio(R.string.aspect_ratio, R.drawable.ic_scale, true),
    GlobalAspectRatio(R.string.aspect_ratio, R.drawable.ic_scale, true),
    Fav(R.string.set_fav, R.drawable.ic_fav, R.drawable.ic_fav_selected, false),
    Search(R.string.search, R.drawable.ic_search, false),
    ClearHistory(R.string.clear_history, R.drawable.ic_clear, false),
    EditCategory(R.string.edit_category, R.drawable.ic_menu_edit, false),
    TimeShift(R.string.time_shift, R.drawable.ic_timeshift, false),
    Movie(R.string.title_movies, R.drawable.ic_import, false),
    Series(R.string.title_series, R.drawable.ic_import, false),
    Screensaver(R.string.screensaver, R.drawable.ic_screensaver, true);

    private final int titleRes;
    private final int iconRes;
    /**
     * 0 for constants made with the three-argument constructor; of the listed items only Fav
     * supplies one.
     */
    private final int selectedIconRes;
    private final boolean expandable;
    /**
     * Unlike the other fields this is not final, so the state lives on the enum constant for the
     * whole process.
     */
    private boolean active = false;

    PlayerMenuItem(int titleRes, int iconRes, boolean expandable) {
        this(titleRes, iconRes, 0, expandable);
    }

    PlayerMenuItem(int titleRes, int iconRes, int selectedIconRes, boolean expandable) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.expandable = expandable;
    }

    // Uses the selected icon while active, if the item has one
    public int getIconRes() {
        // With Fav active its selected icon is returned; inactive, or for any item whose selected
        // icon is 0, iconRes is returned.
        return active && selectedIconRes > 0 ? selectedIconRes : iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
