/*
 * Reuses the Stalker live TV view model for radio. It points the category manager at radio
 * channels and replaces the default category with the all-radio one. After a channel plays, the
 * category returns to that default. IptvViewModelFactory picks this class for RadioActivity.
 */
package com.belmetra.longanone.module.radio.viewmodel;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.module.iptv.viewmodel.StalkerIptvViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.ui.iptv.data.CategoryManager;
import com.belmetra.longanone.ui.iptv.data.ChannelManager;
import com.belmetra.longanone.ui.iptv.data.EpgWeekList;
import com.belmetra.longanone.ui.iptv.data.EpgWeekSelector;

/**
 * The live TV view model over the radio channels: its categories, default category and channel
 * numbers are the radio ones.
 */
public class RadioViewModel extends StalkerIptvViewModel {

    public RadioViewModel(Context context, AppContext appContext, IAppExecutors executors, ISettings settings, IRepository repository, ActivityTracker navigator, ChannelTracker channelTracker, ChannelManager channelManager, CategoryManager categoryManager, EpgWeekList epgWeekList, EpgWeekSelector epgWeekSelector) {
        super(context, appContext, executors, settings, repository, navigator, channelTracker, channelManager, categoryManager, epgWeekList, epgWeekSelector);
        // Set on the category manager passed in, after the superclass constructor has already run
        // with that manager.
        categoryManager.setType(IptvChannelType.Radio);
    }

    @Override
    protected TvCategory createDefaultCategory() {
        // Built from the context each time it is called, so every call returns a new category
        // object.
        return TvCategory.createRadioAllCategory(context);
    }

    /** The Stalker view model goes back to all TV channels; radio goes back to all radio channels. */
    @Override
    public void playIfChanged(TvChannel channel) {
        // The superclass decides whether the channel changed and plays it. The category is reset
        // afterwards whether or not the channel changed.
        super.playIfChanged(channel);
        // The category is reset to a new all-radio category rather than to the TV one the
        // superclass would use.
        setCategory(createDefaultCategory());
    }
}
