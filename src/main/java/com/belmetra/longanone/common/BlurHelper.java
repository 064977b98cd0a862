/*
 * Points a dialog's BlurView at the activity's decor view, so the blur samples the whole window,
 * with a fixed radius and on or off as asked.
 */
package com.belmetra.longanone.common;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import eightbitlab.com.blurview.BlurView;

/**
 * Blurs the activity's screen behind a dialog's BlurView.
 */
public class BlurHelper {
    private static final float BLUR_RADIUS = 20f;

    public static void apply(FragmentActivity activity, BlurView blurView) {
        // apply is setupBlur with the blur switched on.
        setupBlur(activity, blurView, true);
    }

    /**
     * A null view (a layout without one) is skipped.
     */
    public static void setupBlur(FragmentActivity activity, BlurView blurView, boolean enabled) {
        if (blurView == null) {
            return;
        }
        blurView.setupWith((ViewGroup) activity.getWindow().getDecorView())
                .setBlurRadius(BLUR_RADIUS)
                .setBlurEnabled(enabled);
    }
}
