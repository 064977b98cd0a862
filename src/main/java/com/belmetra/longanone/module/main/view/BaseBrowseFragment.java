/*
 * Base for the home browse fragment. It injects fields on attach, gives MainContentFragment a
 * fresh row manager and supplies a view model factory built from the application's component.
 */
package com.belmetra.longanone.module.main.view;

import android.content.Context;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.di.Injector;
import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.main.rows.MainRowManager;
import com.belmetra.longanone.support.core.component.ComponentProvider;

/**
 * Base of the home browse fragment. On attach it takes its fields from the application's
 * component. The row manager belongs to one screen, so the component holds none: the home
 * fragment gets a new one here.
 */
public class BaseBrowseFragment extends BrowseSupportFragment {

    @Override
    public void onAttach(Context context) {
        // Must come before the row manager is built, because the manager reads home.settings,
        // which injection fills in.
        Injector.inject(this);
        if (this instanceof MainContentFragment) {
            MainContentFragment home = (MainContentFragment) this;
            // Uses the application context, which outlives the fragment. A new manager is made on
            // every attach.
            home.rowController = new MainRowManager(context.getApplicationContext(), home.settings);
        }
        super.onAttach(context);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Expects the Application to implement ComponentProvider, and the fragment to be attached
        // so that requireActivity does not throw.
        return new ViewModelFactory((ComponentProvider) requireActivity().getApplication());
    }
}
