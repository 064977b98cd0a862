/*
 * Ties playback of one PlayerItem to its VodHistory record. A caller sets the loaded history, if
 * any, and then calls start. start seeks to the saved position and schedules a save every
 * SAVE_PERIOD_MILLIS on the main looper; stop cancels that. Position saves, seeks and track
 * choices all go through currentHistory, which builds a record on first need, and through store,
 * which writes it on the disk IO executor. The one VodHistory object is therefore shared between
 * the main thread and that executor.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.ui.playback.item.PlayerItem;

import media.player.iptv.core.engine.api.IptvPlayer;

/**
 * Keeps the history of the movie or episode that plays: while tracking, its position is stored
 * every 5 s and on each seek, with the percent watched as the progress of the vod and the episode.
 * Tracking starts from the position of the history, when it has one; a cleared history starts over.
 * The chosen audio and subtitle tracks are stored with it. Stores run on the disk IO executor.
 */
public class HistoryHelper {
    private static final long SAVE_PERIOD_MILLIS = 5000L;

    private final PlayerItem playState;
    private final IptvPlayer player;
    private final AppContext appContext;
    private final IAppExecutors executors;
    private final IRepository repository;
    /**
     * Bound to the main looper, so saveTask and the player reads in savePosition run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one field, so the same Runnable can be removed in start and stop.
     */
    private final Runnable saveTask = this::savePeriodically;
    private volatile VodHistory history;
    private boolean tracking = false;

    public HistoryHelper(PlayerItem playState, IptvPlayer player, AppContext appContext, IAppExecutors executors,
                         IRepository repository) {
        this.playState = playState;
        this.player = player;
        this.appContext = appContext;
        this.executors = executors;
        this.repository = repository;
    }

    public void start() {
        VodHistory current = history;
        // A position of 0 means there is nothing to resume, so no seek is issued; a cleared
        // history lands here.
        if (current != null && current.position > 0) {
            player.seekTo(current.position);
        }
        tracking = true;
        // Removing the task first keeps a repeated start from queuing a second save loop, which
        // would double the save rate.
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, SAVE_PERIOD_MILLIS);
    }

    public void stop() {
        tracking = false;
        // Removing saveTask ends the self-rescheduling loop of savePeriodically.
        handler.removeCallbacks(saveTask);
    }

    public VodHistory getHistory() {
        return history;
    }

    /** The stored history of what plays now; null when it has none. */
    public void setHistory(VodHistory history) {
        this.history = history;
    }

    /** Playback starts over: the stored position goes back to the beginning. */
    public void clearHistory() {
        VodHistory current = history;
        if (current == null) {
            return;
        }
        // The history object is kept and only its position is zeroed. The next start therefore
        // skips the seek, while the track choices stay stored.
        current.position = 0;
        store(current);
    }

    public void onSeek() {
        // Only seeks between start and stop are stored.
        if (tracking) {
            savePosition();
        }
    }

    public void saveAudioTrack(int trackId) {
        // The history is created if none exists yet, so a track chosen before any position save is
        // still kept.
        VodHistory current = currentHistory();
        current.audioTrackId = trackId;
        store(current);
    }

    public void saveSubtitleTrack(int trackId) {
        VodHistory current = currentHistory();
        current.subtitleId = trackId;
        store(current);
    }

    private void savePeriodically() {
        savePosition();
        // The task reschedules itself after each save, giving a loop every 5 s that runs until
        // stop or the next start removes it.
        handler.postDelayed(saveTask, SAVE_PERIOD_MILLIS);
    }

    private void savePosition() {
        long position = player.getMediaCurrentPosition();
        long duration = player.getMediaDuration();
        VodHistory current = currentHistory();
        // The position is stored even when the duration is unknown.
        current.position = position;
        store(current);
        // A duration of 0 or less means no percent is computed, which also keeps the code from
        // dividing by zero.
        if (duration <= 0) {
            return;
        }
        // For example, position 1800000 ms of duration 6000000 ms gives 1800000 * 100 / 6000000 =
        // 30. The product is taken as a long before the cast, so it does not overflow int.
        int percent = (int) (position * 100 / duration);
        // vod and episode are read on the main thread and captured by the lambda, so the
        // background write uses the objects held at this save.
        Vod vod = playState.vod;
        VodEpisode episode = playState.episode;
        executors.getDiskIOExecutor().execute(() -> {
            vod.process = percent;
            repository.saveVod(vod);
            // A movie has no episode, so only the vod's progress is saved.
            if (episode != null) {
                episode.process = percent;
                repository.saveVodEpisode(episode);
            }
        });
    }

    /** The history of what plays now, made when there is none yet. */
    private VodHistory currentHistory() {
        VodHistory current = history;
        // The new record takes the vod id from the PlayerItem. The season and episode ids are set
        // only when an episode plays, with the season id taken from the item's season when there
        // is one and from the episode otherwise. The record is stored in history so that later
        // calls update the same object.
        if (current == null) {
            current = new VodHistory();
            current.vodId = playState.vod.id;
            if (playState.episode != null) {
                current.seasonDbId = playState.season != null ? playState.season.id : playState.episode.seasonId;
                current.episodeDbId = playState.episode.id;
            }
            current.time = appContext.now();
            history = current;
        }
        return current;
    }

    private void store(VodHistory current) {
        // This passes the live record, not a copy, so the write sees whatever the fields hold when
        // the executor runs it.
        executors.getDiskIOExecutor().execute(() -> repository.saveVodHistory(current));
    }
}
