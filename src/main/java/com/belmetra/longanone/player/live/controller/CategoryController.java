package com.belmetra.longanone.player.live.controller;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.longanone.ui.iptv.data.EpgWeekList;

/**
 * The Stalker view model's list of guide days: StalkerIptvViewModel hands it on as IptvViewModel's
 * EpgWeekList.
 */
public class CategoryController extends EpgWeekList {
    public CategoryController(AppContext appContext) {
        super(appContext);
    }
}
