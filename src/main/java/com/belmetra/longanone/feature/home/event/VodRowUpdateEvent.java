/*
 * Immutable holder of a VOD type, its category and the loaded videos, all fixed at construction.
 */
package com.belmetra.longanone.feature.home.event;

import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;

import java.util.List;

/**
 * Sticky event: the videos of one VOD category are loaded, for its row on the home screen.
 */
public class VodRowUpdateEvent {
    private final VodType vodType;
    private final VodCategory category;
    private final List<Vod> items;

    public VodRowUpdateEvent(VodType vodType, VodCategory category, List<Vod> items) {
        this.vodType = vodType;
        this.category = category;
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through getItems.
        this.items = items;
    }

    public VodType getVodType() {
        return vodType;
    }

    public VodCategory getCategory() {
        return category;
    }

    public List<Vod> getItems() {
        return items;
    }
}
