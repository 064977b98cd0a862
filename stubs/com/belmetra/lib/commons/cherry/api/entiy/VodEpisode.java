// Stand-in for the maker's portal client and local store: an episode of a series.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class VodEpisode implements Serializable {
    public Long id;
    public long seasonId;
    /** The portal's id of the episode. */
    public String apiId;
    public int number;
    public String name;
    /** The portal's play command (Stalker) or "id.extension" (Xtream). */
    public String cmd;
    /** Percent watched. */
    public int process;
    public boolean isPlaying;
}
