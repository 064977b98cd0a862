/*
 * Wraps a TvChannel as a home-row card, reusing ChannelCardItem's behaviour unchanged; of is a
 * shorthand for the constructor.
 */
package com.belmetra.longanone.ui.main.items;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.longanone.feature.home.item.ChannelCardItem;

public class ChannelItem extends ChannelCardItem {
    public ChannelItem(TvChannel channel) {
        super(channel);
    }

    public static ChannelItem of(TvChannel channel) {
        return new ChannelItem(channel);
    }
}
