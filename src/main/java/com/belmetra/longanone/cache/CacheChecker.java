/*
 * Decides whether a category's cached videos must be fetched again. The decision rests on the
 * update-mode setting and on the time since the last download.
 */
package com.belmetra.longanone.cache;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.vod.UpdateMode;

/**
 * Tells whether the stored videos of a VOD category are to be downloaded again, by the
 * VodDataUpdateMode setting.
 */
public class CacheChecker {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long MAX_AGE_MS = 24 * 60 * 60 * 1000L;

    private final AppContext appContext;
    private final ISettings settings;

    public CacheChecker(AppContext appContext, ISettings settings) {
        this.appContext = appContext;
        this.settings = settings;
    }

    /**
     * lastUpdate is when the category was last downloaded, 0 for never. In the automatic mode a
     * category expires a day after that. In the modes that update all categories or the focused
     * one, a category is downloaded again each time it is opened.
     */
    public boolean isExpired(long lastUpdate) {
        if (settings.getInt(SettingKey.VodDataUpdateMode) != UpdateMode.MODE_UPDATE_AUTO.getIndex()) {
            return true;
        }
        // Example in auto mode: with now at 100,000,000 and lastUpdate at 20,000,000, the age is
        // 80,000,000, under a day, so the result is false. A lastUpdate of 0 is always expired.
        return lastUpdate == 0 || appContext.now() - lastUpdate >= MAX_AGE_MS;
    }
}
