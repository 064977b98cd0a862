/*
 * Bundles, for each app look, the style resources for the main theme, the leanback screens, the
 * guided-step screens and dialogs. resolveForSettings turns the stored style name and the
 * force-new-UI flag into the style to apply. For the Normal and Formuler families, the flag and
 * the device type pick between the classic, new and Linux variants. Any other stored style is
 * returned as it is.
 */
package com.belmetra.longanone.navigation;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.DeviceHelper;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.config.SettingKey;

public enum ThemeStyle {
    Normal(R.style.stalker_theme, R.style.stalker_leanback,
            R.style.stalker_leanback_guided_step,
            R.style.dialog_style),

    Formuler(R.style.formuler_theme, R.style.stalker_leanback,
            R.style.stalker_leanback_guided_step,
            R.style.dialog_style),

    NewNormal(R.style.new_stalker_theme, R.style.new_stalker_leanback,
            R.style.new_stalker_leanback_guided_step,
            R.style.dialog_style),

    NewFormuler(R.style.new_formuler_theme, R.style.new_stalker_leanback,
            R.style.new_stalker_leanback_guided_step,
            R.style.dialog_style),
    //; 在linux上使用的样式
    LinuxNormal(R.style.new_stalker_theme, R.style.new_stalker_leanback,
            R.style.new_stalker_leanback_guided_step,
            R.style.dialog_style),

    LinuxFormuler(R.style.new_formuler_theme, R.style.new_stalker_leanback,
            R.style.new_stalker_leanback_guided_step,
            R.style.dialog_style),


    Prixon(R.style.prixon_theme, R.style.stalker_leanback,
            R.style.stalker_leanback_guided_step,
            R.style.dialog_style),
    /**
     * HBO reuses the Formuler theme and the classic leanback styles.
     */
    HBO(R.style.formuler_theme, R.style.stalker_leanback,
            R.style.stalker_leanback_guided_step,
            R.style.dialog_style);

    private final int themeRes;
    private final int leanbackRes;
    private final int guidedStepRes;
    private final int dialogRes;

    ThemeStyle(int themeRes, int leanbackRes, int guidedStepRes, int dialogRes) {
        this.themeRes = themeRes;
        this.leanbackRes = leanbackRes;
        this.guidedStepRes = guidedStepRes;
        this.dialogRes = dialogRes;
    }


    public static ThemeStyle resolveForSettings(ISettings settings) {
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException.
        ThemeStyle appRouterType = ThemeStyle.valueOf(settings.getString(SettingKey.AppRouterType));
        boolean isForceNewStalkerUI = settings.getBoolean(SettingKey.IsForceNewStalkerUI);
        switch (appRouterType) {
            case Normal:
            case NewNormal:
            case LinuxNormal:
                // Example: with "Normal" stored and the flag on, a Linux device gets LinuxNormal
                // and any other device gets NewNormal. With the flag off, all three Normal
                // variants fall back to Normal.
                return isForceNewStalkerUI ? (DeviceHelper.isLinux() ? LinuxNormal : NewNormal) : Normal;
            case Formuler:
            case NewFormuler:
            case LinuxFormuler:
                return isForceNewStalkerUI ? (DeviceHelper.isLinux() ? LinuxFormuler : NewFormuler) : Formuler;
            default:
                // Prixon and HBO ignore the flag and come back unchanged.
                return appRouterType;
        }
    }

    public int getGuidedStepRes() {
        return guidedStepRes;
    }

    public int getLeanbackRes() {
        return leanbackRes;
    }

    public int getThemeRes() {
        return themeRes;
    }
}
