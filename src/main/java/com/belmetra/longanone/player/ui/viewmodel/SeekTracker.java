/*
 * Counts calls to getDefaultStep and turns the count into a growing step; reset sets the count
 * back to zero.
 */
package com.belmetra.longanone.player.ui.viewmodel;

/**
 * The seek step of a run of presses: each press until the seek is made doubles it, from 10 s up
 * to 16 times that; reset starts the next run at 10 s again.
 */
public class SeekTracker {
    private static final long BASE_STEP = 10000L;
    private static final int MAX_DOUBLINGS = 4;

    private int presses;

    public long getDefaultStep() {
        // presses++ returns the old count, so the steps run 10 s, 20 s, 40 s, 80 s and then 160 s
        // (10000 << 4) for every later press.
        return BASE_STEP << Math.min(presses++, MAX_DOUBLINGS);
    }

    public void reset() {
        presses = 0;
    }
}
