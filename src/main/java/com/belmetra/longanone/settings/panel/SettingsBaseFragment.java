/*
 * Renames two BaseDialogFragment hooks: key events go to onKeyEvent, and the view-ready call goes
 * to onViewCreated. It also builds view models with a ViewModelFactory over the application's
 * component.
 */
package com.belmetra.longanone.settings.panel;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.support.core.component.ComponentProvider;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;

/**
 * Base of the settings panel dialog: BaseDialogFragment under the panel's hook names.
 */
public class SettingsBaseFragment extends BaseDialogFragment {

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // onDialogKey forwards to onKeyEvent, whose default calls the base onDialogKey. A subclass
        // that overrides onKeyEvent replaces the key handling and can fall back with
        // super.onKeyEvent.
        return onKeyEvent(dialog, keyCode, event);
    }

    protected boolean onKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        return super.onDialogKey(dialog, keyCode, event);
    }

    @Override
    protected void onViewReady() {
        onViewCreated();
    }

    /**
     * Runs once the panel's view exists.
     */
    protected void onViewCreated() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The cast requires the Application to implement ComponentProvider; if it does not, a
        // ClassCastException is thrown.
        return new ViewModelFactory((ComponentProvider) requireActivity().getApplication());
    }
}
