/*
 * Builds the days the guide's day picker offers and publishes them through getList; reset empties
 * the list.
 */
package com.belmetra.longanone.ui.iptv.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.ui.recyclerview.data.ListResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days the programme guide offers: a week around today, from DAYS_BEFORE days back (the
 * recordings) to DAYS_AFTER days ahead.
 */
public class EpgWeekList {
    protected static final int DAYS_BEFORE = 3;
    protected static final int DAYS_AFTER = 3;

    protected final AppContext appContext;
    protected final MutableLiveData<ListResult<TvEpgWeek>> list = new MutableLiveData<>(ListResult.empty());

    public EpgWeekList(AppContext appContext) {
        this.appContext = appContext;
    }

    public LiveData<ListResult<TvEpgWeek>> getList() {
        return list;
    }

    public void reset() {
        list.setValue(ListResult.empty());
    }

    /** Publishes the days, counted from the app's clock. */
    public void load() {
        List<TvEpgWeek> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Counting starts from the app's clock, not the device's, moved back DAYS_BEFORE days.
        day.setTimeInMillis(appContext.now());
        day.add(Calendar.DAY_OF_MONTH, -DAYS_BEFORE);
        // With 3 and 3, the loop runs for i = -3 to 3, giving seven days with today fourth. Each
        // day keeps now's time of day, which EpgWeekSelector.readDay cuts to midnight.
        for (int i = -DAYS_BEFORE; i <= DAYS_AFTER; i++) {
            TvEpgWeek week = new TvEpgWeek();
            week.time = day.getTimeInMillis();
            days.add(week);
            // Calendar carries the day steps across month and year ends.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        list.setValue(ListResult.of(days));
    }
}
