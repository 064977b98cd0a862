// Stand-in for androidx.tvprovider.media.tv.ChannelLogoUtils (tvprovider, not served here): writes a channel's
// logo through the content resolver to the TV provider.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;

import java.io.IOException;
import java.io.OutputStream;

public final class ChannelLogoUtils {

    private ChannelLogoUtils() {
    }

    /** Stores logo as a PNG under the channel's logo URI; false when it could not be written. */
    public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
        try (OutputStream out = context.getContentResolver()
                .openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            return out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
