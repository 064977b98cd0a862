// Stand-in for androidx.tvprovider.media.tv.WatchNextProgram (tvprovider, not served here): an entry of the
// home screen's Watch Next row, as the columns of android.media.tv.TvContract.WatchNextPrograms.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract.WatchNextPrograms;

public final class WatchNextProgram extends BasePreviewProgram {

    private WatchNextProgram(ContentValues values) {
        super(values);
    }

    /** The entry at the cursor's current row, with the columns the cursor holds. */
    public static WatchNextProgram fromCursor(Cursor cursor) {
        return new WatchNextProgram(valuesOf(cursor));
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {

        public Builder setWatchNextType(int watchNextType) {
            mValues.put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long lastEngagementTimeUtcMillis) {
            mValues.put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, lastEngagementTimeUtcMillis);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(mValues));
        }
    }
}
