// Stand-in for the maker's portal client and local store: a season of a series.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class VodSeason implements Serializable {
    public Long id;
    public long vodId;
    /** The portal's id of the season. */
    public String apiId;
    public int number;
    public String name;
}
