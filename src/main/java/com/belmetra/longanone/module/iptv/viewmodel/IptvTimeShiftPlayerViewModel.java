/*
 * Extends the recording player's view model with a time-shift stream. bindTimeShift stores the
 * channel and stream, sets the title, and reads on the disk thread the programme list starting
 * now; it then publishes the title of the airing programme on the main thread. onStartPlayback
 * plays the stored URL, or shows a toast when there is none.
 */
package com.belmetra.longanone.module.iptv.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.player.ui.model.ChannelInfo;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;

/**
 * Plays a channel's time-shift stream, which the portal resolved already. The title is the
 * channel's name and the programme the one that aired when the time shift began. Everything but
 * the stream is as in the recording player.
 */
public class IptvTimeShiftPlayerViewModel extends IptvEpgPlayerViewModel {
    /**
     * Holds the programme line shown with the stream; it is replaced once the guide read finishes.
     */
    protected final ChannelInfo epgData = new ChannelInfo();
    protected TvTimeShift timeShift;

    public IptvTimeShiftPlayerViewModel(Context context,
                                        AppContext appContext,
                                        IAppExecutors executors,
                                        ISettings settings,
                                        IRepository repository,
                                        ActivityTracker navigator) {
        super(context, appContext, executors, settings, repository, navigator);
    }

    /** Must run before the player is attached, which plays the stream. */
    public void bindTimeShift(TvChannel channel, TvTimeShift timeShift) {
        currentChannel = channel;
        this.timeShift = timeShift;
        title.setValue(channel.name);
        // now is captured once, so the read and the check in airingAt use the same instant.
        long now = appContext.now();
        // Asks for one entry from now. No error callback is set, so a failed read leaves epgData
        // unchanged.
        FutureUtil.create(() -> repository.getEpgList(channel, now, 1), executors.getDiskIOExecutor())
                .onSuccess(list -> epgData.setValue(new ChannelInfo.Item(airingAt(list, now))))
                .action(executors.getMainThreadExecutor());
    }

    private String airingAt(List<TvEpg> list, long now) {
        // An empty list, or a first entry that is not airing at now, both give the no_information
        // text.
        return list.isEmpty() || !list.get(0).checkIsNow(now) ? context.getString(R.string.no_information) : list.get(0).title;
    }

    public ChannelInfo getEpgData() {
        return epgData;
    }

    @Override
    protected void onStartPlayback() {
        // A null stream or an empty URL both lead to the toast instead of a play call.
        if (timeShift != null && !TextUtils.isEmpty(timeShift.url)) {
            player.play(timeShift.url);
        } else {
            navigator.showToast(R.string.failure_to_get_the_url_of_time_shift);
        }
    }
}
