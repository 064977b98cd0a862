// Stand-in for the maker's portal client and local store: one programme of a channel's guide.
package com.belmetra.lib.commons.cherry.api.entiy;

import android.content.Context;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TvEpg implements Serializable {
    public long id;
    /** The portal's id of the programme. */
    public String apiId;
    public long channelId;
    public String title;
    public String description;
    /** Start and stop in epoch milliseconds. */
    public long start;
    public long stop;
    /** A recording of the programme can be played. */
    public boolean hasDvr;
    public boolean isNow;

    public boolean checkIsNow(long now) {
        return start <= now && now < stop;
    }

    /** Percent of the programme that has run at now, 0 to 100. */
    public int calProcess(long now) {
        if (stop <= start || now <= start) return 0;
        if (now >= stop) return 100;
        return (int) ((now - start) * 100 / (stop - start));
    }

    public int calProcess() {
        return calProcess(System.currentTimeMillis());
    }

    public String formatEpgStartTime(Context context) {
        return time(start);
    }

    public String formatEpgStopTime(Context context) {
        return time(stop);
    }

    /** "10:00 - 11:00  Title". */
    public CharSequence formatEpg(Context context) {
        return time(start) + " - " + time(stop) + "  " + (title == null ? "" : title);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(millis);
    }
}
