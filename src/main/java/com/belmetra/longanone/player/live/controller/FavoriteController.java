package com.belmetra.longanone.player.live.controller;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.ui.iptv.data.ChannelManager;

/**
 * The Stalker view model's channel loader: StalkerIptvViewModel hands it on as IptvViewModel's
 * ChannelManager.
 */
public class FavoriteController extends ChannelManager {
    public FavoriteController(AppContext appContext, IAppExecutors executors, ISettings settings, IRepository repository) {
        super(appContext, executors, settings, repository);
    }
}
