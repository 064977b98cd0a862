/*
 * Holds one VodType, fixed at construction; it defines no equals, so two events for the same type
 * are different objects.
 */
package com.belmetra.longanone.feature.home.event;

import com.belmetra.lib.commons.cherry.api.constants.VodType;

/**
 * Sticky event: the home screen is to focus the section of this VOD type.
 */
public class ScrollTargetEvent {
    private final VodType vodType;

    public ScrollTargetEvent(VodType vodType) {
        this.vodType = vodType;
    }

    public VodType getVodType() {
        return vodType;
    }
}
