/*
 * Base for the guided settings pages that fills their injected fields when the page attaches to
 * its activity.
 */
package com.belmetra.longanone.module.main.settings.pages;

import android.content.Context;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.belmetra.longanone.di.Injector;

/**
 * Base of the guided settings pages: they take their fields from the application's component.
 */
public class BaseSettingsFragment extends GuidedStepSupportFragment {

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before the superclass's
        // attach handling and before onCreate.
        Injector.inject(this);
        super.onAttach(context);
    }
}
