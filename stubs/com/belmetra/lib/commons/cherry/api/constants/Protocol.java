// Stand-in for the maker's portal client and local store: the kinds of portal an account uses.
package com.belmetra.lib.commons.cherry.api.constants;

public enum Protocol {
    Stalker("Stalker"),
    Xtream("Xtream"),
    PlayList("M3U PlayList");

    private final String displayName;

    Protocol(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
