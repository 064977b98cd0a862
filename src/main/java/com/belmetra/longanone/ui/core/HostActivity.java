package com.belmetra.longanone.ui.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.di.Injector;
import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.support.core.component.ComponentProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's activities. onCreate injects the fields, applies the theme, then runs
 * initialize and registerKeys; AppEvents from the bus reach onAppEvent on the main thread from
 * then until onDestroy. View models are built with their constructor arguments.
 */
public class HostActivity extends AppCompatActivity {
    protected ISettings settings;
    protected EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Injector.inject(this);
        applyTheme();
        super.onCreate(savedInstanceState);
        initialize();
        registerKeys();
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs before super.onCreate. By default the theme of the style chosen in the settings.
     */
    protected void applyTheme() {
        setTheme(ThemeStyle.resolveForSettings(settings).getThemeRes());
    }

    /**
     * Builds the screen.
     */
    protected void initialize() {
    }

    /**
     * Binds the screen's remote-key shortcuts, after initialize.
     */
    protected void registerKeys() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        onAppEvent(event);
    }

    protected void onAppEvent(AppEvent event) {
    }

    /**
     * Closes every activity of the app's task.
     */
    public void exitApp() {
        finishAffinity();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelFactory((ComponentProvider) getApplication());
    }
}
