/*
 * Value object handed to the VOD player: createMovie fills the vod and URL, and createEpisode
 * builds on it to add season, episode and index.
 */
package com.belmetra.longanone.ui.playback.item;

import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;

import java.io.Serializable;

/**
 * What the VOD player plays: a movie, or an episode of a series with its season and its index
 * among the season's episodes, counted across pages. It travels to the player as an intent extra.
 */
public class PlayerItem implements Serializable {
    /**
     * Every field's type must also be Serializable, or writing the item as an extra throws
     * NotSerializableException.
     */
    public Vod vod;
    public VodSeason season;
    public VodEpisode episode;
    public int episodeIndex;
    public MediaURL mediaUrl;

    public static PlayerItem createMovie(Vod vod, MediaURL url) {
        PlayerItem item = new PlayerItem();
        item.vod = vod;
        item.mediaUrl = url;
        return item;
    }

    public static PlayerItem createEpisode(Vod vod, VodSeason season, VodEpisode episode, MediaURL url, int index) {
        // Starting from createMovie sets vod and mediaUrl the same way for both kinds; a movie
        // leaves season and episode null and episodeIndex at 0.
        PlayerItem item = createMovie(vod, url);
        item.season = season;
        item.episode = episode;
        item.episodeIndex = index;
        return item;
    }
}
