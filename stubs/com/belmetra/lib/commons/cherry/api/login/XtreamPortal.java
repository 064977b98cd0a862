// Stand-in for the maker's portal client and local store: the client of an Xtream server
// (player_api.php with user name and password; streams under /live, /movie, /series and
// /timeshift). An account without a user name takes both from its URL, an M3U link such as
// http://host/get.php?username=u&password=p&type=m3u_plus.
package com.belmetra.lib.commons.cherry.api.login;

import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class XtreamPortal extends Portal {
    private String base;
    private String user;
    private String password;

    XtreamPortal(Account account, IHttpClient http, AppContext appContext) {
        super(account, http, appContext);
    }

    /** Asks for the user's info; the user must be known and active. */
    @Override
    public void signIn() {
        URI uri;
        try {
            uri = URI.create(account.serverUrl.trim());
        } catch (IllegalArgumentException e) {
            throw new ApiError("Bad server address: " + account.serverUrl);
        }
        base = uri.getScheme() + "://" + uri.getRawAuthority();
        user = account.username;
        password = account.password;
        if (TextUtils.isEmpty(user) && uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                String value = parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                if (parts[0].equals("username")) user = value;
                if (parts[0].equals("password")) password = value;
            }
        }
        JsonObject info = api(null, "").getAsJsonObject().getAsJsonObject("user_info");
        if (info == null || number(info, "auth") != 1) throw new ApiError("Wrong user name or password");
        String status = text(info, "status");
        if (status != null && !status.equalsIgnoreCase("Active")) {
            throw new ApiError("The account is " + status.toLowerCase(Locale.US));
        }
        long expire = number(info, "exp_date");
        account.apiUrl = base + "/player_api.php";
        account.expire = expire == 0 ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(expire * 1000);
    }

    private JsonElement api(String action, String params) {
        Map<String, String> headers = Collections.singletonMap("User-Agent", appContext.getPlayerUserAgent());
        return parse(http.get(base + "/player_api.php?username=" + encode(user) + "&password=" + encode(password)
                + (action == null ? "" : "&action=" + action) + params, headers));
    }

    private List<JsonObject> list(String action, String params) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement answer = api(action, params);
        if (answer.isJsonArray()) {
            for (JsonElement item : answer.getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    private String stream(String kind, String file) {
        return base + "/" + kind + "/" + user + "/" + password + "/" + file;
    }

    @Override
    public Map<TvCategory, List<TvChannel>> getLiveChannels() {
        Map<TvCategory, List<TvChannel>> live = new LinkedHashMap<>();
        Map<String, List<TvChannel>> byId = new HashMap<>();
        for (JsonObject item : list("get_live_categories", "")) {
            TvCategory category = new TvCategory();
            category.apiId = text(item, "category_id");
            category.name = text(item, "category_name");
            category.isAdult = isAdultName(category.name);
            List<TvChannel> channels = new ArrayList<>();
            live.put(category, channels);
            byId.put(category.apiId, channels);
        }
        for (JsonObject item : list("get_live_streams", "")) {
            List<TvChannel> channels = byId.get(text(item, "category_id"));
            if (channels == null) continue;
            TvChannel channel = new TvChannel();
            channel.apiId = text(item, "stream_id");
            channel.name = text(item, "name");
            channel.number = (int) number(item, "num");
            channel.logo = text(item, "stream_icon");
            channel.hasDvr = number(item, "tv_archive") == 1;
            channel.url = stream("live", channel.apiId + ".ts");
            channels.add(channel);
        }
        return live;
    }

    @Override
    public String getChannelUrl(TvChannel channel) {
        return channel.url;
    }

    @Override
    public List<TvEpg> getShortEpg(TvChannel channel) {
        List<TvEpg> list = new ArrayList<>();
        JsonElement listings = api("get_short_epg", "&stream_id=" + encode(channel.apiId) + "&limit=10")
                .getAsJsonObject().get("epg_listings");
        if (listings == null || !listings.isJsonArray()) return list;
        for (JsonElement element : listings.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            TvEpg epg = new TvEpg();
            epg.apiId = text(item, "id");
            epg.title = decode(text(item, "title"));
            epg.description = decode(text(item, "description"));
            epg.start = number(item, "start_timestamp") * 1000;
            epg.stop = number(item, "stop_timestamp") * 1000;
            epg.hasDvr = number(item, "has_archive") == 1;
            list.add(epg);
        }
        return list;
    }

    /** Xtream sends guide texts in Base64. */
    private static String decode(String base64) {
        try {
            return base64 == null ? null : new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    /** /timeshift/user/password/minutes/yyyy-MM-dd:HH-mm/stream.ts, in the device's time zone. */
    @Override
    public String getDvrUrl(TvChannel channel, TvEpg epg) {
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(epg.start);
        return stream("timeshift", (epg.stop - epg.start) / 60000 + "/" + start + "/" + channel.apiId + ".ts");
    }

    @Override
    public List<VodCategory> getVodCategories(VodType type) {
        List<VodCategory> list = new ArrayList<>();
        for (JsonObject item : list(type == VodType.Movie ? "get_vod_categories" : "get_series_categories", "")) {
            VodCategory category = new VodCategory();
            category.apiId = text(item, "category_id");
            category.name = category.alias = text(item, "category_name");
            category.isAdult = isAdultName(category.name);
            list.add(category);
        }
        return list;
    }

    @Override
    public List<Vod> getVodsOfCategory(VodType type, String categoryApiId) {
        List<Vod> list = new ArrayList<>();
        boolean movie = type == VodType.Movie;
        for (JsonObject item : list(movie ? "get_vod_streams" : "get_series", "&category_id=" + encode(categoryApiId))) {
            Vod vod = new Vod();
            vod.name = text(item, "name");
            vod.rating = text(item, "rating");
            if (movie) {
                vod.apiId = text(item, "stream_id");
                vod.image = text(item, "stream_icon");
                vod.cmd = vod.apiId + "." + text(item, "container_extension");
                vod.added = number(item, "added") * 1000;
            } else {
                vod.apiId = text(item, "series_id");
                vod.image = text(item, "cover");
                vod.description = text(item, "plot");
                vod.actors = text(item, "cast");
                vod.director = text(item, "director");
                vod.genresText = text(item, "genre");
                String date = text(item, "releaseDate");
                vod.year = date == null || date.length() < 4 ? date : date.substring(0, 4);
                vod.added = number(item, "last_modified") * 1000;
            }
            list.add(vod);
        }
        return list;
    }

    /** The series' episodes by season number. */
    private JsonObject episodes(Vod vod) {
        JsonElement episodes = api("get_series_info", "&series_id=" + encode(vod.apiId)).getAsJsonObject()
                .get("episodes");
        return episodes != null && episodes.isJsonObject() ? episodes.getAsJsonObject() : new JsonObject();
    }

    @Override
    public List<VodSeason> getSeasons(Vod vod) {
        List<VodSeason> list = new ArrayList<>();
        for (String number : episodes(vod).keySet()) {
            VodSeason season = new VodSeason();
            season.apiId = number;
            season.number = Integer.parseInt(number);
            season.name = "Season " + number;
            list.add(season);
        }
        return list;
    }

    @Override
    public List<VodEpisode> getEpisodes(Vod vod, VodSeason season) {
        List<VodEpisode> list = new ArrayList<>();
        JsonElement items = episodes(vod).get(season.apiId);
        if (items == null || !items.isJsonArray()) return list;
        for (JsonElement element : items.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            VodEpisode episode = new VodEpisode();
            episode.apiId = text(item, "id");
            episode.name = text(item, "title");
            episode.number = (int) number(item, "episode_num");
            episode.cmd = episode.apiId + "." + text(item, "container_extension");
            list.add(episode);
        }
        return list;
    }

    @Override
    public String getMovieUrl(Vod vod) {
        return stream("movie", vod.cmd);
    }

    @Override
    public String getEpisodeUrl(Vod vod, VodSeason season, VodEpisode episode) {
        return stream("series", episode.cmd);
    }
}
