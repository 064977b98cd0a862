// Stand-in for the maker's library: how the app starts; MODE_SECRET_SERVER_PRE logs in a preset
// account (id 0) instead of the user's.
package com.belmetra.lib.commons.mga;

public enum AppStartMode {
    MODE_NORMAL(0),
    MODE_SECRET_SERVER_PRE(1);

    private final int value;

    AppStartMode(int value) {
        this.value = value;
    }

    /** An unknown value reads as MODE_NORMAL. */
    public static AppStartMode fromValue(int value) {
        for (AppStartMode mode : values()) {
            if (mode.value == value) return mode;
        }
        return MODE_NORMAL;
    }
}
