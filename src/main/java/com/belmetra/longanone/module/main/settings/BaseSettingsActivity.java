/*
 * Host activity for the guided settings pages, whose theme comes from the style resolved from the
 * current settings.
 */
package com.belmetra.longanone.module.main.settings;

import com.belmetra.longanone.navigation.ThemeManager;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Base of the activity that hosts the guided settings pages, in the guided-step theme of the
 * style chosen in the settings.
 */
public class BaseSettingsActivity extends HostActivity {
    /**
     * The lambda reads settings only when the theme id is asked for, not when the field is
     * initialised at construction.
     */
    protected final ThemeManager themeManager = () -> ThemeStyle.resolveForSettings(settings).getGuidedStepRes();
}
