// Stand-in for the maker's portal client and local store: channel orders (the portal's numbers).
package com.belmetra.lib.commons.cherry.api.constants;

public enum IptvChannelOrder {
    Default
}
