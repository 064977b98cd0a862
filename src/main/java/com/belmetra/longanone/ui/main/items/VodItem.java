/*
 * Wraps a Vod as a home-row card, with VodCardItem's behaviour unchanged.
 */
package com.belmetra.longanone.ui.main.items;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.longanone.feature.home.item.VodCardItem;

public class VodItem extends VodCardItem {
    public VodItem(Vod vod) {
        super(vod);
    }
}
