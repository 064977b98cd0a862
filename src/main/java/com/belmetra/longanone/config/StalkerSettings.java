/*
 * Provides a shared-preferences settings store whose keys come from the SettingKey enum. It
 * resolves keys by name, lists the keys minus an exclusion set, and supplies XML input streams
 * from raw resources: an optional forced resource and a required default one.
 */
package com.belmetra.longanone.config;

import android.content.Context;

import com.belmetra.lib.commons.settings.ISettingsKey;
import com.belmetra.lib.commons.settings.SharedPreferencesSettings;
import com.belmetra.longanone.stalker_pure.R;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class StalkerSettings extends SharedPreferencesSettings {

    // Keys left out of getAllSettingsKey().
    protected static final List<ISettingsKey> excludedKeys = Arrays.asList(
            SettingKey.IsDoneMigrateDatabase,
            SettingKey.IsFirstTime,
            SettingKey.ParentalOptionsPin,
            SettingKey.IsAllowEditAccountList,
            SettingKey.ContactInfo,
            SettingKey.ContactImage,
            SettingKey.RemoteAccountProtocol,
            SettingKey.RemoteAccountServerName,
            SettingKey.RemoteAccountUrl,
            SettingKey.RemoteAccountPasswordMode,
            SettingKey.RemoteAccountPasswordExtra,
            SettingKey.RemoteAccountUsernameMode,
            SettingKey.RemoteAccountUsernameExtra
    );

    public StalkerSettings(Context context) {
        super(context);
    }

    public ISettingsKey findSettingsKeyByName(String name) {
        // Enum.valueOf needs the exact constant name; an unknown name throws
        // IllegalArgumentException and null throws NullPointerException.
        return SettingKey.valueOf(name);
    }

    public ISettingsKey[] getAllSettingsKey() {
        // The result keeps the enum declaration order.
        return Arrays.stream(SettingKey.values())
                .filter(x -> !excludedKeys.contains(x))
                .toArray(ISettingsKey[]::new);
    }

    public InputStream getForceRawXmlInputStream() {
        // The resource is looked up by name at run time, so a build may omit it; getIdentifier
        // then returns 0, and null is returned.
        int forceRawResId = super.context.getResources().getIdentifier("force_stalker_settings", "raw", super.context.getPackageName());
        if (forceRawResId <= 0)
            return null;
        return super.context.getResources().openRawResource(forceRawResId);
    }

    public InputStream getRawXmlInputStream() {
        // This is a compile-time reference, so this resource must exist in every build.
        return super.context.getResources().openRawResource(R.raw.stalker_settings);
    }

    public String getEtcFileName() {
        return "stalker_settings.xml";
    }
}
