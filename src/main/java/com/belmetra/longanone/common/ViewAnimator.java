/*
 * Each method starts a ViewPropertyAnimator on the view, which moves the property from its current
 * value to the target over the duration. Some methods only delegate to another: fadeTo to fade,
 * animateTranslationY to translateY, scaleView to scaleTo, scaleItem to scaleOnFocus. The fixed
 * default duration is used wherever no duration is passed.
 */
package com.belmetra.longanone.common;

import android.view.View;

/**
 * Short property animations of views: fade, slide and scale.
 */
public class ViewAnimator {
    /**
     * In milliseconds, the unit setDuration takes.
     */
    private static final long DEFAULT_DURATION = 150;

    public static void fade(View view, float alpha, long duration) {
        view.animate().alpha(alpha).setDuration(duration).start();
    }

    public static void fadeTo(View view, float alpha, long duration) {
        fade(view, alpha, duration);
    }

    public static void translateY(View view, float y, long duration) {
        view.animate().translationY(y).setDuration(duration).start();
    }

    public static void animateTranslationX(View view, float x) {
        view.animate().translationX(x).setDuration(DEFAULT_DURATION).start();
    }

    public static void animateTranslationY(View view, float y) {
        translateY(view, y, DEFAULT_DURATION);
    }

    public static void scaleTo(View view, float scale, long duration) {
        // X and Y get the same factor, so the view keeps its proportions while it grows or
        // shrinks.
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
    }

    public static void scaleView(View view, float scale, long duration) {
        scaleTo(view, scale, duration);
    }

    /**
     * Grows a focused item to scale and returns it to its size when it loses focus.
     */
    public static void scaleOnFocus(View view, float scale, boolean focused) {
        scaleTo(view, focused ? scale : 1f, DEFAULT_DURATION);
    }

    public static void scaleItem(View view, float scale, boolean focused) {
        scaleOnFocus(view, scale, focused);
    }
}
