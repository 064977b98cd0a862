/*
 * Adapts VodDetailViewModel.prepareVod to a Guava Function, so it can be chained as a transform
 * step on a loaded Vod. It returns whatever prepareVod returns.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.google.common.base.Function;

/**
 * The step after a series' detail has loaded: the view model prepares the vod for its seasons.
 */
public class PrepareVodFunction implements Function<Vod, Vod> {
    private final VodDetailViewModel viewModel;

    public PrepareVodFunction(VodDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Vod apply(Vod vod) {
        return viewModel.prepareVod(vod);
    }
}
