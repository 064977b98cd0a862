/*
 * Runs the app under Robolectric as a single JUnit test and prints what happened instead of
 * asserting. It starts the PortalServer and picks either the splash activity or the one named by
 * the activity system property, logging in a Stalker account first in that case. It then runs the
 * main looper for a while and prints the activity, further started intents, fragments with their
 * texts, and shown dialogs. Any throwable during startup is caught and reported with its cause
 * chain, so the printout still happens.
 */
package com.belmetra.longanone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.longanone.module.startup.view.StalkerSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (README): runs the app under Robolectric with the portal stand-in serving.
 * {@code mvn -q test -Dtest=Start} starts the launcher activity; {@code -Dactivity=<class>} starts that
 * activity instead, with a Stalker account of the portal stand-in logged in (behind the licence check).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String base = AppTest.portal();
        System.out.println("Portal stand-in: " + base);
        // The empty default means no property was given, which keeps the splash activity.
        String name = System.getProperty("activity", "");
        Class<? extends Activity> type = StalkerSplashActivity.class;
        if (!name.isEmpty()) {
            // A wrong name throws ClassNotFoundException, and a class that is not an Activity
            // throws ClassCastException; both happen before the try and end the test.
            type = Class.forName(name).asSubclass(Activity.class);
            System.out.println("Logged in: " + AppTest.login(Protocol.Stalker));
        }
        String end = "ran";
        Activity activity = null;
        try {
            activity = Robolectric.buildActivity(type).setup().get();
            // 20 rounds of 100 ms real sleep and 500 ms of looper time give about 2 s of real time
            // and 10 s of looper time for startup work.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
        } catch (Throwable e) {
            end = "stopped at: " + e;
            // Walks the cause chain, adding one indented line per cause.
            for (Throwable c = e.getCause(); c != null; c = c.getCause()) {
                end += "\n  caused by: " + c;
            }
        }
        System.out.println("Started: " + type.getName());
        // activity stays null when buildActivity or setup threw before get returned.
        System.out.println("Activity on screen: " + (activity == null ? "none" : activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "")));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Drains every queued start intent, in the order they were started.
        while (next != null) {
            System.out.println("Started next: " + next.getComponent());
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (activity instanceof FragmentActivity) {
            // A fragment with no view prints no texts, because texts(null) returns an empty
            // string.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println((f instanceof DialogFragment ? "Dialog on screen: " : "Fragment: ")
                        + f.getClass().getName() + AppTest.texts(f.getView()));
            }
        }
        // Lists every dialog Robolectric saw shown, marking the ones still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            System.out.println("Dialog: " + d.getClass().getName() + (d.isShowing() ? " (showing)" : ""));
        }
        System.out.println("Run ended: " + end);
    }
}
