/*
 * Builds a label string for an account according to its NamingMode: a prefix resource followed by
 * an uppercased part in parentheses. mode and name are fixed, while value can be replaced through
 * setValue.
 */
package com.belmetra.longanone.ui.account.label;

import android.content.Context;

import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.naming.NamingMode;

public class AccountLabel {
    private final NamingMode mode;
    private final String name;
    private String value;

    public AccountLabel(NamingMode namingMode, String name, String value) {
        this.mode = namingMode;
        this.name = name;
        this.value = value;
    }

    public String getDisplayName(Context context) {
        String result = null;
        switch (mode) {
            case MAC:
                // value needs at least 8 characters. For example, "a1b2c3d4e5" gives the
                // prefix_default text plus " (A1B2C3D4)", and a shorter value throws
                // StringIndexOutOfBoundsException.
                result = context.getString(R.string.prefix_default) + " (" +
                        (value.substring(0, 8).toUpperCase()) + ")";
                break;
            case Normal:
                result = context.getString(R.string.prefix_alternate) + " (" +
                        (name.toUpperCase()) + ")";
                break;
            case Custom:
                result = context.getString(R.string.prefix_custom) + " (" +
                        (name.toUpperCase()) + ")";
                break;
        }
        return result;
    }

    public NamingMode getMode() {
        return mode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
