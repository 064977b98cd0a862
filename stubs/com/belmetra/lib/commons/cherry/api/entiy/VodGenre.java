// Stand-in for the maker's portal client and local store: a genre to filter a VOD list by.
package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.VodType;

import java.io.Serializable;

public class VodGenre implements Serializable {
    public long id;
    public String name;
    public VodType vodType;
    /** The value getVodList takes; "" for all. */
    public String genresId;
}
