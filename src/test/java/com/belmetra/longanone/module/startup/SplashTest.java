/*
 * Launches the splash activity with nobody logged in and follows the refusal through to the end.
 * It waits for a dialog fragment, checks that the auth flag stayed false and that the subtitle
 * shows the auth error text, then confirms the dialog and expects the activity to finish.
 */
package com.belmetra.longanone.module.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.startup.view.StalkerSplashActivity;
import com.belmetra.longanone.stalker_pure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** The licence stand-in refuses: the splash shows the auth error, and confirming it exits the app. */
    @Test
    public void refusedLicenceShowsAuthErrorAndExits() {
        StalkerSplashActivity activity = Robolectric.buildActivity(StalkerSplashActivity.class).setup().get();
        // The dialog appears asynchronously after setup, so it is polled for instead of looked up
        // once; the poll's result is asserted so that a timeout fails here rather than later as a
        // null dialog.
        assertTrue(AppTest.waitFor(() -> AppTest.dialog(activity, DialogFragment.class) != null));
        DialogFragment dialog = AppTest.dialog(activity, DialogFragment.class);
        assertFalse(AppTest.get(AppContext.class).isPassAuth());
        assertEquals(activity.getString(R.string.msg_auth_error), text(dialog, R.id.subtitle));
        dialog.requireView().findViewById(R.id.ok_button).performClick();
        // The click's effect is posted to the main looper, which must be drained before
        // isFinishing can become true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * String.valueOf turns the view's CharSequence, styled or not, into plain text so it can be
     * compared with getString; the cast fails if the id does not name a TextView.
     */
    private static String text(DialogFragment dialog, int id) {
        return String.valueOf(((TextView) dialog.requireView().findViewById(id)).getText());
    }
}
