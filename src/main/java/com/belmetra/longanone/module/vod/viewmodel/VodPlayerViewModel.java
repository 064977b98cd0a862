/*
 * Drives movie and series playback on top of PlayerViewModel. setPlayData fills playState and, for
 * a series, binds the season and episode controllers; setupPlayer then builds a HistoryHelper
 * around that state. Once a media URL is attached, onPlayerAttached reads saved history on the
 * disk IO executor and either starts playback at once or goes through a resume dialog that is
 * shown once, with its choice reused for later episodes. Changing episode cancels loading, stops
 * the player and history tracking, fetches a new URL and runs the same attach path.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.paging.PagedList;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.common.ListResultUtil;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.livedata.ChannelItem;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;
import com.belmetra.longanone.ui.vod.episode.EpisodeController;
import com.belmetra.longanone.ui.vod.episode.SeasonController;
import com.belmetra.longanone.ui.playback.item.PlayerItem;
import com.belmetra.longanone.playback.options.ResumeOption;

import media.player.iptv.core.engine.api.AspectRatio;
import media.player.iptv.core.engine.api.IptvPlayer;
import media.player.iptv.core.engine.api.PlayerType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class VodPlayerViewModel extends PlayerViewModel {
    protected final ChannelTracker vodReporter;
    protected final SeasonController seasonController;
    protected final EpisodeController episodeController;
    protected final QLog log = QLog.build(VodPlayerViewModel.class);

    public VodPlayerViewModel(
            Context context,
            AppContext appContext,
            IAppExecutors executors,
            ISettings settings,
            IRepository repository,
            SeasonController seasonController,
            EpisodeController episodeController,
            ActivityTracker messenger,
            ChannelTracker vodReporter) {
        super(context, appContext, executors, settings, repository, messenger);
        this.vodReporter = vodReporter;
        this.seasonController = seasonController;
        this.episodeController = episodeController;
        // The controls show the season of an episode beside its title.
        mediaHelper.addSource(seasonTitleLive, season -> mediaHelper.setValue(new ChannelItem.ChannelInfo(season, season)));
    }

    /**
     * Decides in prepareHistory whether saved history is used as is, cleared, or offered through
     * the resume dialog; AskWhenPlay by default.
     */
    protected ResumeOption resumeMode = ResumeOption.AskWhenPlay;
    /**
     * The season name fed into mediaHelper by the source added in the constructor; setPlayData
     * sets it for a series.
     */
    protected final MutableLiveData<String> seasonTitleLive = new MutableLiveData<>();
    public AspectRatio aspectMode = AspectRatio.Auto;

    /**
     * The current vod, season, episode index, episode and media URL. setPlayData replaces it,
     * playEpisode updates parts of it, and the playback, history and episode methods read it.
     */
    protected PlayerItem playState;
    protected HistoryHelper historyHelper;

    /**
     * Queues dispatchStartMode on the main thread executor.
     */
    protected void postStartMode() {
        executors.getMainThreadExecutor().execute(this::dispatchStartMode);
    }

    @Override
    public AspectRatio getAspectRatio() {
        return aspectMode;
    }

    @Override
    protected void onAspectRatioChanged(AspectRatio aspectRatio) {
        aspectMode = aspectRatio;
    }

    /**
     * Set once the resume dialog has been shown. Later resume requests, such as for the next
     * episode, reuse startMode instead of asking again.
     */
    protected boolean historyPrompted = false;
    /**
     * The last choice from the resume dialog. dispatchStartMode acts only on Resume and StartOver.
     */
    protected ResumeOption startMode = ResumeOption.StartOver;

    @Override
    public PlayerType getDefaultPlayerType() {
        // The default engine comes from the stored VOD player setting, mapped by
        // PlayerType.fromValue.
        return PlayerType.fromValue(settings.getInt(SettingKey.VodDefaultPlayer));
    }

    @Override
    public void startPlayback() {
        super.startPlayback();
        navigator.onPlayRequested();
    }

    /** Shows the player's controls. */
    @Override
    public void play() {
        navigator.openPlayer(navigator::showPlayer);
    }

    @Override
    public void close() {
        navigator.finish();
    }

    @Override
    public void onPlaybackEnded() {
        // A movie closes the player when it ends. A series moves to the next episode only when
        // vod.process is at least 98, for example 99; below that, the end is ignored.
        switch (playState.vod.vodType) {
            case Movie: {
                navigator.finish();
                break;
            }
            case Series: {
                if (playState.vod.process < 98) {
                    break;
                }

                playNext();
                break;
            }
        }
    }

    @Override
    protected void onPrepared() {
        super.onPrepared();

        // After base preparation, progress is refreshed and history tracking starts. If saved
        // history exists, its audio and subtitle tracks are reapplied wherever they differ from
        // the player's current ones.
        updateProgress();

        historyHelper.start();

        VodHistory history = historyHelper.getHistory();
        if (history == null) {
            return;
        }
        if (player.getCurrentAudioTrackId() != history.audioTrackId) {
            player.setAudioTrack(history.audioTrackId);
        }
        if (player.getCurrentSubtitleTrackId() != history.subtitleId) {
            player.setSubtitleTrackId(history.subtitleId);
        }
    }

    @Override
    protected void seekToPosition(long pos) {
        super.seekToPosition(pos);

        // Seeks are also reported to historyHelper.
        historyHelper.onSeek();
    }

    /**
     * Runs on the disk IO executor after play starts. For a series, every episode's playing flag
     * is cleared first, so only this episode ends up marked playing, with process 1. The vod is
     * then flagged as history and stamped with appContext.now(). Its process is raised to at least
     * 1: process 0 becomes 1, while process 40 stays 40.
     */
    private void saveProgress() {
        if (playState.vod.vodType == VodType.Series) {
            repository.setAllVodEpisodeNotPlaying();

            VodEpisode episode = playState.episode;
            episode.isPlaying = true;
            episode.process = 1;
            repository.saveVodEpisode(episode);
        }
        Vod vod = playState.vod;
        vod.isHistory = true;
        vod.addHistoryTime = appContext.now();
        if (vod.process <= 0) {
            vod.process = 1;
        }
        repository.saveVod(vod);
    }

    @Override
    protected void onStartPlayback() {
        // If the current engine cannot play the URL, this attempt stops. With ExoPlayer as the
        // default, the playerType value switches to VLC. With any other default, an
        // unsupported-format error is shown and the player finishes when it is dismissed.
        if (!player.isSupported(playState.mediaUrl.cmd)) {
            if (getDefaultPlayerType() == PlayerType.ExoPlayer) {
                playerType.setValue(PlayerType.VlcPlayer);
                log.e("auto change the player: " + PlayerType.VlcPlayer);
            } else {
                log.e("not support: " + playState.mediaUrl.cmd);
                navigator.showErrorResId(R.string.msg_not_support_format, navigator::finish);
            }
            return;
        }

        player.play(playState.mediaUrl.cmd);

        // Progress is saved only after play has been called. The chain has no success or error
        // handler.
        FutureUtil
                .create(this::saveProgress, executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    @Override
    public void setupPlayer(IptvPlayer player) {
        // The helper takes the current playState, so setPlayData must run before setupPlayer for
        // it to track the right item.
        historyHelper = new HistoryHelper(
                playState,
                player,
                appContext,
                executors,
                repository);
        super.setupPlayer(player);
    }

    @Override
    public void release() {
        super.release();
        // historyHelper is null when setupPlayer was never called.
        if (historyHelper == null) {
            return;
        }
        historyHelper.stop();
    }

    /**
     * Loads a chosen season's episodes. For the season now playing, the page comes from the
     * playing episode: index 30 gives 30 / 14 + 1 = 3. Any other season starts at page 0.
     */
    public void selectSeason(VodSeason season) {
        episodeController.setSeason(season);
        episodeController.reset();

        int page = 0;
        if (season.id.equals(playState.season.id)) {
            // 14 episodes per page
            page = playState.episodeIndex / 14 + 1;
        }
        episodeController.setPage(page);

        refreshEpisodeList();
    }

    public void refreshEpisodeList() {
        episodeController.load();
    }

    public void refreshSeasons() {
        seasonController.load();
    }

    public void selectAudioTrack(int track) {
        if (track != player.getCurrentAudioTrackId()) {
            player.setAudioTrack(track);

            historyHelper.saveAudioTrack(track);
        }
    }

    public void selectSubtitleTrack(int track) {
        if (track != player.getCurrentSubtitleTrackId()) {
            player.setSubtitleTrackId(track);

            historyHelper.saveSubtitleTrack(track);
        }
    }

    @Override
    public long getControlsTimeoutMillis() {
        return 2000;
    }

    protected final List<VodEpisode> episodeList = new ArrayList<>();

    public LiveData<PagedList<VodSeason>> getSeasonListLiveData() {
        return seasonController.getListLiveData();
    }

    public LiveData<PagedList<VodEpisode>> getEpisodeListLiveData() {
        return episodeController.getListLiveData();
    }

    public LiveData<Boolean> getSeasonLoadingLiveData() {
        return seasonController.getLoadingLiveData();
    }

    public LiveData<Boolean> getEpisodeLoadingLiveData() {
        return episodeController.getLoadingLiveData();
    }

    public LiveData<Boolean> getSeasonsLoading() {
        return seasonController.getLoadingLiveData();
    }

    public LiveData<Boolean> getEpisodesLoading() {
        return episodeController.getLoadingLiveData();
    }

    /** Shows where playback resumes until it starts there. */
    protected void setResumePosition(long resumePosition) {
        // The value is written to the shared position LiveData.
        position.setValue(resumePosition);
    }

    public void refreshEpisodes() {
        episodeController.reload();
    }

    /**
     * Clears the episode selection and resets both controllers before loading seasons anew, then
     * tells the navigator.
     */
    public void reloadSeasons() {
        episodeController.clearSelection();
        episodeController.reset();
        seasonController.reset();
        seasonController.load();
        navigator.onSeasonsReloaded();
    }

    /**
     * Returns true only when a fetch for a different episode starts. Pending episode loading is
     * cancelled first. An empty list, an out-of-range index, a null entry or the episode already
     * playing all return false. A valid index still records the season and index before the
     * episode check.
     */
    public boolean playEpisode(int episodeIndex) {
        episodeController.cancelLoading();

        Vod vod = playState.vod;
        List<VodEpisode> episodeList = ListResultUtil.getList(episodeController.getListLiveData());
        if (ValueUtil.isListEmpty(episodeList)) {
            return false;
        }

        if (episodeIndex >= 0 && episodeIndex < episodeList.size()) {
            playState.season = episodeController.getSeason();
            playState.episodeIndex = episodeIndex;

            VodEpisode episode = episodeList.get(episodeIndex);
            if (episode == null || playState.episode.id.equals(episode.id)) {
                return false;
            }
            playState.episode = episode;

            // The old episode's position, duration, history tracking and player output are reset
            // before the new URL is fetched. mediaUrlFuture is replaced, and its result reaches
            // onMediaUrlReady or onMediaUrlError on the main thread.
            position.setValue(0L);
            duration.setValue(0L);
            historyHelper.stop();

            player.stop();
            updateControlsVisibility(true);

            mediaUrlFuture = executors.getNormalExecutor().submit(() -> fetchMediaUrl(vod));
            FutureUtil.create(mediaUrlFuture)
                    .onSuccess(this::onMediaUrlReady)
                    .onError(this::onMediaUrlError)
                    .action(executors.getMainThreadExecutor());
            return true;
        }
        return false;
    }

    /**
     * Reads playState.episode when it runs; playEpisode sets that field before submitting.
     */
    private MediaURL fetchMediaUrl(Vod vod) throws Exception {
        return repository.getEpisodeMovieUrl(
                vod,
                episodeController.getSeason(),
                playState.episode);
    }

    /**
     * Stores the new URL and title, then reruns the attach path, which reads history and decides
     * how to start.
     */
    private void onMediaUrlReady(MediaURL mediaURL) {
        playState.mediaUrl = mediaURL;
        title.setValue(mediaURL.name);

        onPlayerAttached();
    }

    private void onMediaUrlError(Throwable throwable) {
        // Loading is cleared in every case. A cancelled fetch ends silently, while any other error
        // shows a message and finishes the player.
        loading.setValue(false);
        if (throwable instanceof CancellationException) {
            return;
        }
        navigator.showErrorResId(R.string.msg_can_not_get_the_url_of_the_video, navigator::finish);
    }

    public void setPlayData(PlayerItem state) {
        // Without a vod or a media URL, the player closes. For a series, the episode page is
        // episodeIndex / 14 + 1, so index 20 gives page 2. The season title is published, and the
        // episode controller is set up with auto load off before one explicit load. Each accepted
        // item is reported to vodReporter.
        if (state.vod == null || state.mediaUrl == null) {
            navigator.finish();
            return;
        }
        playState = state;

        title.setValue(state.mediaUrl.name);

        switch (state.vod.vodType) {
            case Movie: {
                isSeries.setValue(false);

                break;
            }
            case Series: {
                isSeries.setValue(true);

                int pageIndex = state.episodeIndex / 14 + 1;
                seasonTitleLive.setValue(state.season.name);
                seasonController.bindVod(state.vod);

                episodeController.setPage(pageIndex);
                episodeController.setAutoLoad(false);
                episodeController.setVod(state.vod);
                episodeController.setSeason(state.season);
                episodeController.load();
                break;
            }
        }

        vodReporter.report(state.vod);
    }

    public PlayerItem getPlayData() {
        return playState;
    }

    @Override
    public void playNext() {
        // Plays the next index. When fewer than 8 loaded episodes remain past it, more are
        // requested: with 14 loaded and index 7, 14 - 7 = 7, so a load starts.
        int episodeIndex = playState.episodeIndex + 1;
        playEpisode(episodeIndex);

        if (ListResultUtil.getList(getEpisodeListLiveData()).size() - episodeIndex < 8) {
            refreshEpisodeList();
        }
    }

    @Override
    public void playPrevious() {
        // At the first episode the index becomes -1, which playEpisode rejects.
        int episodeIndex = playState.episodeIndex - 1;
        playEpisode(episodeIndex);
    }

    public void requestResume() {
        // The first request shows the resume dialog and hands its answer to setStartMode; later
        // requests replay the stored startMode.
        if (historyPrompted) {
            postStartMode();
            return;
        }

        historyPrompted = true;
        navigator.showResumeDialog(this::setStartMode);
    }

    /**
     * History is read on the disk IO executor. A true result calls startPlayback(), which ends in
     * navigator.onPlayRequested(). A false result leaves starting to the resume dialog path.
     */
    @Override
    protected void onPlayerAttached() {
        FutureUtil
                .create(this::prepareHistory, executors.getDiskIOExecutor())
                .onSuccess(this::onHistoryPrepared)
                .action(executors.getMainThreadExecutor());
    }

    private void dispatchStartMode() {
        // AskWhenPlay, or any other value, leaves playback unstarted.
        switch (startMode) {
            case Resume:
                resume();
                break;
            case StartOver:
                startOver();
                break;
            default:
                break;
        }
    }

    private void setStartMode(ResumeOption resumeOption) {
        startMode = resumeOption;
        postStartMode();
    }

    public void resume() {
        startPlayback();
    }

    /**
     * Unlike resume(), this clears saved history before calling startPlayback.
     */
    public void startOver() {
        historyHelper.clearHistory();
        startPlayback();
    }

    private void seekToHistory(VodHistory history) {
        // The saved position is published as the resume point before the resume request.
        setResumePosition(history.position);

        requestResume();
    }

    /**
     * Runs on the disk IO executor. A movie uses the vod's last history; a series uses the history
     * of the current episode; other types return false. The result tells onHistoryPrepared whether
     * to start at once. Resume keeps the history and StartOver clears it. AskWhenPlay starts at
     * once only when there is no history or its position is at most 5000; otherwise it posts the
     * resume flow to the handler and returns false.
     */
    private Boolean prepareHistory() throws Exception {
        VodHistory history;
        switch (playState.vod.vodType) {
            case Movie: {
                history = repository.getMovieLastHistory(playState.vod.id);
                break;
            }
            case Series: {
                history = repository.getSeriesHistory(playState.vod.id, playState.episode.id);
                break;
            }
            default: {
                return false;
            }
        }
        historyHelper.setHistory(history);

        switch (resumeMode) {
            case Resume: {
                return true;
            }
            case StartOver: {
                historyHelper.clearHistory();
                return true;
            }
            case AskWhenPlay: {
                if (history != null && history.position > 5000L) {
                    handler.post(() -> seekToHistory(history));
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private void onHistoryPrepared(Boolean startPlayback) {
        if (startPlayback) {
            startPlayback();
        }
    }
}
