/*
 * Adapts AndroidTvRedirectViewModel.handleError to a Function so it can serve as an error
 * callback; whatever handleError returns is passed back unchanged.
 */
package com.belmetra.longanone.module.androidTv.channel;

import java.util.function.Function;

/**
 * Hands a failure of the playback future to the view model, which reports it.
 */
public class PlaybackErrorHandler implements Function<Throwable, Void> {
    private final AndroidTvRedirectViewModel viewModel;

    public PlaybackErrorHandler(AndroidTvRedirectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Void apply(Throwable error) {
        return viewModel.handleError(error);
    }
}
