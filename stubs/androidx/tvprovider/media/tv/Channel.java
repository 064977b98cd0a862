// Stand-in for androidx.tvprovider.media.tv.Channel (tvprovider, not served here): a home-screen channel, as
// the columns of android.media.tv.TvContract.Channels.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract.Channels;
import android.net.Uri;

public final class Channel {

    private final ContentValues mValues;

    private Channel(ContentValues values) {
        mValues = values;
    }

    /** The channel at the cursor's current row, with the columns the cursor holds. */
    public static Channel fromCursor(Cursor cursor) {
        return new Channel(BasePreviewProgram.valuesOf(cursor));
    }

    /** The row id, or -1 for a channel not read from the provider. */
    public long getId() {
        Long id = mValues.getAsLong(Channels._ID);
        return id == null ? -1 : id;
    }

    public String getPackageName() {
        return mValues.getAsString(Channels.COLUMN_PACKAGE_NAME);
    }

    /**
     * The columns to insert or update, as a copy, without those that only the system may write (browsable,
     * locked, system_approved): the system's TV provider refuses them from an app.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues(mValues);
        values.remove(Channels.COLUMN_BROWSABLE);
        values.remove(Channels.COLUMN_LOCKED);
        values.remove("system_approved");
        return values;
    }

    public static final class Builder {

        private final ContentValues mValues = new ContentValues();

        public Builder setType(String type) {
            mValues.put(Channels.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            mValues.put(Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public Builder setDescription(String description) {
            mValues.put(Channels.COLUMN_DESCRIPTION, description);
            return this;
        }

        public Builder setAppLinkIntentUri(Uri appLinkIntentUri) {
            mValues.put(Channels.COLUMN_APP_LINK_INTENT_URI,
                    appLinkIntentUri == null ? null : appLinkIntentUri.toString());
            return this;
        }

        public Builder setBrowsable(boolean browsable) {
            mValues.put(Channels.COLUMN_BROWSABLE, browsable ? 1 : 0);
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(mValues));
        }
    }
}
