// Stand-in for the maker's library: checks for an app update at start-up; true means the update
// was started and the app should exit.
package com.belmetra.lib.commons.appupdater.helper;

import android.content.Context;

import com.belmetra.lib.commons.appupdater.core.AppUpdater;

public class UpdateChecker {
    private final AppUpdater updater;

    public UpdateChecker(AppUpdater updater) {
        this.updater = updater;
    }

    /** The stand-in updater never finds an update, so this is false and nothing is installed. */
    public boolean checkUpdate(Context context) {
        return updater.hasUpdate();
    }
}
