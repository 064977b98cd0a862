/*
 * Static checks about the device: its Android id, whether it is a Linux box without a build
 * fingerprint, and two layout switches that follow from that.
 */
package com.belmetra.longanone.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the app needs to know about the device it runs on.
 */
public class DeviceHelper {

    /**
     * The Android id of this device, as the crash reports identify it.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A Linux box that runs the app without an Android system image reports no build
     * fingerprint.
     */
    public static boolean isLinux() {
        // Build.UNKNOWN is the string "unknown", which Build reports for a property it cannot
        // read.
        return Build.FINGERPRINT == null || Build.UNKNOWN.equals(Build.FINGERPRINT);
    }

    /**
     * This build has no classic layout; the splash layout follows the theme style.
     */
    public static boolean isClassicLayout() {
        // Always false, so callers never take the classic layout branch.
        return false;
    }

    /**
     * On a Linux box the resolution and dpi are those of its window, not of the screen, so they
     * are not shown.
     */
    public static boolean isDisplayInfoHidden() {
        return isLinux();
    }
}
