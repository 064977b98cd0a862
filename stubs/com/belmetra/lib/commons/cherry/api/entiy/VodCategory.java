// Stand-in for the maker's portal client and local store: a category of movies or series.
package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.VodType;

import java.io.Serializable;

public class VodCategory implements Serializable {
    public long id;
    /** The portal's id of the category. */
    public String apiId;
    public VodType vodType;
    public int number;
    public String name;
    public String alias;
    public boolean isAdult;
    /** When its vods were last downloaded (Xtream), in epoch milliseconds; 0 for never. */
    public long lastUpdate;
}
