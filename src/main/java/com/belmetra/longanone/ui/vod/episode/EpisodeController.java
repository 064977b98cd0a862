/*
 * Pages through the episodes of one season of a series, 14 per page, from the repository. setVod
 * and setSeason each store their value and, with auto-load on, call load at once. fetchPage
 * returns an empty page until both the vod and the season are set.
 */
package com.belmetra.longanone.ui.vod.episode;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.common.PagedLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of the selected season of the series being played, 14 a page. With auto-load on,
 * choosing the series or the season loads at once.
 */
public class EpisodeController extends PagedLoader<VodEpisode> {
    private final IRepository repository;
    private Vod vod;
    private VodSeason season;
    /**
     * Defaults to true: with it on, setting the vod before the season runs a load that yields an
     * empty page. Turn it off before setting both to avoid that.
     */
    private boolean autoLoad = true;

    public EpisodeController(IAppExecutors executors, IRepository repository) {
        super(executors, 14);
        this.repository = repository;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setVod(Vod vod) {
        this.vod = vod;
        if (autoLoad) {
            load();
        }
    }

    public void setSeason(VodSeason season) {
        this.season = season;
        if (autoLoad) {
            load();
        }
    }

    public VodSeason getSeason() {
        return season;
    }

    /** Forgets the selected season. */
    public void clearSelection() {
        // Neither resets the paged data nor loads; later fetches return empty pages until a season
        // is set again.
        season = null;
    }

    /** Loads the season's episodes again from the first page. */
    public void reload() {
        // reset comes first so that load starts over instead of continuing past the pages already
        // read.
        reset();
        load();
    }

    @Override
    protected List<VodEpisode> fetchPage(int page, int size) {
        // Both are needed for the request; returning an empty list instead keeps the loader
        // working before anything is selected.
        if (vod == null || season == null) {
            return new ArrayList<>();
        }
        return repository.getEpisodeList(vod, season, page, size);
    }
}
