// Stand-in for the maker's library: the app's typed settings store.
package com.belmetra.lib.commons.settings;

public interface ISettings {
    boolean getBoolean(ISettingsKey key);

    int getInt(ISettingsKey key);

    long getLong(ISettingsKey key);

    String getString(ISettingsKey key);

    void putBoolean(ISettingsKey key, boolean value);

    void putInt(ISettingsKey key, int value);

    void putLong(ISettingsKey key, long value);

    void putString(ISettingsKey key, String value);

    void reset();
}
