/*
 * Keeps the key-to-action table that a screen fills with register and disable and empties with
 * clear; handle looks a key code up in it.
 */
package com.belmetra.longanone.ui.dialog.settings;

import com.belmetra.longanone.ui.common.key.RemoteKey;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A screen's remote-key shortcuts: each registered key runs its action. A disabled key has no
 * action, but is still taken, so nothing else reacts to it.
 */
public class SettingsPresenter {
    /**
     * Insertion-ordered, so handle tests keys in the order they were first registered or disabled.
     * Registering a key again replaces its action but keeps its place.
     */
    private final Map<RemoteKey, Runnable> actions = new LinkedHashMap<>();

    public void register(RemoteKey key, Runnable action) {
        actions.put(key, action);
    }

    public void disable(RemoteKey... keys) {
        for (RemoteKey key : keys) {
            actions.put(key, null);
        }
    }

    public void clear() {
        actions.clear();
    }

    /**
     * True when keyCode belongs to a registered or disabled key, after running its action if it
     * has one.
     */
    public boolean handle(int keyCode) {
        for (Map.Entry<RemoteKey, Runnable> entry : actions.entrySet()) {
            // The first key whose matches accepts the code wins; later entries are not tested.
            if (entry.getKey().matches(keyCode)) {
                if (entry.getValue() != null) {
                    entry.getValue().run();
                }
                return true;
            }
        }
        return false;
    }
}
