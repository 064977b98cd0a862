/*
 * Stalker flavour of the IPTV view model: it disables the placeholder and builds the player menu,
 * adding TimeShift only for a playing channel with DVR. It fills the current and next programme
 * LiveData from an EPG list, and resets them to "no information" when no entry is usable. After
 * each playIfChanged it switches the category to the all-channels category.
 */
package com.belmetra.longanone.module.iptv.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.ui.iptv.data.CategoryManager;
import com.belmetra.longanone.ui.iptv.data.ChannelManager;
import com.belmetra.longanone.ui.iptv.data.EpgWeekList;
import com.belmetra.longanone.ui.iptv.data.EpgWeekSelector;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;

public class StalkerIptvViewModel extends IptvViewModel {

    public StalkerIptvViewModel(Context context, AppContext appContext, IAppExecutors executors, ISettings settings, IRepository repository, ActivityTracker navigator, ChannelTracker channelTracker, ChannelManager channelManager, CategoryManager categoryManager, EpgWeekList epgWeekList, EpgWeekSelector epgWeekSelector) {
        super(context, appContext, executors, settings, repository, navigator, channelTracker, channelManager, categoryManager, epgWeekList, epgWeekSelector);
        placeholder.setEnabled(false);
    }

    @Override
    protected List<PlayerMenuItem> defaultMenuTypes() {
        List<PlayerMenuItem> items = new ArrayList<>();
        items.add(PlayerMenuItem.Epg);
        items.add(PlayerMenuItem.Fav);
        items.add(PlayerMenuItem.Search);
        items.add(PlayerMenuItem.AspectRatio);
        items.add(PlayerMenuItem.AudioTrack);
        items.add(PlayerMenuItem.Subtitle);
        items.add(PlayerMenuItem.Screensaver);
        items.add(PlayerMenuItem.EditCategory);
        // The channel is read when the menu is built, so a null or non-DVR channel at that moment
        // leaves TimeShift out. The items are added in a fixed order, with TimeShift between
        // EditCategory and ClearHistory.
        TvChannel channel = playingChannel.getValue();
        if (channel != null && channel.hasDvr) {
            items.add(PlayerMenuItem.TimeShift);
        }
        items.add(PlayerMenuItem.ClearHistory);
        return items;
    }

    @Override
    public void resetEpgInfo() {
        // The titles show the "no information" text, times and the description become empty, and
        // progress becomes 0.
        String noInfo = context.getString(R.string.no_information);
        epgTime.setValue("");
        epgTitle.setValue(noInfo);
        epgDescription.setValue("");
        epgProgress.setValue(0);

        nextEpgTitle.setValue(noInfo);
        nextEpgTime.setValue("");

        nextNextEpgTitle.setValue(noInfo);
        nextNextEpgTime.setValue("");
    }

    @Override
    protected void showEpgInfo(List<TvEpg> epgList) {
        long now = appContext.now();
        // Marks the programme airing now, falling back to the first entry
        int i = epgList.size() - 1;
        // The scan runs from the last entry down, so if several entries claim to be on now, the
        // latest one is chosen. The chosen entry's isNow flag is set, which changes the caller's
        // list.
        while (i >= 0) {
            TvEpg item = epgList.get(i);
            if (item.checkIsNow(now)) {
                item.isNow = true;
                break;
            }
            i--;
        }
        // With no match the loop leaves i at -1, so the first entry is shown. For example, in a
        // 3-entry list with nothing airing, entry 0 is current and entry 1 is next.
        if (i < 0) {
            i = 0;
        }
        int nextIndex = i + 1;

        TvEpg epg = ValueUtil.getListValue(epgList, i);
        // A null entry at the chosen index, as an empty list can give, falls back to resetEpgInfo.
        if (epg == null) {
            resetEpgInfo();
            return;
        }

        epgTime.setValue(epg.formatEpgStartTime(context) + " - " + epg.formatEpgStopTime(context));
        epgTitle.setValue(epg.title);
        if (TextUtils.isEmpty(epg.description)) {
            epgDescription.setValue(context.getString(R.string.no_information));
        } else {
            epgDescription.setValue(epg.description);
        }
        // Progress is computed by the entry itself for the same instant used to pick it.
        epgProgress.setValue(epg.calProcess(now));

        TvEpg nextEpg = ValueUtil.getListValue(epgList, nextIndex);
        // Without a following entry the next fields keep their earlier values, and the next-next
        // fields are never set here.
        if (nextEpg != null) {
            nextEpgTime.setValue(nextEpg.formatEpgStartTime(context) + " - " + nextEpg.formatEpgStopTime(context));
            nextEpgTitle.setValue(nextEpg.title);
        }
    }

    @Override
    public void playIfChanged(TvChannel channel) {
        super.playIfChanged(channel);
        // The category is set after the base call returns, on every call whether or not the
        // channel changed.
        setCategory(TvCategory.createAllCategory(context));
    }
}
