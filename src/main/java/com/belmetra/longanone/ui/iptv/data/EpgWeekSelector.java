/*
 * Keeps the chosen channel and day and publishes that day's programmes through getList. loading is
 * true while a read runs, and visible is true when the read returned programmes. setChannel and
 * setWeek only store values; load must follow them to read anything. Each load cancels the read
 * before it, runs readDay on the disk executor and calls show on the main thread.
 */
package com.belmetra.longanone.ui.iptv.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.data.ListResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The programmes of one channel on the chosen day, read on the disk executor. When the store has
 * none for that day, the channel's guide is fetched from the portal and stored first.
 */
public class EpgWeekSelector {
    protected final IAppExecutors executors;
    protected final IRepository repository;
    protected final MutableLiveData<ListResult<TvEpg>> list = new MutableLiveData<>(ListResult.empty());
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /** True while a day with programmes is shown. */
    protected final MutableLiveData<Boolean> visible = new MutableLiveData<>(false);
    protected TvChannel channel;
    protected TvEpgWeek week;
    protected ListenableFuture<List<TvEpg>> loadFuture;

    public EpgWeekSelector(IAppExecutors executors, IRepository repository) {
        this.executors = executors;
        this.repository = repository;
    }

    public LiveData<ListResult<TvEpg>> getList() {
        return list;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getVisible() {
        return visible;
    }

    /** Another channel drops the day chosen for the one before, so that day is loaded again. */
    public void setChannel(TvChannel channel) {
        // The same channel, by id, keeps the chosen day and its programmes; a null channel always
        // clears.
        if (this.channel != null && channel != null && this.channel.id == channel.id) return;
        clear();
        this.channel = channel;
    }

    /** Forgets the day and its programmes. */
    public void clear() {
        cancel();
        week = null;
        list.setValue(ListResult.empty());
        visible.setValue(false);
    }

    public TvEpgWeek getWeek() {
        return week;
    }

    public void setWeek(TvEpgWeek week) {
        // Stores the day only; nothing is read until load.
        this.week = week;
    }

    /** Stops a running read. */
    public void cancel() {
        FutureUtil.cancel(loadFuture);
        // loading drops to false at once; the list and visible keep what they showed.
        loading.setValue(false);
    }

    /** Reads the day's programmes of the channel; nothing without both. */
    public void load() {
        TvChannel target = channel;
        TvEpgWeek day = week;
        // target and day are copied, so a later setChannel or setWeek does not change this read.
        if (target == null || day == null) return;
        FutureUtil.cancel(loadFuture);
        loading.setValue(true);
        ListenableFuture<List<TvEpg>> future = FutureUtil.create(() -> readDay(target, day), executors.getDiskIOExecutor())
                .onSuccess(this::show)
                .onFinish(() -> loading.setValue(loadFuture != null && !loadFuture.isDone()))
                .action(executors.getMainThreadExecutor());
        loadFuture = future;
    }

    private void show(List<TvEpg> programmes) {
        list.setValue(ListResult.of(programmes));
        visible.setValue(!programmes.isEmpty());
    }

    protected List<TvEpg> readDay(TvChannel target, TvEpgWeek day) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(day.time);
        // The span runs from local midnight of day.time to the next local midnight in the default
        // time zone. Adding one calendar day gives a 23 or 25 hour span on clock-change days.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long from = start.getTimeInMillis();
        start.add(Calendar.DAY_OF_MONTH, 1);
        long to = start.getTimeInMillis();
        List<TvEpg> programmes = programmesBetween(target, from, to);
        // Only an empty day triggers a fetch: the channel's short guide is stored and the day is
        // read again, which can still come back empty.
        if (programmes.isEmpty()) {
            repository.saveTvEpg(repository.getShortEpg(target));
            programmes = programmesBetween(target, from, to);
        }
        return programmes;
    }

    private List<TvEpg> programmesBetween(TvChannel target, long from, long to) {
        List<TvEpg> programmes = new ArrayList<>();
        for (TvEpg epg : repository.getEpgList(target, from, -1)) {
            // The store is read from the day's start with a count of -1, and programmes starting
            // at or after the next midnight are dropped.
            if (epg.start < to) programmes.add(epg);
        }
        return programmes;
    }
}
