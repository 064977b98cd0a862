/*
 * Maps a stored int to a start mode by a linear search over the constants, and gives each mode the
 * protocols its account form lists.
 */
package com.belmetra.longanone.mode;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;

/**
 * How the app starts, with the same values as the library's AppStartMode, and the portal protocols
 * that the account form offers in each mode: all of them normally, only Stalker while the app runs
 * on the preset server (MODE_SECRET_SERVER_PRE).
 */
public enum AppMode {
    /**
     * Protocol.values() yields every protocol, in declaration order.
     */
    MODE_NORMAL(0, Protocol.values()),
    MODE_SECRET_SERVER_PRE(1, Protocol.Stalker);

    private final int value;
    private final Protocol[] protocols;

    AppMode(int value, Protocol... protocols) {
        this.value = value;
        this.protocols = protocols;
    }

    /** An unknown value reads as MODE_NORMAL. */
    public static AppMode fromValue(int value) {
        // For example, 1 gives MODE_SECRET_SERVER_PRE and 0 gives MODE_NORMAL; any other value,
        // such as 5, falls through to MODE_NORMAL.
        for (AppMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return MODE_NORMAL;
    }

    public Protocol[] getProtocols() {
        // The mode's own array is returned, so callers should only read it.
        return protocols;
    }
}
