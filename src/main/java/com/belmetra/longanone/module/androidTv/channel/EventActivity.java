/*
 * Forwards every AppEvent that HostActivity delivers to onEventReceived, which does nothing here,
 * so subclasses override only that hook.
 */
package com.belmetra.longanone.module.androidTv.channel;

import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Base of the Android TV redirect page: AppEvents from the bus reach onEventReceived on the main
 * thread.
 */
public class EventActivity extends HostActivity {

    @Override
    protected void onAppEvent(AppEvent event) {
        onEventReceived(event);
    }

    protected void onEventReceived(AppEvent event) {
    }
}
