// Stand-in for the media-player library's IptvPlayer (the library, a renderer, is not served here): it decodes
// nothing; it keeps the URL, state, position and chosen tracks and reports its state to its listener.
package media.player.iptv.core.engine.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class IptvPlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View surface;
    private PlayerListener listener;
    private String url;
    private int state = STATE_IDLE;
    private boolean playing;
    private boolean released;
    /** Position at resumedAt; while playing the position runs on with the clock. */
    private long position;
    private long resumedAt;
    private int audioTrackId = TrackInfo.NONE.getId();
    private int subtitleTrackId = TrackInfo.NONE.getId();

    IptvPlayer(View surface) {
        this.surface = surface;
    }

    /** Events go to listener on the main looper. */
    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Nothing to set up: there is no decoder. */
    public void prepare() {
    }

    /** A URL with a scheme is taken; anything else is reported as an error by play. */
    public boolean isSupported(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(Uri.parse(url).getScheme());
    }

    /** Plays url from its start: loading, buffering, then ready and playing. */
    public void play(String url) {
        if (released) {
            return;
        }
        this.url = url;
        seekTo(0);
        if (!isSupported(url)) {
            playing = false;
            setState(STATE_IDLE);
            report(new PlayerEvent(PlayerEventType.EVENT_PLAYER_ERROR, null, null, "Unsupported URL: " + url));
            return;
        }
        playing = true;
        report(new PlayerEvent(PlayerEventType.EVENT_IS_LOADING_CHANGED, null, true, null));
        setState(STATE_BUFFERING);
        setState(STATE_READY);
        report(new PlayerEvent(PlayerEventType.EVENT_IS_LOADING_CHANGED, null, false, null));
    }

    /** Plays the last URL again. */
    public void retry() {
        if (url != null) {
            play(url);
        }
    }

    public void stop() {
        position = getMediaCurrentPosition();
        playing = false;
        setState(STATE_IDLE);
    }

    public void pause() {
        position = getMediaCurrentPosition();
        playing = false;
    }

    /** Goes on playing when the player is ready and paused. */
    public void resume() {
        if (!released && state == STATE_READY && !playing) {
            resumedAt = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    /** Stops reporting and takes the player's surface out of its container. */
    public void release() {
        playing = false;
        released = true;
        listener = null;
        if (surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        resumedAt = SystemClock.uptimeMillis();
    }

    /** Nothing is decoded, so the length of the media is not known: 0. */
    public long getMediaDuration() {
        return 0;
    }

    public long getMediaCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - resumedAt : position;
    }

    /** Only the "no track" entry: nothing is decoded, so no track is found. */
    public List<TrackInfo> getAudioTrackList() {
        return Collections.singletonList(TrackInfo.NONE);
    }

    public List<TrackInfo> getSubtitleTrackList() {
        return Collections.singletonList(TrackInfo.NONE);
    }

    public int getCurrentAudioTrackId() {
        return audioTrackId;
    }

    public int getCurrentSubtitleTrackId() {
        return subtitleTrackId;
    }

    public void setAudioTrack(int trackId) {
        audioTrackId = trackId;
    }

    public void setSubtitleTrackId(int trackId) {
        subtitleTrackId = trackId;
    }

    /** No picture is drawn, so there is nothing to scale to the AspectRatio value. */
    public void setSurfaceViewSize(int aspectRatioValue) {
    }

    /** The media type hint; nothing is decoded, so it is not needed. */
    public void setMime(String mime) {
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            report(new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, newState, null, null));
        }
    }

    private void report(PlayerEvent event) {
        mainHandler.post(() -> {
            if (!released && listener != null) {
                listener.onPlayerEvent(this, event);
            }
        });
    }

    public interface PlayerListener {
        void onPlayerEvent(IptvPlayer player, PlayerEvent event);
    }
}
