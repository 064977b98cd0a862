/*
 * Passes the context and app id straight to AppUpdater and adds nothing, so all update behaviour
 * is the library's.
 */
package com.belmetra.longanone.support.integration.update;

import android.content.Context;

import com.belmetra.lib.commons.appupdater.core.AppUpdater;

/**
 * The app's updater: the library's updater for this app's updater id.
 */
public class DefaultAppUpdater extends AppUpdater {
    public DefaultAppUpdater(Context context, String appId) {
        super(context, appId);
    }
}
