// Stand-in for the maker's portal client and local store: the URL a channel plays from.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class TvChannelPlayLink implements Serializable {
    public String cmd;

    public TvChannelPlayLink(String cmd) {
        this.cmd = cmd;
    }
}
