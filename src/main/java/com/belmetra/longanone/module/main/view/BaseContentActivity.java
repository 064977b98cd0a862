/*
 * Base for the home activity. It applies the leanback theme of the style resolved from the
 * settings and forwards HostActivity's setup hooks to two empty methods that subclasses override.
 */
package com.belmetra.longanone.module.main.view;

import com.belmetra.longanone.navigation.ThemeManager;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.dialog.settings.SettingsPresenter;

/**
 * Base of the home screen: a leanback themed host whose colour keys are bound in
 * registerActionHandlers, after initViews.
 */
public class BaseContentActivity extends HostActivity {
    protected final ThemeManager themeManager = () -> ThemeStyle.resolveForSettings(settings).getLeanbackRes();
    protected final SettingsPresenter colorKeyManager = new SettingsPresenter();

    @Override
    protected void applyTheme() {
        // The theme id is resolved here, at the time applyTheme is called.
        setTheme(themeManager.getThemeResId());
    }

    @Override
    protected void initialize() {
        // initViews and registerActionHandlers do nothing here, so a subclass fills them in.
        initViews();
    }

    @Override
    protected void registerKeys() {
        registerActionHandlers();
    }

    protected void initViews() {
    }

    protected void registerActionHandlers() {
    }
}
