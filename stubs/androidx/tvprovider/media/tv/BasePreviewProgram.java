// Stand-in for androidx.tvprovider.media.tv.BasePreviewProgram (tvprovider, not served here): the part that
// PreviewProgram and WatchNextProgram share, the android.media.tv.TvContract columns of one program row.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract.PreviewPrograms;
import android.net.Uri;

public abstract class BasePreviewProgram {

    protected final ContentValues mValues;

    BasePreviewProgram(ContentValues values) {
        mValues = values;
    }

    /**
     * Copies every column of the row, each as a string (blobs as bytes), where the library's
     * fromCursor reads only the columns it knows, each by its own type.
     */
    static ContentValues valuesOf(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return values;
    }

    /** The row id, or -1 for a program not read from the provider. */
    public long getId() {
        Long id = mValues.getAsLong(PreviewPrograms._ID);
        return id == null ? -1 : id;
    }

    public String getPackageName() {
        return mValues.getAsString(PreviewPrograms.COLUMN_PACKAGE_NAME);
    }

    public Uri getIntentUri() {
        String uri = mValues.getAsString(PreviewPrograms.COLUMN_INTENT_URI);
        return uri == null ? null : Uri.parse(uri);
    }

    /** The columns to insert or update, as a copy. */
    public ContentValues toContentValues() {
        // Keeps the browsable column, which the library's toContentValues leaves out of its copy.
        return new ContentValues(mValues);
    }

    /** Each setter puts one column; PreviewPrograms and WatchNextPrograms name them alike. */
    public abstract static class Builder<T extends Builder<T>> {

        protected final ContentValues mValues = new ContentValues();

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setType(int type) {
            mValues.put(PreviewPrograms.COLUMN_TYPE, type);
            return self();
        }

        public T setTitle(String title) {
            mValues.put(PreviewPrograms.COLUMN_TITLE, title);
            return self();
        }

        public T setDescription(String description) {
            mValues.put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return self();
        }

        public T setPosterArtUri(Uri posterArtUri) {
            mValues.put(PreviewPrograms.COLUMN_POSTER_ART_URI, posterArtUri == null ? null : posterArtUri.toString());
            return self();
        }

        public T setIntentUri(Uri intentUri) {
            mValues.put(PreviewPrograms.COLUMN_INTENT_URI, intentUri == null ? null : intentUri.toString());
            return self();
        }

        public T setInternalProviderId(String internalProviderId) {
            mValues.put(PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return self();
        }

        public T setPosterArtAspectRatio(int ratio) {
            mValues.put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
            return self();
        }

        public T setThumbnailAspectRatio(int ratio) {
            mValues.put(PreviewPrograms.COLUMN_THUMBNAIL_ASPECT_RATIO, ratio);
            return self();
        }
    }
}
