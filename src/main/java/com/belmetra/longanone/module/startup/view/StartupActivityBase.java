package com.belmetra.longanone.module.startup.view;

import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Base of the start screens.
 */
public class StartupActivityBase extends HostActivity {

    /**
     * Called on every start; the start screens need nothing more than the activity's own start.
     */
    protected void handleStart() {
    }
}
