// Stand-in for the maker's portal client and local store: looks up the app's strings by name.
package com.belmetra.lib.commons.cherry.api;

import android.content.Context;

public final class Texts {
    private Texts() {
    }

    /** The id of the app's string resource with this name; 0 when the app has none. */
    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The app's string with this name, or fallback when the app has none. */
    public static String get(Context context, String name, String fallback) {
        int id = context == null ? 0 : id(context, name);
        return id == 0 ? fallback : context.getString(id);
    }
}
