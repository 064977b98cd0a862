// Stand-in for the maker's portal client and local store: ids of placeholder items. Stored
// channels and vods have ids from 1 up, so these never clash with them.
package com.belmetra.lib.commons.cherry.api.constants;

public enum SpecialIdentity {
    More(-1),
    NoSet(-2),
    NoData(-3);

    private final long id;

    SpecialIdentity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
