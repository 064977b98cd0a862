// Stand-in for the maker's portal client and local store: the VOD categories that are not the
// portal's own. Stored categories have ids from 1 up, so these never clash with them.
package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.Texts;

public enum SpecialVodCategoryId {
    ALL(0, "*", "all"),
    Fav(-1, "fav", "title_fav"),
    History(-2, "history", "title_history");

    private final long id;
    private final String identity;
    private final String titleName;

    SpecialVodCategoryId(long id, String identity, String titleName) {
        this.id = id;
        this.identity = identity;
        this.titleName = titleName;
    }

    public long getId() {
        return id;
    }

    /** How the category is named to getVodList ("*" for ALL, as Stalker portals name it). */
    public String getIdentity() {
        return identity;
    }

    public int getTitleResId(Context context) {
        return Texts.id(context, titleName);
    }

    /** The special category with this id, or null. */
    public static SpecialVodCategoryId of(long id) {
        for (SpecialVodCategoryId value : values()) {
            if (value.id == id) return value;
        }
        return null;
    }
}
