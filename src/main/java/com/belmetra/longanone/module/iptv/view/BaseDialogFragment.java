/*
 * Maps the dialog base's hooks to the IPTV names: onDialogKey goes to onDialogKeyDown, onViewReady
 * to setupViews, and onDataReady to registerShortcuts. shortcuts is the base's presenter under
 * another name.
 */
package com.belmetra.longanone.module.iptv.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belmetra.longanone.ui.dialog.settings.SettingsPresenter;

/**
 * The app's dialog base (ui.dialog.BaseDialogFragment) under the IPTV dialogs' hook names: keys
 * reach onDialogKeyDown, the views are set up in setupViews and the remote-key shortcuts are
 * registered with shortcuts in registerShortcuts.
 */
public class BaseDialogFragment extends com.belmetra.longanone.ui.dialog.BaseDialogFragment {
    /**
     * Field initializers run after the base constructor, so this holds whatever presenter the base
     * has set up by then.
     */
    protected final SettingsPresenter shortcuts = presenter;

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return onDialogKeyDown(dialog, keyCode, event);
    }

    /** Returning false leaves the key to the dialog. */
    protected boolean onDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        // By default the key goes on to the base's own handling rather than straight to false.
        return super.onDialogKey(dialog, keyCode, event);
    }

    @Override
    protected void onViewReady() {
        setupViews();
    }

    protected void setupViews() {
    }

    @Override
    protected void onDataReady() {
        registerShortcuts();
    }

    protected void registerShortcuts() {
    }
}
