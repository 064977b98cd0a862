// Stand-in for the maker's library: the client of the maker's update server for one app id. That
// server can't be had, so this one never finds a newer version.
package com.belmetra.lib.commons.appupdater.core;

import android.content.Context;

public class AppUpdater {
    protected final Context context;
    protected final String appId;

    public AppUpdater(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Whether the update server offers a newer version: always false here. */
    public boolean hasUpdate() {
        return false;
    }
}
