// Stand-in for the maker's portal client and local store: what the app does with the portal's
// watchdog events. Called on the main thread; calling confirm tells the portal the event was
// shown.
package com.belmetra.lib.commons.cherry.api.watchdog;

import com.belmetra.lib.commons.future.Callback;

public interface WatchdogListener {
    /** The portal sends the user a message. */
    void onMessage(String message, Callback confirm);

    /** The portal sends a message and restarts the device once it is confirmed. */
    void onReboot(String message, Callback confirm);
}
