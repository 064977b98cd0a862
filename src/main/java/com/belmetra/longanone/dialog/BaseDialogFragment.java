/*
 * Subclass of the ui.dialog base that forwards its onViewReady callback to initViews and replaces
 * the default view model factory with one backed by the application's component.
 */
package com.belmetra.longanone.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.support.core.component.ComponentProvider;

/**
 * The app's dialog base (ui.dialog.BaseDialogFragment) with its view hook named initViews. Its
 * view models get their constructor arguments from the application.
 */
public class BaseDialogFragment extends com.belmetra.longanone.ui.dialog.BaseDialogFragment {

    public BaseDialogFragment() {
    }

    public BaseDialogFragment(boolean transparent) {
        super(transparent);
    }

    /**
     * Runs once the view exists.
     */
    protected void initViews() {
    }

    @Override
    protected void onViewReady() {
        // Subclasses override initViews instead of onViewReady.
        initViews();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A new factory is made on every call; requireActivity throws when the fragment is not
        // attached, and the application must implement ComponentProvider.
        return new ViewModelFactory((ComponentProvider) requireActivity().getApplication());
    }
}
