/*
 * The splash screen, which records the style resolved from the settings when it applies its theme.
 */
package com.belmetra.longanone.module.startup.view;

import com.belmetra.longanone.navigation.ThemeStyle;

/**
 * The splash, keeping the theme style it was given so that a subclass can choose its layout by
 * it.
 */
public class SplashActivityBase extends SplashActivity {
    protected ThemeStyle themeStyle;

    @Override
    protected void applyTheme() {
        // The style is stored as the theme is applied, so it is null before applyTheme runs.
        themeStyle = ThemeStyle.resolveForSettings(settings);
        setTheme(themeStyle.getThemeRes());
    }
}
