// Stand-in for the maker's library: a tagged logger on android.util.Log; debug and info lines are
// written only while debug is on.
package com.belmetra.lib.commons.deviceutil;

import android.util.Log;

public class QLog {
    private static volatile boolean debug;
    private final String tag;

    private QLog(String tag) {
        this.tag = tag;
    }

    public static QLog build(Class<?> type) {
        return new QLog(type.getSimpleName());
    }

    public static QLog build(String tag) {
        return new QLog(tag);
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void d(String message) {
        if (debug) Log.d(tag, String.valueOf(message));
    }

    public void d(Throwable error) {
        if (debug) Log.d(tag, String.valueOf(error), error);
    }

    public void i(String message) {
        if (debug) Log.i(tag, String.valueOf(message));
    }

    public void e(String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void e(Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}
