// Stand-in for the maker's library: settings kept in SharedPreferences; values not yet stored come
// from the default XML (the etc file, then the raw resource), and the forced XML overrides all.
package com.belmetra.lib.commons.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The XML files use the SharedPreferences file format: {@code <map>} holding {@code <boolean>},
 * {@code <int>}, {@code <long>} elements with name and value attributes and {@code <string
 * name="...">text</string>}. Names that findSettingsKeyByName rejects are skipped.
 */
public abstract class SharedPreferencesSettings implements ISettings {
    protected Context context;
    private final SharedPreferences preferences;
    private Map<String, Object> defaults;
    private Map<String, Object> forced;

    public SharedPreferencesSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public abstract ISettingsKey findSettingsKeyByName(String name);

    /** The keys that reset clears. */
    public abstract ISettingsKey[] getAllSettingsKey();

    /** Values that win over stored ones; null when there are none. */
    public abstract InputStream getForceRawXmlInputStream();

    public abstract InputStream getRawXmlInputStream();

    /** Name of an optional defaults file in the system's etc folder, read before the raw one. */
    public abstract String getEtcFileName();

    @Override
    public boolean getBoolean(ISettingsKey key) {
        Object value = value(key);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public int getInt(ISettingsKey key) {
        Object value = value(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public long getLong(ISettingsKey key) {
        Object value = value(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public String getString(ISettingsKey key) {
        Object value = value(key);
        return value == null ? null : value.toString();
    }

    @Override
    public void putBoolean(ISettingsKey key, boolean value) {
        preferences.edit().putBoolean(key.name(), value).apply();
    }

    @Override
    public void putInt(ISettingsKey key, int value) {
        preferences.edit().putInt(key.name(), value).apply();
    }

    @Override
    public void putLong(ISettingsKey key, long value) {
        preferences.edit().putLong(key.name(), value).apply();
    }

    @Override
    public void putString(ISettingsKey key, String value) {
        preferences.edit().putString(key.name(), value).apply();
    }

    /** Drops the stored value of every key in getAllSettingsKey, so each reads its default again. */
    @Override
    public void reset() {
        SharedPreferences.Editor editor = preferences.edit();
        for (ISettingsKey key : getAllSettingsKey()) {
            editor.remove(key.name());
        }
        editor.apply();
    }

    private synchronized Object value(ISettingsKey key) {
        if (defaults == null) {
            defaults = new HashMap<>();
            defaults.putAll(readXml(getRawXmlInputStream()));
            File etcFile = new File(Environment.getRootDirectory(), "etc/" + getEtcFileName());
            if (etcFile.isFile()) {
                try {
                    defaults.putAll(readXml(new FileInputStream(etcFile)));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + etcFile, e);
                }
            }
            forced = readXml(getForceRawXmlInputStream());
        }
        String name = key.name();
        if (forced.containsKey(name)) return forced.get(name);
        Object stored = preferences.getAll().get(name);
        return stored != null ? stored : defaults.get(name);
    }

    private Map<String, Object> readXml(InputStream in) {
        Map<String, Object> values = new HashMap<>();
        if (in == null) return values;
        try (InputStream input = in) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || parser.getDepth() != 2) continue;
                String name = parser.getAttributeValue(null, "name");
                String value = parser.getAttributeValue(null, "value");
                ISettingsKey key;
                try {
                    key = findSettingsKeyByName(name);
                } catch (IllegalArgumentException | NullPointerException e) {
                    continue;
                }
                switch (parser.getName()) {
                    case "boolean" -> values.put(key.name(), Boolean.parseBoolean(value));
                    case "int" -> values.put(key.name(), Integer.parseInt(value));
                    case "long" -> values.put(key.name(), Long.parseLong(value));
                    case "string" -> values.put(key.name(), parser.nextText());
                    default -> { }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read settings XML", e);
        }
        return values;
    }
}
