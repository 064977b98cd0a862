// Stand-in for the media-player library's DecoderUtil (the library is not served here): the decoder and
// buffering choices, kept in SharedPreferences.
package media.player.iptv.core.engine.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class DecoderUtil {

    private static final String PREFS = "media_player_decoder";
    private static final String KEY_DECODER = "decoder";
    private static final String KEY_BUFFER_TYPE = "buffer_type";

    private DecoderUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 0 auto-detect, 1 hardware, 2 software. */
    public static int getDecoder(Context context) {
        return prefs(context).getInt(KEY_DECODER, 0);
    }

    public static void setDecoder(Context context, int decoder) {
        prefs(context).edit().putInt(KEY_DECODER, decoder).apply();
    }

    /** 0 shows the first frame quickly, 1 buffers fully. */
    public static int getBufferType(Context context) {
        return prefs(context).getInt(KEY_BUFFER_TYPE, 0);
    }

    public static void setBufferType(Context context, int bufferType) {
        prefs(context).edit().putInt(KEY_BUFFER_TYPE, bufferType).apply();
    }
}
