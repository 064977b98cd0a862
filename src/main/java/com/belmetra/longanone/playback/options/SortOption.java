/*
 * Lists the sort criteria, each tied to the string resource that getLabelRes returns for its
 * label.
 */
package com.belmetra.longanone.playback.options;

import com.belmetra.longanone.stalker_pure.R;

public enum SortOption {
    FirstLetter(R.string.first_letter),
    Genre(R.string.genre),
    Year(R.string.year),
    SortedBy(R.string.sorted);

    private final int labelRes;

    SortOption(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
