// Stand-in for the maker's portal client and local store: one day of the programme guide.
package com.belmetra.lib.commons.cherry.api.entiy;

import android.text.format.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TvEpgWeek implements Serializable {
    /** Any moment of the day, in epoch milliseconds. */
    public long time;

    public Date getTime() {
        return new Date(time);
    }

    public boolean isToday() {
        return DateUtils.isToday(time);
    }

    /** The day as the portals name it, e.g. "2024-05-01". */
    public String getApiIdentity() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }
}
