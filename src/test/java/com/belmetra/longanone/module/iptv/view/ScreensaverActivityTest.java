/*
 * Opens the screensaver through the activity tracker, then builds the started activity from the
 * captured intent and checks that any key press ends it.
 */
package com.belmetra.longanone.module.iptv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensaverActivityTest {
    /**
     * When the period chosen in the menu passes with no key, the live TV screen opens the
     * screensaver (that screen stops at its hidden binding ids; its timer is not reached here).
     */
    @Test
    public void theScreensaverOpensAndAnyKeyEndsIt() {
        // The tracker only starts the activity; the intent is taken from the application's
        // started-activity queue.
        AppTest.get(ActivityTracker.class).openScreensaver();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreensaverActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from that same intent, as the system would launch it.
        ScreensaverActivity screensaver = Robolectric.buildActivity(ScreensaverActivity.class, intent).setup().get();
        assertFalse(screensaver.isFinishing());
        // DPAD_CENTER stands for any key; one key-down is enough to finish the screensaver.
        screensaver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(screensaver.isFinishing());
    }
}
