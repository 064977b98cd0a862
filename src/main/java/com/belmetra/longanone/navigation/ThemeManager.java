/*
 * One method returns the theme resource id that the implementer applies.
 */
package com.belmetra.longanone.navigation;

/**
 * The theme a kind of screen takes from the style chosen in the settings.
 */
public interface ThemeManager {
    int getThemeResId();
}
