/*
 * Checks that the splash screen's first-run migration sets the migration-done flag and leaves no
 * MigrateDatabaseDialog shown. The test prepares the settings and the auth-pass flag, starts the
 * splash, and waits on the flag.
 */
package com.belmetra.longanone.migration;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.module.startup.view.StalkerSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MigrateDatabaseDialogTest {
    /** First start, past the licence check, with an earlier install's databases: the splash's migration finishes and closes. */
    @Test
    public void firstStartMigratesAndClosesTheDialog() {
        AppTest.get(IRepository.class).getAccountCount();
        // Sets the app context's auth-pass flag before the splash starts.
        AppTest.get(AppContext.class).setPassAuth(true);
        ISettings settings = AppTest.get(ISettings.class);
        // These two flags describe a first start with migration not yet done, which is the case in
        // which the splash migrates.
        settings.putBoolean(SettingKey.IsFirstTime, true);
        settings.putBoolean(SettingKey.IsDoneMigrateDatabase, false);
        ActivityController<StalkerSplashActivity> splash = Robolectric.buildActivity(StalkerSplashActivity.class);
        try {
            splash.setup();
            // The wait's result is not asserted here, so a timeout falls through to the checks
            // below.
            AppTest.waitFor(() -> settings.getBoolean(SettingKey.IsDoneMigrateDatabase));
        } catch (UnsupportedOperationException hiddenBindingIds) {
            // The next first-run dialog, the PIN's, stops at its hidden binding ids.
        }
        // Reached either after the wait or after the catch, so the flag is checked on both paths.
        assertTrue(settings.getBoolean(SettingKey.IsDoneMigrateDatabase));
        assertNull(AppTest.dialog(splash.get(), MigrateDatabaseDialog.class));
    }
}
