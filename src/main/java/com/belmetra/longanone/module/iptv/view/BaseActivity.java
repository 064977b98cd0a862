/*
 * Renames HostActivity's hooks: initialize calls initView and then initContentView, registerKeys
 * calls bindEvents, and onAppEvent calls handleEvent. All of these hooks are empty here. The class
 * also tracks whether the screen is resumed, and provides helpers that read the opening extra and
 * close the screen on an account switch.
 */
package com.belmetra.longanone.module.iptv.view;

import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.dialog.settings.SettingsPresenter;

/**
 * The app's activity base (HostActivity) under the IPTV screens' hook names: the screen is built in
 * initView and initContentView, its remote-key shortcuts are registered with keyActions in
 * bindEvents, and AppEvents reach handleEvent.
 */
public class BaseActivity extends HostActivity {
    protected final SettingsPresenter keyActions = new SettingsPresenter();
    /** True while the activity is resumed. */
    protected boolean active;

    @Override
    protected void initialize() {
        // initView always runs before initContentView, so anything the first sets up exists when
        // the second runs.
        initView();
        initContentView();
    }

    protected void initView() {
    }

    protected void initContentView() {
    }

    @Override
    protected void registerKeys() {
        bindEvents();
    }

    protected void bindEvents() {
    }

    @Override
    protected void onAppEvent(AppEvent event) {
        handleEvent(event);
    }

    protected void handleEvent(AppEvent event) {
    }

    /** The Serializable extra EXTRA_SERIALIZABLE the screen was opened with, or null. */
    protected Object readInitialChannel() {
        return getIntent().getSerializableExtra("EXTRA_SERIALIZABLE");
    }

    /** Another account is being connected: the lists shown here are the old account's, so the screen closes. */
    protected void connectAccount() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume returns and cleared before super.onPause runs, so active is
        // already false throughout the pause path.
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }
}
