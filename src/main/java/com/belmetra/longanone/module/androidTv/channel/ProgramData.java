/*
 * Builds home-screen program records from three sources: a live channel, a stored vod, or a
 * global-search suggestion URI. The fields are public and set once by the factories. fromChannel
 * leaves description null, and fromSuggestion fills only id and type for a channel.
 */
package com.belmetra.longanone.module.androidTv.channel;

import android.net.Uri;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;

/**
 * A program of the Android TV home screen, as a preview program or a Watch Next entry. The id is
 * the channel number for LiveTv and the vod id for Movie and Series; the channel link carries it.
 */
public class ProgramData {
    public long id;
    public ProgramType type;
    public String title;
    /** May be null. */
    public String description;
    /** The poster's URL, or the URI of its cached copy or of a bundled default. */
    public String image;

    public static ProgramData fromChannel(TvChannel channel) {
        ProgramData data = new ProgramData();
        data.id = channel.number;
        data.type = ProgramType.LiveTv;
        data.title = channel.name;
        data.image = channel.logo;
        return data;
    }

    public static ProgramData fromVod(Vod vod) {
        ProgramData data = new ProgramData();
        data.id = vod.id;
        // Any vod type other than Series becomes a Movie program.
        data.type = vod.vodType == VodType.Series ? ProgramType.Series : ProgramType.Movie;
        data.title = vod.name;
        data.description = vod.description;
        data.image = vod.image;
        return data;
    }

    /**
     * The program a global-search suggestion names. Its data is the provider's name, "/" and the
     * row id: "iptv/42" is channel number 42, "vod/7" the stored vod 7, which tells a movie from a
     * series. Null when the data is missing or names no stored vod.
     */
    public static ProgramData fromSuggestion(Uri suggestion, IRepository repository) {
        // Exactly two path segments are required: "iptv/42" passes, while "42" or "vod/7/x" gives
        // null.
        if (suggestion == null || suggestion.getPathSegments().size() != 2) {
            return null;
        }
        // A last segment that is not a decimal long makes parseLong throw NumberFormatException,
        // which is not caught here.
        long id = Long.parseLong(suggestion.getLastPathSegment());
        if ("iptv".equals(suggestion.getPathSegments().get(0))) {
            ProgramData data = new ProgramData();
            data.id = id;
            data.type = ProgramType.LiveTv;
            return data;
        }
        // Any first segment other than "iptv" is looked up as a vod id.
        Vod vod = repository.getVod(id);
        return vod == null ? null : fromVod(vod);
    }
}
