/*
 * Routes the dialog base's onViewReady to the abstract setupViews, so each PIN dialog builds its
 * views only once they exist; transparent is passed straight to the base.
 */
package com.belmetra.longanone.module.core.dialog.password;

import com.belmetra.longanone.ui.dialog.BaseDialogFragment;

/**
 * Base of the PIN dialogs: the app's dialog base, whose views are set up in setupViews once they
 * exist. The stored PIN is read from and written to settings.
 */
public abstract class PasswordDialogBase extends BaseDialogFragment {

    public PasswordDialogBase(boolean transparent) {
        super(transparent);
    }

    protected abstract void setupViews();

    @Override
    protected void onViewReady() {
        setupViews();
    }
}
