package com.belmetra.longanone;

import com.belmetra.longanone.stalker_pure.R;

/**
 * Styleables of the app's card views.
 */
public class CardStyleables {
    /**
     * Leanback's image card attributes: 0 the info area background, 1 the card type bits.
     */
    public static final int[] imageCardView = R.styleable.lbImageCardView;
}
