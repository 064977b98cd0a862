// Stand-in for the maker's portal client and local store: the kinds of video on demand.
package com.belmetra.lib.commons.cherry.api.constants;

public enum VodType {
    Movie,
    Series
}
