/*
 * Lets an activity receive player commands. Every method has a default, so an activity overrides
 * only the ones it needs. By default only openPlayer does work, running its callback at once.
 */
package com.belmetra.longanone.navigation;

import com.belmetra.lib.commons.future.Callback;

/**
 * Implemented by an activity that plays: the router passes the player view models' calls on to it
 * while it is the current activity. The defaults suit an activity whose player is always shown.
 */
public interface PlayerUi {
    /** Runs onOpened once the player is shown. */
    default void openPlayer(Callback onOpened) {
        onOpened.call();
    }

    default void showPlayer() {
    }

    default void closePlayer() {
    }

    default void onPlayRequested() {
    }

    default void onSeasonsReloaded() {
    }

    /** Plays again after an error that the user confirmed. */
    default void retry() {
    }
}
