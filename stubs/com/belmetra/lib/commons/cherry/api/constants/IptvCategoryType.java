// Stand-in for the maker's portal client and local store: kinds of TV category. ALL's id is also
// the id of the all-channels categories; stored categories have ids from 1 up.
package com.belmetra.lib.commons.cherry.api.constants;

public enum IptvCategoryType {
    /** Every channel of one type. */
    ALL(0),
    /** A category of the portal. */
    Normal(1),
    /** A group the user fills, such as the favourites. */
    Group(2);

    private final int id;

    IptvCategoryType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
