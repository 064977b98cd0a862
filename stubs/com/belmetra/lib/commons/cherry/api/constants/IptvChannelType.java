// Stand-in for the maker's portal client and local store: TV or radio channels.
package com.belmetra.lib.commons.cherry.api.constants;

import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;

public enum IptvChannelType {
    Iptv,
    Radio;

    public static IptvChannelType of(TvCategory category) {
        return category != null && category.isRadio ? Radio : Iptv;
    }
}
