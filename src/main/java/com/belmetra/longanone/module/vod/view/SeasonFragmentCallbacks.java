/*
 * Callback contract between VodSeasonFragment and the screen holding it: the fragment hands
 * vertical key presses and episode clicks to the holder, which decides whether it consumes them.
 */
package com.belmetra.longanone.module.vod.view;

import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;

/**
 * What VodSeasonFragment asks of the screen that holds it.
 */
public interface SeasonFragmentCallbacks {
    interface SeasonListener {
        /** Moving down to the season row at selectedSeasonIndex; true when the key is taken. */
        boolean onScrollUp(int selectedSeasonIndex, VodSeason season);

        /** Moving up to the season row at selectedSeasonIndex; true when the key is taken. */
        boolean onScrollDown(int selectedSeasonIndex, VodSeason season);

        /**
         * position is the card's adapter position within that season's row.
         */
        void onEpisodeClick(VodSeason season, VodEpisode episode, int position);
    }
}
