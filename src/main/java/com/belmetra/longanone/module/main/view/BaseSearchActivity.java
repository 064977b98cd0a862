/*
 * Base for the search activity. It gives subclasses a first look at every key press and reads from
 * the launching intent whether voice search was asked for.
 */
package com.belmetra.longanone.module.main.view;

import android.view.KeyEvent;

import com.belmetra.longanone.module.vod.view.VodGridFragment;
import com.belmetra.longanone.module.vod.viewmodel.VodGridViewModel;
import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Base of the search screen, whose results show in a VodGridFragment fed by its view model. Key
 * presses go to handleKeyEvent first.
 */
public abstract class BaseSearchActivity extends HostActivity implements VodGridFragment.Host {
    @Override
    protected void initialize() {
        initViews();
    }

    protected void initViews() {
    }

    /** True when the key press is taken. */
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events are offered to handleKeyEvent. The matching ACTION_UP always
        // goes to the superclass, even when the press was taken.
        if (event.getAction() == KeyEvent.ACTION_DOWN && handleKeyEvent(event)) {
            return true;
        }
        // Reached for every key-up event and for every key-down event that handleKeyEvent returns
        // false for.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Redeclared abstract, so each concrete search activity must build the grid's view model.
     */
    @Override
    public abstract VodGridViewModel createViewModel();

    /** Whether voice search was asked for when the screen was opened. */
    protected boolean isVoiceSearchRequested(boolean defaultValue) {
        // Returns defaultValue when the intent carries no extra under this key.
        return getIntent().getBooleanExtra("EXTRA_BOOLEAN", defaultValue);
    }
}
