// Stand-in for the maker's portal client and local store: a playable URL and its title.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class MediaURL implements Serializable {
    public String cmd;
    public String name;

    public MediaURL(String cmd, String name) {
        this.cmd = cmd;
        this.name = name;
    }
}
