package com.belmetra.longanone.player.live.controller;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.ui.iptv.data.CategoryManager;

/**
 * The Stalker view model's category loader: StalkerIptvViewModel hands it on as IptvViewModel's
 * CategoryManager.
 */
public class EpgController extends CategoryManager {
    public EpgController(Context context, IAppExecutors executors, ISettings settings, IRepository repository) {
        super(context, executors, settings, repository);
    }
}
