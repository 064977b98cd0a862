/*
 * Opens the live channel, movie or series episode named by a channel link. connect checks the
 * connected account's login state, and when it is Done, playback starts at once. Otherwise the
 * account is loaded on the disk I/O executor, and back on the main thread a missing account sends
 * the user to IPTV home. A present account starts AutoLoginService, and playback waits for a later
 * DoneConnectAccount event. openPlaybackAsync runs openPlayback in the background, then opens IPTV
 * home, and loadFuture holds the latest background job so onCleared can cancel it.
 */
package com.belmetra.longanone.module.androidTv.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.ui.playback.item.PlayerItem;
import com.belmetra.longanone.service.AutoLoginService;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class AndroidTvRedirectViewModel extends ViewModel {

    protected final QLog log = QLog.build(AndroidTvRedirectViewModel.class);

    protected IRepository repository;
    protected Uri uri;
    protected IAppExecutors appExecutors;
    protected ActivityTracker navigator;
    @SuppressLint("StaticFieldLeak")
    protected Context context;
    protected AppContext appContext;
    /**
     * Each connect or openPlaybackAsync call replaces this, so only the most recent job is
     * cancelled in onCleared.
     */
    protected Future<?> loadFuture;

    public void connect() {
        // Any state other than Done, not only a failed one, goes through the account load and
        // auto-login path.
        if (repository.getConnectedAccountLoginState() != AccountLoginState.Done) {
            appExecutors.reset();
            appContext.init(context, appExecutors);
            this.loadFuture = CompletableFuture.supplyAsync(repository::getConnectedAccount, appExecutors.getDiskIOExecutor())
                    .thenAcceptAsync(this::onAccountLoaded, appExecutors.getMainThreadExecutor());
        } else {
            openPlaybackAsync();
        }
    }

    /**
     * Runs on the main-thread executor. Playback is not started here; the activity calls
     * openPlaybackAsync when it receives DoneConnectAccount.
     */
    private void onAccountLoaded(Account account) {
        if (account == null) {
            navigator.showToast(R.string.msg_account_is_disconnected_please_choose_a_account_and_connect_at_first);
            navigator.openIptvHome();
            navigator.finish();
        } else {
            Intent intent = new Intent(context, AutoLoginService.class);
            context.startForegroundService(intent);
        }
    }

    public void openPlaybackAsync() {
        appExecutors.reset();
        appContext.init(context, appExecutors);
        // Exceptions thrown by openPlaybackThenClose, such as a malformed link or an unchecked
        // error in the live TV branch, are passed to PlaybackErrorHandler.
        this.loadFuture = CompletableFuture.runAsync(this::openPlaybackThenClose, appExecutors.getDiskIOExecutor())
                .exceptionally(new PlaybackErrorHandler(this));
    }

    private void openPlaybackThenClose() {
        openPlayback();
        // Reached after openPlayback returns, whether it opened a player or returned early; only
        // an exception skips it.
        navigator.openIptvHome();
    }

    protected void openPlayback() {
        // Throws NumberFormatException when the link lacks a numeric id or type parameter.
        ProgramData item = TvChannelHelper.parseChannelUri(uri);
        if (item.type == null) {
            return;
        }

        // The movie, series and radio flags are refreshed before each playback. Each is on only
        // when the repository reports at least one movie category, one series category, or one
        // channel in the all-radio category.
        appContext.setMovieEnable(repository.getMovieCategoryCount(VodType.Movie) != 0);
        appContext.setSeriesEnable(repository.getMovieCategoryCount(VodType.Series) != 0);
        TvCategory c = TvCategory.createRadioAllCategory(context);
        appContext.setRadioEnable(repository.getTvChannelTotal(c, false) != 0);


        switch (item.type) {
            case LiveTv:
                // 直播节目
                TvChannel channel = repository.getChannelByNumber(IptvChannelType.Iptv, (int) item.id);
                if (channel == null) {
                    return;
                }
                navigator.openIptvChannel(channel);
                break;
            case Movie:
                // Exceptions in the movie and series branches are caught here, so they show a
                // toast and are logged instead of reaching PlaybackErrorHandler.
                try {
                    // 电影
                    Vod vodInfo = repository.getVod(item.id);
                    if (vodInfo == null) {
                        return;
                    }
                    MediaURL mediaURL = repository.getVodMovieUrl(vodInfo);
                    if (mediaURL == null) {
                        return;
                    }
                    PlayerItem playerItem = PlayerItem.createMovie(vodInfo, mediaURL);
                    navigator.openVodPlayer(playerItem);
                } catch (Exception e) {
                    navigator.showToast(R.string.msg_can_not_get_the_url_of_the_video);
                    log.e(e);
                }
                break;
            case Series:
                try {
                    // 连续剧
                    Vod vod = repository.getVod(item.id);
                    if (vod == null) {
                        return;
                    }
                    PlayerItem playerItem = new PlayerItem();
                    playerItem.vod = vod;
                    VodHistory history = repository.getLastSeriesHistory(vod.id);
                    // With a history entry the stored season and episode are resumed; without one,
                    // the first episode of the first season is opened.
                    if (history != null) {
                        if (history.seasonDbId == null || history.episodeDbId == null) {
                            return;
                        }
                        VodSeason season = null;

                        // 在所有季中找到id所以匹配的那一季
                        for (int i = 0; ; i++) {
                            List<VodSeason> list = repository.getSeasonList(vod, i, 14);
                            if (list.isEmpty()) {
                                break;
                            }
                            season = ValueUtil.find(list, (index, vodSeason)
                                    -> vodSeason.id.equals(history.seasonDbId));
                            if (season != null) {
                                break;
                            }
                        }

                        if (season == null) {
                            return;
                        }

                        playerItem.season = season;
                        // 在所有集中找到id相同的那一集
                        for (int i = 0; playerItem.episode == null; i++) {
                            List<VodEpisode> list = repository.getEpisodeList(vod, season, i, 14);
                            if (list.isEmpty()) {
                                break;
                            }
                            for (int x = 0; x < list.size(); x++) {
                                VodEpisode episode = list.get(x);
                                if (episode.id.equals(history.episodeDbId)) {
                                    playerItem.episode = episode;
                                    playerItem.episodeIndex = 14 * i + x;
                                }
                            }
                        }
                        if (playerItem.episode == null) {
                            return;
                        }
                    } else {
                        List<VodSeason> list = repository.getSeasonList(vod, 0, 14);
                        if (list.isEmpty()) {
                            return;
                        }
                        VodSeason season = list.get(0);
                        playerItem.season = season;
                        List<VodEpisode> episodeList = repository.getEpisodeList(vod, season, 0, 14);
                        if (episodeList.isEmpty()) {
                            return;
                        }
                        playerItem.episode = episodeList.get(0);
                        playerItem.episodeIndex = 0;
                    }
                    playerItem.mediaUrl = repository.getEpisodeMovieUrl(vod, playerItem.season, playerItem.episode);
                    if (playerItem.mediaUrl == null) {
                        return;
                    }
                    // Clearing runs before the chosen episode is flagged and saved, so the reset
                    // does not undo its flag.
                    repository.setAllVodEpisodeNotPlaying();
                    playerItem.episode.isPlaying = true;
                    repository.saveVodEpisode(playerItem.episode);
                    navigator.openVodPlayer(playerItem);
                } catch (Exception e) {
                    navigator.showToast(R.string.msg_can_not_get_the_url_of_the_video);
                    log.e(e);
                }

                break;
            default:
                break;
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        FutureUtil.cancel(loadFuture);
    }

    /**
     * Always returns null, so it fits a Void-returning error callback.
     */
    public Void handleError(Throwable error) {
        onPlaybackError(error);
        return null;
    }

    private Void onPlaybackError(Throwable e) {
        // A cancelled job shows no toast; every other error gets the same message whatever its
        // cause.
        if (e instanceof CancellationException) {
            return null;
        }
        navigator.showToast(R.string.msg_can_not_get_the_url_of_the_video);
        return null;
    }
}
