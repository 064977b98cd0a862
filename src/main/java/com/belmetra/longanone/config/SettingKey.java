/*
 * Implements ISettingsKey so that each constant can be passed straight to the ISettings getters,
 * as GridDataSource does with ShowAdult. Because the constant name is the stored name, renaming a
 * constant means a value saved under the old name is no longer found.
 */
package com.belmetra.longanone.config;

import com.belmetra.lib.commons.settings.ISettingsKey;

/**
 * The app's settings. The constant name is the stored name and the name in res/raw/stalker_settings,
 * which holds the defaults. The comment before each group gives the accessor its value is read with.
 */
public enum SettingKey implements ISettingsKey {
    // String: a navigation.ThemeStyle name.
    AppRouterType,
    // boolean
    IsForceNewStalkerUI,
    // int: an AppStartMode value.
    AppStartMode,
    // boolean
    EnableAppRouter,
    /**
     * These three, like EnableAppRouter, fall under the boolean comment above.
     */
    IsFirstTime,
    IsDoneMigrateDatabase,
    AutoConnectToLastPortal,
    // int: a LoginMode value, an index into AppMode.getProtocols().
    LoginUpdateMode,
    LoginProtocolIndex,
    // boolean
    DefaultLoginRequiredInXtream,
    SupportChangeMacPrefix,
    EnableMultipleAccountForWebAdd,
    // Only named in StalkerSettings' excluded keys, as are the RemoteAccount keys below.
    IsAllowEditAccountList,
    // String
    ParentalOptionsPin,
    // boolean
    ShowAdult,
    // int: PlayerType values, a retry count, a channel order mode, an aspect ratio.
    IptvDefaultPlayer,
    /**
     * Together with IptvDefaultPlayer, these keys follow the order of the int comment above: the
     * two player types, then the retry count, the order mode and the aspect ratio.
     */
    VodDefaultPlayer,
    VodPlayerRetryCount,
    IptvChannelNumberMode,
    IptvGlobalAspectRatioValue,
    // long: milliseconds.
    ScreensaverSleepPeriod,
    // boolean
    IsIptvCachedData,
    // int: an update mode index, a row size.
    VodDataUpdateMode,
    MainRowMaxCount,
    // boolean
    GoogleTvRecommendIptvEnable,
    GoogleTvRecommendVodEnable,
    // String
    ContactInfo,
    /**
     * Everything from ContactInfo to the end of the enum is read as a String under the comment
     * above.
     */
    ContactImage,
    RemoteAccountProtocol,
    RemoteAccountServerName,
    RemoteAccountUrl,
    RemoteAccountPasswordMode,
    RemoteAccountPasswordExtra,
    RemoteAccountUsernameMode,
    RemoteAccountUsernameExtra
}
