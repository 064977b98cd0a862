/*
 * Forwards the portal watchdog's message and reboot events to the ActivityTracker. The confirm
 * callback is passed on unchanged, so the tracker's notice decides when it runs.
 */
package com.belmetra.longanone.watchdog;

import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogListener;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.longanone.navigation.ActivityTracker;

/**
 * Shows the portal's watchdog messages over the current activity; confirming the notice confirms
 * the event.
 */
public class AppWatchdogListener implements WatchdogListener {
    protected final ActivityTracker activityTracker;

    public AppWatchdogListener(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
    }

    @Override
    public void onMessage(String message, Callback confirm) {
        activityTracker.showWatchdogNotice(message, confirm);
    }

    @Override
    public void onReboot(String message, Callback confirm) {
        // Reboot requests get their own notice, separate from plain messages.
        activityTracker.showRebootNotice(message, confirm);
    }
}
