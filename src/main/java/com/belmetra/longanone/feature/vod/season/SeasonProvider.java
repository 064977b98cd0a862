/*
 * Loads the series' seasons page by page through PagedLoader, whose fetchPage hook reads the
 * repository for the Vod last given to loadSeasons. Episodes take a separate path. loadEpisodes
 * reads every episode page of one season in a loop on the normal executor, stores the full list by
 * season id, and hands it to the callback on the main thread. The episode map is a
 * ConcurrentHashMap because it is written on the background executor and read on the caller's
 * thread. loadSeasons has to run first, because episodes are fetched for the series it stored.
 */
package com.belmetra.longanone.feature.vod.season;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListResult;
import com.belmetra.longanone.common.PagedLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The seasons of the series on the detail screen, all pages of them, and the episodes of each
 * season for its row, kept once loaded until clearCache.
 */
public class SeasonProvider extends PagedLoader<VodSeason> {
    /**
     * Used both as the season page size and as the episode page size in fetchEpisodes.
     */
    private static final int PAGE_SIZE = 14;
    private final IRepository repository;
    private final Map<Long, List<VodEpisode>> episodeCache = new ConcurrentHashMap<>();
    private Vod vod;

    public SeasonProvider(IAppExecutors executors, IRepository repository) {
        super(executors, PAGE_SIZE);
        this.repository = repository;
        setPage(Integer.MAX_VALUE);
    }

    public void loadSeasons(Vod vod) {
        // The previous series' paging is reset before the new Vod is stored and loading starts.
        reset();
        this.vod = vod;
        load();
    }

    /** Forgets the episodes loaded for the rows, so they are read again. */
    public void clearCache() {
        episodeCache.clear();
    }

    public void cancel() {
        cancelLoading();
    }

    @SuppressWarnings("unchecked")
    public LiveData<ListResult<VodSeason>> getSeasons() {
        // The unchecked cast through LiveData<?> relies on the loader's live data holding
        // ListResult values of VodSeason.
        return (LiveData<ListResult<VodSeason>>) (LiveData<?>) getListLiveData();
    }

    /**
     * All the episodes of the season, read once on the normal executor and handed to callback on
     * the main thread. A failure hands an empty list.
     */
    public void loadEpisodes(VodSeason season, Consumer<List<VodEpisode>> callback) {
        // A cache hit calls back at once on the caller's thread, not through the main-thread
        // executor.
        List<VodEpisode> cached = episodeCache.get(season.id);
        if (cached != null) {
            callback.accept(cached);
            return;
        }
        // Captured now so the background read uses the series current at this call, even if
        // loadSeasons replaces vod before it runs.
        Vod series = vod;
        // Two calls for the same uncached season each fetch it, and the later put wins. A failure
        // gives an empty list that is never cached, so the next call tries again.
        FutureUtil.create(() -> fetchEpisodes(series, season), executors.getNormalExecutor())
                .onSuccess(callback)
                .onError(e -> callback.accept(new ArrayList<>()))
                .action(executors.getMainThreadExecutor());
    }

    private List<VodEpisode> fetchEpisodes(Vod series, VodSeason season) {
        List<VodEpisode> episodes = new ArrayList<>();
        // Only an empty or null page ends the loop, not a short one. For example, 30 episodes at
        // 14 per page take requests for pages 0, 1 and 2 (14, 14 and 2 items), plus a fourth for
        // page 3, which comes back empty.
        for (int page = 0; ; page++) {
            List<VodEpisode> items = repository.getEpisodeList(series, season, page, PAGE_SIZE);
            if (items == null || items.isEmpty()) {
                break;
            }
            episodes.addAll(items);
        }
        // Reached only when every page read succeeded, so a failed read never leaves a partial
        // list in the cache.
        episodeCache.put(season.id, episodes);
        return episodes;
    }

    @Override
    protected List<VodSeason> fetchPage(int page, int size) {
        // Before any loadSeasons call there is no series, so every page is empty.
        return vod == null ? new ArrayList<>() : repository.getSeasonList(vod, page, size);
    }
}
