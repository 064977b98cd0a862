/*
 * Pages through the seasons of one series, 14 per page, from the repository. Unlike
 * EpisodeController, bindVod never loads, so the caller must call load afterwards.
 */
package com.belmetra.longanone.ui.vod.episode;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.common.PagedLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The seasons of the series being played, 14 a page, for the player's episode panel.
 */
public class SeasonController extends PagedLoader<VodSeason> {
    private final IRepository repository;
    private Vod vod;

    public SeasonController(IAppExecutors executors, IRepository repository) {
        super(executors, 14);
        this.repository = repository;
    }

    /** The series whose seasons the next load reads. */
    public void bindVod(Vod vod) {
        this.vod = vod;
    }

    @Override
    protected List<VodSeason> fetchPage(int page, int size) {
        // With no series bound it yields an empty page instead of calling the repository.
        return vod == null ? new ArrayList<>() : repository.getSeasonList(vod, page, size);
    }
}
