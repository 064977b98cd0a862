/*
 * Three update modes, each with a fixed int index that is kept separate from the ordinal.
 */
package com.belmetra.longanone.vod;

/**
 * How the videos of VOD categories are brought up to date (see CacheChecker), stored by index as
 * the VodDataUpdateMode setting.
 */
public enum UpdateMode {
    MODE_UPDATE_AUTO(0),
    MODE_UPDATE_ALL(1),
    MODE_UPDATE_FOCUS(2);

    /**
     * Changing an index changes which mode an existing saved setting maps to.
     */
    private final int index;

    UpdateMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
