// Stand-in for androidx.tvprovider.media.tv.PreviewProgram (tvprovider, not served here): a program of a
// home-screen channel, as the columns of android.media.tv.TvContract.PreviewPrograms.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract.PreviewPrograms;

public final class PreviewProgram extends BasePreviewProgram {

    private PreviewProgram(ContentValues values) {
        super(values);
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {

        public Builder setChannelId(long channelId) {
            mValues.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(mValues));
        }
    }
}
