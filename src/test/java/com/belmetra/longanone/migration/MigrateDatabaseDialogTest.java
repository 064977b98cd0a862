package com.belmetra.longanone.migration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.account.view.WebAddActivity;
import com.belmetra.longanone.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MigrateDatabaseDialogTest {
    /** With the databases of an earlier install, the first start's migration dialog migrates, calls back and closes. */
    @Test
    public void migrationDialogMigratesCallsBackAndCloses() {
        AppTest.get(IRepository.class).getAccountCount();
        WebAddActivity activity = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        boolean[] done = new boolean[1];
        AppTest.get(Navigator.class).showUpdateDialog(() -> done[0] = true);
        assertTrue(AppTest.waitFor(() -> done[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(fragment -> fragment instanceof MigrateDatabaseDialog));
    }
}
