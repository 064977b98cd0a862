/*
 * Abstract only so that it cannot be created as it stands; it declares no abstract method, so a
 * subclass does not have to override anything.
 */
package com.belmetra.longanone.common;

import android.view.animation.Animation;

/**
 * An AnimationListener whose callbacks do nothing, so a subclass overrides only those it needs.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
