/*
 * Drives an IptvPlayer for the player screen and exposes its state as LiveData: playing, controls
 * visibility, position, duration, progress percent and title. It turns player events into those
 * values and into retries or error dialogs. A main-thread handler carries five message kinds: 1 is
 * the 250 ms progress tick, 2 shows controls after a delay, 3 is a debounced seek, 4 is a prepared
 * check and 5 is a retry. attachPlayer releases any previous player, sets the listener, calls
 * prepare and then onPlayerAttached. startPlayback resets state before a subclass loads the stream
 * in onStartPlayback.
 */
package com.belmetra.longanone.player.ui.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.RetryPolicy;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.livedata.ChannelItem;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.player.ui.options.AspectRatioOptions;

import media.player.iptv.core.engine.api.AspectRatio;
import media.player.iptv.core.engine.api.IptvPlayer;
import media.player.iptv.core.engine.api.PlayerEvent;
import media.player.iptv.core.engine.api.PlayerType;
import media.player.iptv.core.engine.api.TrackInfo;

import java.util.Arrays;
import java.util.List;

public abstract class PlayerViewModel extends ViewModel {
    /**
     * Held for the whole life of the view model.
     */
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final AppContext appContext;
    protected final IAppExecutors executors;
    protected final ISettings settings;
    protected final IRepository repository;
    protected final ActivityTracker navigator;

    /**
     * Set true while the player reports states 1 or 2, while it is loading, or while a retry
     * waits, and false once state 3 or 4 arrives or a final error hides it. While it is true,
     * progress ticks do not publish the position.
     */
    protected final MutableLiveData<Boolean> controlsVisible = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    protected final MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * position divided by one percent of the duration; it can go above 100 when the position
     * passes the duration.
     */
    protected final MutableLiveData<Integer> progressPercent = new MutableLiveData<>(0);
    protected final MutableLiveData<Long> position = new MutableLiveData<>(0L);
    protected final MutableLiveData<Long> duration = new MutableLiveData<>(0L);
    protected final MutableLiveData<PlayerType> playerType = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> isSeries = new MutableLiveData<>(false);
    protected final ChannelItem mediaHelper;
    protected final RetryPolicy retryPolicy;

    protected final Handler handler;
    protected final SeekTracker seekTracker = new SeekTracker();

    protected IptvPlayer player;
    protected AspectRatioOptions aspectRatioOptions;
    /**
     * Read once through an abstract getter inside this constructor, before any subclass field
     * initializer has run.
     */
    protected final long controlsTimeoutMillis;
    /**
     * Zero means each seek uses seekTracker's default step.
     */
    protected long seekStepMillis;
    /**
     * False until onPrepared. Seeking, toggling and track selection do nothing until then, and
     * startPlayback sets it false again.
     */
    protected boolean prepared = false;
    protected ListenableFuture<MediaURL> mediaUrlFuture;

    public PlayerViewModel(Context context,
                           AppContext appContext,
                           IAppExecutors executors,
                           ISettings settings,
                           IRepository repository,
                           ActivityTracker navigator) {
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;
        this.navigator = navigator;

        seekStepMillis = 0L;
        controlsTimeoutMillis = getControlsTimeoutMillis();
        mediaHelper = new ChannelItem(context);
        // The retry limit comes from settings and is read once.
        retryPolicy = new RetryPolicy(settings.getInt(SettingKey.VodPlayerRetryCount));
    }

    public abstract long getControlsTimeoutMillis();

    public LiveData<Long> getDuration() {
        return duration;
    }

    protected void publishDuration() {
        // postValue applies on the main thread later, so a read of duration right after this call
        // still sees the earlier value.
        duration.postValue(player.getMediaDuration());
    }

    protected void onPrepared() {
        prepared = true;
        playing.setValue(true);
        publishDuration();
    }

    public void cancelProgressUpdate() {
        handler.removeMessages(1);
    }

    public abstract void playPrevious();
    public abstract void playNext();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pending messages are removed before release, so none of them reaches a released player
        // afterwards.
        handler.removeCallbacksAndMessages(null);
        if (player == null) {
            return;
        }

        player.release();
    }

    public boolean handleMessage(Message msg) {
        // Only the progress and loading messages are handled without a player
        if (msg.what != 1 && msg.what != 2 && player == null) {
            return true;
        }

        switch (msg.what) {
            case 5:
                player.retry();
                break;
            // Sent 1 s after state 3. It resets the retry count and marks playback prepared only
            // once, and only if the player is actually playing.
            case 4:
                retryPolicy.reset();
                if (prepared || !player.isPlaying()) {
                    break;
                }

                onPrepared();
                break;
            case 3:
                // seekBy stores the target as a boxed Long in obj.
                long position = (long) msg.obj;
                seekToPosition(position);
                break;
            case 2:
                controlsVisible.setValue(true);
                break;
            case 1:
                updateProgress();
                break;
        }
        return true;
    }

    protected void seekToPosition(long position) {
        player.seekTo(position);
        scheduleProgressUpdate();
        seekTracker.reset();
    }

    public LiveData<Boolean> getControlsVisible() {
        return controlsVisible;
    }

    public LiveData<Boolean> getPlaying() {
        return playing;
    }

    public LiveData<PlayerType> getPlayerType() {
        return playerType;
    }

    public void updatePlayerType() {
        playerType.setValue(getDefaultPlayerType());
    }

    public ChannelItem getMediaHelper() {
        return mediaHelper;
    }

    public LiveData<Long> getPosition() {
        return position;
    }

    public LiveData<Integer> getProgressPercent() {
        return progressPercent;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    protected void updateProgress() {
        // The position is published only while controls are hidden. The reschedule keeps ticks
        // running until cancelProgressUpdate or a handler clear stops them.
        if (ValueUtil.isFalse(controlsVisible)) {
            publishPosition(player.getMediaCurrentPosition());
        }
        scheduleProgressUpdate();
    }

    /**
     * With a positive timeout, showing is deferred through message 2 and each call restarts the
     * wait. Hiding cancels a pending show. Example: with a 1000 ms timeout, loading that ends
     * after 600 ms never shows the controls.
     */
    protected void updateControlsVisibility(boolean visible) {
        if (visible) {
            if (controlsTimeoutMillis <= 0) {
                controlsVisible.setValue(true);
            } else {
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, controlsTimeoutMillis);
            }
            return;
        }

        handler.removeMessages(2);
        controlsVisible.setValue(false);
    }

    public void showAspectRatioDialog() {
        // Built once, with the selection taken from getAspectRatio at the first call; later calls
        // reopen the same object.
        if (aspectRatioOptions == null) {
            List<AspectRatio> aspectRatios = Arrays.asList(AspectRatio.values());
            aspectRatioOptions = new AspectRatioOptions(aspectRatios, getAspectRatio().name());
            aspectRatioOptions.setOnResult(this::onAspectRatioSelected);
        }

        navigator.openStringPicker(aspectRatioOptions);
    }

    private void onAspectRatioSelected(OptionListData data) {
        // The value is the enum name stored by AspectRatioOptions, so valueOf maps it back to the
        // constant.
        onAspectRatioChanged(AspectRatio.valueOf((String) data.getSelected().getValue()));
        updateSurfaceSize();
    }

    protected void onAspectRatioChanged(AspectRatio aspectRatio) {}

    public abstract AspectRatio getAspectRatio();

    public abstract PlayerType getDefaultPlayerType();

    public void showTrackSelection() {
        if (!prepared) {
            return;
        }

        List<TrackInfo> audioTracks = player.getAudioTrackList();
        List<TrackInfo> subtitleTracks = player.getSubtitleTrackList();

        int currentAudioTrackId = player.getCurrentAudioTrackId();
        // Falls back to the id of TrackInfo.NONE when no track has the current id; the subtitle
        // index below does the same.
        int audioIndex = ValueUtil.index(audioTracks,
                (index, option) -> option.getId() == currentAudioTrackId, TrackInfo.NONE.getId());

        int currentSubtitleTrackId = player.getCurrentSubtitleTrackId();
        int subtitleIndex = ValueUtil.index(subtitleTracks,
                (index, option) -> option.getId() == currentSubtitleTrackId, TrackInfo.NONE.getId());

        navigator.openTrackPicker(audioTracks, audioIndex, subtitleTracks, subtitleIndex);
    }

    public void scheduleProgressUpdate() {
        // Replacing any pending tick keeps exactly one progress tick queued.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 250);
    }
    
    public void onPlayerEvent(IptvPlayer iptvPlayer, PlayerEvent event) {
        switch (event.getType()) {
            case EVENT_PLAYBACK_STATE_CHANGED:
                switch (event.getIntValue()) {
                    case 2:
                    case 1:
                        updateControlsVisibility(true);
                        break;
                    case 3:
                        updateControlsVisibility(false);
                        // The prepared check runs 1 s after state 3 and is not cancelled by a
                        // later state change.
                        handler.sendEmptyMessageDelayed(4, 1000);
                        break;
                    case 4:
                        updateControlsVisibility(false);
                        onPlaybackEnded();
                        break;
                }
                break;
            case EVENT_IS_LOADING_CHANGED:
                updateControlsVisibility(event.getBoolValue());
                break;
            case EVENT_PLAYER_ERROR:
                // The retry policy is consulted on each error; only when it refuses are the
                // controls hidden and an error shown, with navigator.retry as the action.
                if (retryPolicy.canRetry()) {
                    scheduleRetry();
                    break;
                }

                updateControlsVisibility(false);
                if (TextUtils.isEmpty(event.getErrorMessage())) {
                    navigator.showErrorResId(R.string.msg_can_not_play_the_current_video, navigator::retry);
                } else {
                    navigator.showErrorMessage(event.getErrorMessage(), navigator::retry);
                }
                break;
        }
    }

    public abstract void onPlaybackEnded();

    public void togglePlayback() {
        if (!prepared) {
            return;
        }

        // The LiveData is updated before the player call, so observers change at once.
        if (player.isPlaying()) {
            playing.setValue(false);
            player.pause();
            return;
        }

        playing.setValue(true);
        player.resume();
    }

    public void updateSurfaceSize() {
        player.setSurfaceViewSize(getAspectRatio().getValue());
    }

    /**
     * Plays the stream again from its start: attaching the player, a retry, resume and start over
     * call it, so it publishes the playing state and shows loading while onStartPlayback gets the
     * stream.
     */
    public void startPlayback() {
        // Clears every pending tick, seek, show, prepared check and retry from the previous
        // stream.
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        retryPolicy.reset();
        playing.setValue(true);
        updateControlsVisibility(true);

        onStartPlayback();
    }

    protected abstract void onStartPlayback();

    public void start() {
        // Requires an attached player; setupPlayer calls it right after storing one.
        player.prepare();
    }

    public abstract void play();

    /** Closes the player screen. */
    public void close() {
        navigator.finish();
    }

    public void release() {
        // Without a player this only clears the handler and cancels the URL request. With one, the
        // player is released and the reference is dropped, so later player-dependent messages are
        // skipped.
        handler.removeCallbacksAndMessages(null);
        FutureUtil.cancel(mediaUrlFuture);
        if (player == null) {
            return;
        }

        player.release();
        player = null;
    }

    public void scheduleRetry() {
        // Controls show at once, and repeated errors replace the pending retry, so one retry runs
        // 500 ms after the latest error.
        controlsVisible.setValue(true);
        handler.removeMessages(5);
        handler.sendEmptyMessageDelayed(5, 500);
    }

    public void attachPlayer(IptvPlayer player) {
        release();
        setupPlayer(player);
    }

    protected void seekBy(long position) {
        // The target is clamped to between 0 and 10 s before the end. Example: with a duration of
        // 600000 ms, a target of 595000 becomes 590000, and -5000 becomes 0.
        long targetPosition = ValueUtil.getLimitValue(position, 0L,  player.getMediaDuration() - 10000);
        handler.removeMessages(3);

        // The target is published at once while the real seek waits 500 ms, and each new press
        // replaces it, so quick presses end in a single seek.
        publishPosition(targetPosition);

        Message msg = handler.obtainMessage(3, targetPosition);
        handler.sendMessageDelayed(msg, 500);
    }

    protected void publishPosition(long position) {
        this.position.postValue(position);
        publishDuration();

        // Example: a duration of 600000 gives a one percent step of 6000, so a position of 90000
        // yields 15. Durations under 100 ms give 0 percent.
        long onePercent = ValueUtil.getValue(duration.getValue(), 0L) / 100;
        if (onePercent <= 0) {
            progressPercent.postValue(0);
        } else {
            progressPercent.postValue((int) (position / onePercent));
        }
    }

    public void seekBackward() {
        if (!prepared) {
            return;
        }

        cancelProgressUpdate();
        // Starts from the last published position, which seekBy has already moved, so presses made
        // before the delayed seek add up.
        long position = ValueUtil.getValue(this.position.getValue(), player.getMediaCurrentPosition());
        long step = seekStepMillis > 0 ? seekStepMillis :seekTracker.getDefaultStep();
        seekBy(position - step);
    }

    public void seekForward() {
        if (!prepared) {
            return;
        }

        cancelProgressUpdate();
        long position = ValueUtil.getValue(this.position.getValue(), player.getMediaCurrentPosition());
        long step = seekStepMillis > 0 ? seekStepMillis :seekTracker.getDefaultStep();
        seekBy(position + step);
    }

    protected abstract void onPlayerAttached();

    public void setupPlayer(IptvPlayer player) {
        // The listener is set before prepare so that no early event is missed.
        this.player = player;
        this.player.setPlayerListener(this::onPlayerEvent);
        start();

        onPlayerAttached();
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<Boolean> isPlaying() {
        return playing;
    }

    /** The media helper, whose value describes what plays. */
    public LiveData getTrackItem() {
        return mediaHelper;
    }

    /** Only a series has a next episode to play. */
    public LiveData<Boolean> getNextVisible() {
        return isSeries;
    }
}
