// Stand-in for the maker's portal client and local store: the client of one account's portal. Each
// protocol answers what it can; the rest is empty. Failures are ApiErrors with a readable message.
package com.belmetra.lib.commons.cherry.api.login;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Portal {
    protected final Account account;
    protected final IHttpClient http;
    protected final AppContext appContext;

    protected Portal(Account account, IHttpClient http, AppContext appContext) {
        this.account = account;
        this.http = http;
        this.appContext = appContext;
    }

    /** Signs in; may set the account's apiUrl and expire. */
    public abstract void signIn();

    /** The live categories, TV and radio, each with its channels, in the portal's order. */
    public abstract Map<TvCategory, List<TvChannel>> getLiveChannels();

    /** The URL the channel plays from. */
    public abstract String getChannelUrl(TvChannel channel);

    public List<VodCategory> getVodCategories(VodType type) {
        return new ArrayList<>();
    }

    /** The channel's programmes around now. */
    public List<TvEpg> getShortEpg(TvChannel channel) {
        return new ArrayList<>();
    }

    public String getTimeShiftUrl(TvChannel channel) {
        return null;
    }

    /** The recording of a programme of the channel. */
    public String getDvrUrl(TvChannel channel, TvEpg epg) {
        return null;
    }

    /** One page (from 0) of a category's vods ("*" for all), filtered and sorted by the portal. */
    public List<Vod> getVodList(VodType type, String categoryApiId, String keyword, String abc, String genre,
                                String year, VodSortedType sortedType, int page) {
        return new ArrayList<>();
    }

    /** Every vod of a category. */
    public List<Vod> getVodsOfCategory(VodType type, String categoryApiId) {
        return new ArrayList<>();
    }

    public List<VodSeason> getSeasons(Vod vod) {
        return new ArrayList<>();
    }

    public List<VodEpisode> getEpisodes(Vod vod, VodSeason season) {
        return new ArrayList<>();
    }

    public String getMovieUrl(Vod vod) {
        return null;
    }

    public String getEpisodeUrl(Vod vod, VodSeason season, VodEpisode episode) {
        return null;
    }

    /** The portal's values to filter vods by, kind "abc", "genre" or "year": {value, title} each. */
    public List<String[]> getVodFilter(VodType type, String kind) {
        return new ArrayList<>();
    }

    /** The watchdog of this session, or null. */
    public WatchdogOwner.Source getWatchdog() {
        return null;
    }

    protected static JsonElement parse(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            throw new ApiError("The portal's answer cannot be read", e);
        }
    }

    /** The member as text; null when missing or JSON null. */
    protected static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The member as a number; 0 when missing, null or not a number. */
    protected static long number(JsonObject object, String name) {
        try {
            String value = text(object, name);
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Portals without an adult flag are taken at their category's name. */
    protected static boolean isAdultName(String name) {
        return name != null && name.toLowerCase().matches(".*\\b(adult|xxx|18\\+).*");
    }

    protected static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
