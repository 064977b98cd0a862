/*
 * Adds no methods to Navigator; it only adds a static helper that removes a sticky event from the
 * default EventBus.
 */
package com.belmetra.longanone.navigation;

import org.greenrobot.eventbus.EventBus;

/**
 * The navigator, as the screens and view models are given it. The application keeps its current
 * activity up to date.
 */
public interface ActivityTracker extends Navigator {
    /** Removes a sticky event from the app's EventBus, so that it is handled once. */
    static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
