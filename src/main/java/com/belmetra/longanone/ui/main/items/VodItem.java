package com.belmetra.longanone.ui.main.items;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.longanone.feature.home.item.PlaceholderItem;

public class VodItem extends PlaceholderItem {
    public VodItem(Vod vod) {
        super(vod);
    }
}
