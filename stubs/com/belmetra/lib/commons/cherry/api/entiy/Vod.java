// Stand-in for the maker's portal client and local store: a movie or a series.
package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.VodType;

import java.io.Serializable;

public class Vod implements Serializable {
    public long id;
    /** The portal's id of the movie or series. */
    public String apiId;
    public VodType vodType;
    public long categoryId;
    /** The portal's play command (Stalker) or "id.extension" (Xtream). */
    public String cmd;
    public String name;
    public String image;
    public String backdrop;
    public String description;
    public String year;
    public String rating;
    public String age;
    public String time;
    public String genresText;
    public String mppaRating;
    public String director;
    public String actors;
    /** When the portal added it, in epoch milliseconds. */
    public long added;
    public boolean isAdult;
    public boolean isFav;
    public boolean isHistory;
    public long addHistoryTime;
    /** Percent watched. */
    public int process;
}
