// Stand-in for the maker's portal client and local store: the orders a VOD list can be asked in.
package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.Texts;

public enum VodSortedType {
    AddTime("added", "sort_add_time"),
    Name("name", "sort_name"),
    Rating("rating", "sort_rating");

    /** The value of the Stalker portal's sortby parameter. */
    public final String apiValue;
    private final String titleName;

    VodSortedType(String apiValue, String titleName) {
        this.apiValue = apiValue;
        this.titleName = titleName;
    }

    /** The app's string resource named sort_add_time, sort_name or sort_rating. */
    public int getTitleResId(Context context) {
        return Texts.id(context, titleName);
    }
}
