/*
 * Wraps one Vod as a home-row card. Every getter reads the wrapped entity's field at call time and
 * stores nothing of its own, so the card always reflects the Vod's current values.
 */
package com.belmetra.longanone.feature.home.item;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.longanone.ui.rows.model.CardItem;

/**
 * Card of a video on a home row. Its id is the video's, which may be a SpecialIdentity id for the
 * loading, "more" and "no video" cards.
 */
public class VodCardItem extends CardItem {
    /**
     * The only state; every getter reads from it, so it must not be null.
     */
    protected final Vod vod;

    public VodCardItem(Vod vod) {
        this.vod = vod;
    }

    public long getId() {
        return vod.id;
    }

    public Vod getData() {
        return vod;
    }

    @Override
    public String getTitle() {
        return vod.name;
    }

    @Override
    public String getContent() {
        return vod.year;
    }

    @Override
    public String getImageUrl() {
        return vod.image;
    }

    @Override
    public int getProgress() {
        return vod.process;
    }

    @Override
    public boolean isFav() {
        return vod.isFav;
    }
}
