/*
 * Adapts a TvChannel to the CardItem getters the rows use. Each getter reads the id, name, number,
 * logo or favourite flag straight from the channel on every call, so changes to the channel object
 * show up in the card.
 */
package com.belmetra.longanone.feature.home.item;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.longanone.ui.rows.model.CardItem;

/**
 * Card of a channel on the live TV row. Its id is the channel's, which may be a SpecialIdentity id
 * for the loading and "more" cards.
 */
public class ChannelCardItem extends CardItem {
    protected final TvChannel channel;

    public ChannelCardItem(TvChannel channel) {
        // Every getter reads a field of channel, so a null channel makes them throw
        // NullPointerException.
        this.channel = channel;
    }

    public long getId() {
        return channel.id;
    }

    public TvChannel getData() {
        return channel;
    }

    @Override
    public String getTitle() {
        return channel.name;
    }

    /**
     * The channel number, or nothing for the cards that are no channel.
     */
    @Override
    public String getContent() {
        // Example: number 12 shows "12", while 0 or a negative number shows nothing.
        return channel.number > 0 ? String.valueOf(channel.number) : "";
    }

    @Override
    public String getImageUrl() {
        return channel.logo;
    }

    @Override
    public boolean isFav() {
        return channel.isFav;
    }
}
