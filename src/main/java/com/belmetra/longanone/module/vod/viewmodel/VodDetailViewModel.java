/*
 * Holds the state of a video-on-demand detail screen and starts the background work behind it.
 * load publishes the given title at once, fetches its full detail and a recommendation list on the
 * disk I/O executor, and for series also starts season loading; the detail reaches vodData,
 * adultData and ratingData on the main thread. playVod branches into a movie path that fetches a
 * stream URL or a series path that resumes from watch history, and playEpisode plays a chosen
 * episode. The loading flag spans all of these tasks, and cancelLoading cancels the detail future,
 * the latest URL future and the season provider's work together.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListResult;
import com.belmetra.longanone.common.ListResultUtil;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.playback.item.PlayerItem;
import com.belmetra.longanone.feature.vod.season.SeasonProvider;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

public class VodDetailViewModel extends ViewModel {
    private final IAppExecutors executors;
    private final IRepository repository;
    private final ActivityTracker navigator;
    private final SeasonProvider seasonProvider;

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Starts with an empty Vod rather than null, so observers and playVod see a value before load
     * runs.
     */
    private final MutableLiveData<Vod> vodData = new MutableLiveData<>(new Vod());
    /**
     * Holds half the parsed rating; it is 0 until onDetailLoaded sets it, and again whenever
     * parsing fails.
     */
    private final MutableLiveData<Float> ratingData = new MutableLiveData<>(0F);
    private final MutableLiveData<Boolean> adultData = new MutableLiveData<>(FALSE);
    private final MutableLiveData<List<Vod>> recommendData = new MutableLiveData<>();

    /**
     * Category passed to the recommendation query; load overwrites it before any fetch starts.
     */
    private long categoryId = SpecialVodCategoryId.ALL.getId();

    // 缓存 Future 引用，以便取消
    private ListenableFuture<Vod> detailFuture;
    /**
     * Shared by the movie, episode and resume paths. Each play replaces it, so cancelLoading can
     * only cancel the most recent URL request.
     */
    private ListenableFuture<MediaURL> urlFuture;

    public VodDetailViewModel(IAppExecutors executors, IRepository repository, ActivityTracker navigator, SeasonProvider seasonProvider) {
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;
        this.seasonProvider = seasonProvider;

        // Season errors are routed to the main-thread executor before the toast is shown.
        seasonProvider.setErrorListener(e -> executors
                .getMainThreadExecutor()
                .execute(() -> navigator.showToast(e.getMessage())));
    }

    /*= ===============================Play===============================*/
    public void playVod() {
        Vod vod = vodData.getValue();
        if (vod == null) {
            navigator.showToast("Vod info is miss");
            return;
        }
        // A vod type other than Series or Movie falls to default and starts nothing, leaving
        // loading untouched.
        switch (vod.vodType) {
            case Series:
                playSeries();
                break;
            case Movie:
                loadMovie();
                break;
            default:
                break;
        }
    }

    private void loadMovie() {
        loading.setValue(TRUE);
        // Callbacks run on the main-thread executor, which is why the movie handlers can use
        // setValue. The future is kept in urlFuture for cancelLoading.
        FutureUtil.create(urlFuture = executors
                .getNormalExecutor()
                .submit(this::fetchMovieUrl)).onSuccess(this::onMovieUrlLoaded).onError(this::onMovieUrlError).action(executors.getMainThreadExecutor());
    }

    private MediaURL fetchMovieUrl() throws Exception {
        return repository.getVodMovieUrl(vodData.getValue());
    }

    private void onMovieUrlLoaded(MediaURL url) {
        // A null URL ends loading with a toast; otherwise the player opens before loading is
        // cleared.
        if (url == null) {
            loading.setValue(FALSE);
            navigator.showToast(R.string.msg_can_not_get_the_url_of_the_video);
            return;
        }
        Vod vod = vodData.getValue();
        if (vod == null) return;
        PlayerItem request = PlayerItem.createMovie(vod, url);
        navigator.openVodPlayer(request);
        loading.postValue(FALSE);
    }

    private void onMovieUrlError(Throwable e) {
        loading.setValue(FALSE);
        if (e instanceof CancellationException) return; //主动取消
        navigator.showToast(R.string.msg_can_not_get_the_url_of_the_video);
    }

    public void toggleFavoriteAsync() {
        executors.getNormalExecutor().submit(this::toggleFavorite);
    }

    private void toggleFavorite() {
        // Runs on the normal executor, hence postValue. A null result from switchVodFav leaves
        // vodData unchanged.
        Vod vod = repository.switchVodFav(vodData.getValue());
        if (vod == null) return;
        vodData.postValue(vod);
    }

    /*= ------------------------Series------------------------ */
    public void playEpisode(final VodSeason season, final VodEpisode episode, final int index) {
        final Vod vod = vodData.getValue();
        if (vod == null) return;

        loading.setValue(TRUE);

        // Unlike the movie path, callbacks run on the disk I/O executor, so the handlers use
        // postValue and call the repository directly.
        FutureUtil.create(urlFuture = executors.getNormalExecutor().submit(() -> fetchEpisodeUrl(vod, season, episode))).onSuccess(url -> onEpisodeUrlLoaded(episode, vod, season, index, url)).onError(this::onEpisodeUrlError).action(executors.getDiskIOExecutor());

    }

    private MediaURL fetchEpisodeUrl(Vod vod, VodSeason season, VodEpisode episode) throws Exception {
        return repository.getEpisodeMovieUrl(vod, season, episode);
    }

    private void onEpisodeUrlLoaded(VodEpisode episode, Vod vod, VodSeason season, int index, MediaURL url) {
        // A null URL ends loading without a toast.
        if (url == null) {
            loading.postValue(FALSE);
            return;
        }

        // Clearing every episode's playing flag before saving this one leaves it as the episode
        // marked playing.
        repository.setAllVodEpisodeNotPlaying();
        episode.isPlaying = TRUE;
        repository.saveVodEpisode(episode);

        PlayerItem request = PlayerItem.createEpisode(vod, season, episode, url, index);
        navigator.openVodPlayer(request);
        loading.postValue(FALSE);
    }

    private void onEpisodeUrlError(Throwable e) {
        loading.postValue(FALSE);
        if (e instanceof CancellationException) return;
        navigator.showToast(R.string.msg_can_not_get_the_url_of_the_video);
    }

    /*= ------------------------继续上一次播放------------------------ */
    protected void playSeries() {
        Vod vod = vodData.getValue();
        if (vod == null) return;

        loading.setValue(TRUE);
        final PlayerItem req = new PlayerItem();
        req.vod = vod;

        FutureUtil.create(urlFuture = executors.getNormalExecutor().submit(() -> resolveResumeEpisode(vod, req))).onSuccess(url -> onResumeUrlLoaded(req, url)).onError(this::onSeriesError).action(executors.getDiskIOExecutor());
    }

    private MediaURL resolveResumeEpisode(Vod vod, PlayerItem req) throws Exception {
        // Seasons and episodes are fetched 14 at a time from page 0 upward. The same page size
        // turns a page-relative position into episodeIndex.
        final int pageSize = 14;
        VodHistory history = repository.getLastSeriesHistory(vod.id);

        if (history != null) {
            // History without both ids cannot be resumed, so the URL comes back null and
            // onResumeUrlLoaded only clears loading.
            if (history.seasonDbId == null || history.episodeDbId == null) return null;

            VodSeason match = null;

            int i = 0;
            // Walks season pages until one holds the season id from history or a page comes back
            // empty; an empty page with no match yields null.
            while (true) {
                List<VodSeason> page = repository.getSeasonList(vod, i, pageSize);
                if (page.isEmpty()) break;

                match = ValueUtil.find(page, (index, item) -> item.id.equals(history.seasonDbId));
                if (match != null) break;

                i++;
            }
            if (match == null) return null;
            req.season = match;

            // 找到匹配的剧集
            int p = 0;
            while (true) {
                List<VodEpisode> eps = repository.getEpisodeList(vod, match, p, pageSize);
                if (eps.isEmpty()) break;

                // The whole page is scanned even after a hit. Worked numbers: a match at j = 3 on
                // page p = 2 gives episodeIndex 2 × 14 + 3 = 31.
                for (int j = 0; j < eps.size(); j++) {
                    VodEpisode candidate = eps.get(j);
                    if (candidate.id.equals(history.episodeDbId)) {
                        req.episode = candidate;
                        req.episodeIndex = p * pageSize + j;
                    }
                }
                if (req.episode != null) break;
                p++;
            }
            if (req.episode == null) return null;

        } else {
            // 从第一集开始播放
            List<VodSeason> seasons = ListResultUtil.getList(getSeasons());

            // Without history, the first season is taken from whatever the season provider has
            // already published, so if no seasons are loaded yet nothing plays. The first episode
            // of that season's first page is then used at index 0.
            if (seasons.isEmpty()) return null;
            VodSeason firstSeason = seasons.get(0);
            req.season = firstSeason;
            List<VodEpisode> eps = repository.getEpisodeList(vod, firstSeason, 0, pageSize);
            if (eps.isEmpty()) return null;
            req.episode = eps.get(0);
            req.episodeIndex = 0;
        }

        // Reached only once req.season and req.episode are both set; each earlier null return
        // leaves req partly filled and unused.
        return repository.getEpisodeMovieUrl(vod, req.season, req.episode);
    }

    /**
     * Runs on the disk I/O executor. req.episode is always set when url is non-null, because
     * resolveResumeEpisode fetches a URL only after choosing an episode.
     */
    private void onResumeUrlLoaded(PlayerItem req, MediaURL url) {
        if (url == null) {
            loading.postValue(FALSE);
            return;
        }
        req.mediaUrl = url;

        repository.setAllVodEpisodeNotPlaying();
        req.episode.isPlaying = TRUE;
        repository.saveVodEpisode(req.episode);
        navigator.openVodPlayer(req);
        loading.postValue(FALSE);
    }

    private void onSeriesError(Throwable e) {
        loading.postValue(FALSE);
        if (e instanceof CancellationException) return;
        navigator.showToast(R.string.msg_can_not_get_the_url_of_the_video);
    }

    /*= ------------------------更新UI------------------------ */

    protected void onDetailLoaded(Vod vod) {
        vodData.setValue(vod);
        adultData.setValue(vod.isAdult);

        try {
            // The rating string is halved, so "8.4" becomes 4.2. A null or non-numeric rating
            // throws inside the try, and the rating falls back to 0.
            float rate = Float.parseFloat(vod.rating);
            ratingData.setValue(rate / 2);
        } catch (Exception e) {
            ratingData.setValue(0F);
        }
    }

    public void load(Vod vod, long categoryId) {
        // The passed vod is shown at once while the full detail loads. categoryId must be stored
        // before fetchDetail runs, because it reads the field.
        vodData.setValue(vod);
        this.categoryId = categoryId;
        loading.setValue(TRUE);

        if (vod.vodType == VodType.Series) {
            seasonProvider.loadSeasons(vod);
            // For series, season loading starts alongside the detail fetch, and the detail passes
            // through PrepareVodFunction on the normal executor. Cancelling the transformed future
            // also cancels the underlying fetch, as Guava's transform does.
            detailFuture = Futures.transform(fetchDetailAsync(vod), new PrepareVodFunction(this), executors.getNormalExecutor());
        } else {
            detailFuture = fetchDetailAsync(vod);
        }

        // onDetailLoaded and hideLoading run on the main-thread executor, which matches their use
        // of setValue.
        FutureUtil.create(detailFuture).onSuccess(this::onDetailLoaded).onFinish(this::hideLoading).action(executors.getMainThreadExecutor());
    }

    /**
     * Clears the season provider's cache and returns the same vod unchanged.
     */
    public Vod prepareVod(Vod vod) {
        clearSeasonCache(vod);
        return vod;
    }

    private Vod clearSeasonCache(Vod vod) {
        seasonProvider.clearCache();
        return vod;
    }

    private void hideLoading() {
        loading.setValue(FALSE);
    }

    public boolean cancelLoading() {
        // Acts only while loading is true and reports whether it did anything. A cancelled URL
        // future reaches its error handler with a CancellationException, which skips the toast.
        if (ValueUtil.isTrue(loading)) {
            seasonProvider.cancel();    // 取消季节提供器中的任务
            FutureUtil.cancel(detailFuture);
            FutureUtil.cancel(urlFuture);
            loading.setValue(FALSE);
            return true;
        }
        return false;
    }

    /**
     * Protected so that a subclass can supply another source; it runs fetchDetail on the disk I/O
     * executor.
     */
    protected ListenableFuture<Vod> fetchDetailAsync(Vod vod) {
        return FutureUtil.asyncTask(() -> fetchDetail(vod), executors.getDiskIOExecutor());
    }

    private Vod fetchDetail(Vod vod) throws Exception {
        final Vod remoteVod = repository.getVodDetail(vod);
        // Recommendations are requested only after getVodDetail returns, using categoryId and a
        // count argument of 14. They are posted because this runs off the main thread.
        recommendData.postValue(repository.getVodListForRecommend(vod, categoryId, 14));
        return remoteVod;
    }

    /*= ------------------------Getter------------------------ */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Float> getRating() {
        return ratingData;
    }

    public LiveData<List<Vod>> getRecommendations() {
        return recommendData;
    }

    public LiveData<ListResult<VodSeason>> getSeasons() {
        return seasonProvider.getSeasons();
    }

    public int getSeasonCount() {
        // A missing or empty season list counts as 0.
        List<VodSeason> seasons = ListResultUtil.getList(seasonProvider.getSeasons());
        if (ValueUtil.isListEmpty(seasons)) return 0;
        return seasons.size();
    }

    public LiveData<Boolean> getAdult() {
        return adultData;
    }

    public LiveData<Vod> getVod() {
        return vodData;
    }

    public boolean isSeasonsEmpty() {
        return getSeasonCount() == 0;
    }

    /** Hands all the episodes of the season to callback on the main thread. */
    public void loadEpisodes(VodSeason season, Consumer<List<VodEpisode>> callback) {
        seasonProvider.loadEpisodes(season, callback);
    }
}
