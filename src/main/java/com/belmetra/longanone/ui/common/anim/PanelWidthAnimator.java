package com.belmetra.longanone.ui.common.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * Opens and closes side panels by animating their width through the layout params, so a panel
 * is open while its width is above 0.
 */
public class PanelWidthAnimator {
    private static final long DURATION = 200;

    public static void expand(View view, int width) {
        expand(view, width, null);
    }

    /**
     * Grows the view from its current width to width; onEnd, if given, runs when it is done.
     */
    public static void expand(View view, int width, Consumer<Animator> onEnd) {
        animateWidth(view, width, onEnd);
    }

    public static void collapse(View view) {
        collapse(view, null);
    }

    /**
     * Shrinks the view to width 0; onEnd, if given, runs when it is done.
     */
    public static void collapse(View view, Consumer<Animator> onEnd) {
        animateWidth(view, 0, onEnd);
    }

    /**
     * Width 0 at once, without animation.
     */
    public static void hide(View view) {
        setWidth(view, 0);
    }

    private static void animateWidth(View view, int width, Consumer<Animator> onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), width);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setWidth(view, (Integer) a.getAnimatedValue()));
        if (onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.accept(animation);
                }
            });
        }
        animator.start();
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
