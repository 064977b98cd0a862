// Stand-in for the maker's portal client and local store: the time-shift stream of a channel.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class TvTimeShift implements Serializable {
    public String url;

    public TvTimeShift(String url) {
        this.url = url;
    }
}
