// Stand-in for the maker's portal client and local store: where playback of a movie or an
// episode stopped.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class VodHistory implements Serializable {
    public Long id;
    public long vodId;
    /** Season and episode of a series; null for a movie. */
    public Long seasonDbId;
    public Long episodeDbId;
    public long position;
    public int audioTrackId = -1;
    public int subtitleId = -1;
    /** When it was saved, in epoch milliseconds. */
    public long time;
}
