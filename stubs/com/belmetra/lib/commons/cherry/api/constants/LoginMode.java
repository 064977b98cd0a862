// Stand-in for the maker's portal client and local store: whether logging in at start reuses the
// stored lists or loads them again.
package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.Texts;

public enum LoginMode {
    Auto(0, "auto_detect"),
    Refresh(1, "refresh_data");

    private final int value;
    private final String titleName;

    LoginMode(int value, String titleName) {
        this.value = value;
        this.titleName = titleName;
    }

    /** The mode with this value; Auto for any other. */
    public static LoginMode of(int value) {
        for (LoginMode mode : values()) {
            if (mode.value == value) return mode;
        }
        return Auto;
    }

    public int getValue() {
        return value;
    }

    public int getTitleResId(Context context) {
        return Texts.id(context, titleName);
    }
}
