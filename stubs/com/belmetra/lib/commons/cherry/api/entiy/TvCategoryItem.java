// Stand-in for the maker's portal client and local store: a channel's place in a group.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class TvCategoryItem implements Serializable {
    public long groupId;
    public long channelId;
    public int number;
}
