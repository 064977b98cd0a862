package com.belmetra.longanone.player.live.controller;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.ui.iptv.data.EpgWeekSelector;

/**
 * The Stalker view model's loader of a day's programmes: StalkerIptvViewModel hands it on as
 * IptvViewModel's EpgWeekSelector.
 */
public class SearchController extends EpgWeekSelector {
    public SearchController(IAppExecutors executors, IRepository repository) {
        super(executors, repository);
    }
}
