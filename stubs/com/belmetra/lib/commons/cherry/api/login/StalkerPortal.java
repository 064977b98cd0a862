// Stand-in for the maker's portal client and local store: the client of a Stalker portal
// (server/load.php?type=...&action=..., answers in a {"js": ...} envelope), signed in by the
// account's MAC address and a Bearer token from the handshake.
package com.belmetra.lib.commons.cherry.api.login;

import android.text.TextUtils;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class StalkerPortal extends Portal implements WatchdogOwner.Source {
    private String api;
    private String token;

    StalkerPortal(Account account, IHttpClient http, AppContext appContext) {
        super(account, http, appContext);
    }

    /** Handshake, then do_auth when the account has a user name, then get_profile. */
    @Override
    public void signIn() {
        api = account.apiUrl != null ? account.apiUrl : apiUrl(account.serverUrl);
        token = null;
        token = text(call("stb", "handshake", "token=").getAsJsonObject(), "token");
        if (TextUtils.isEmpty(token)) throw new ApiError("The portal refused the handshake");
        if (!TextUtils.isEmpty(account.username)) {
            JsonElement ok = call("stb", "do_auth", "login=" + encode(account.username) + "&password="
                    + encode(account.password));
            if (!ok.isJsonPrimitive() || !ok.getAsBoolean()) throw new ApiError("Wrong user name or password");
        }
        String sn = appContext.getSn();
        JsonObject profile = call("stb", "get_profile", "hd=1&stb_type=MAG250&sn=" + encode(sn == null ? "" : sn))
                .getAsJsonObject();
        if (number(profile, "status") != 0) {
            String message = text(profile, "msg");
            throw new ApiError(TextUtils.isEmpty(message) ? "The portal does not allow this device (MAC " + mac() + ")"
                    : message);
        }
        account.apiUrl = api;
        account.expire = text(profile, "expire_billing_date");
    }

    /** "http://host/stalker_portal/c/" gives "http://host/stalker_portal/server/load.php"; a .php URL is kept. */
    private static String apiUrl(String serverUrl) {
        String url = serverUrl.trim();
        if (url.endsWith(".php")) return url;
        url = url.replaceAll("/+$", "");
        if (url.endsWith("/c")) url = url.substring(0, url.length() - 2);
        return url + "/server/load.php";
    }

    private String mac() {
        return TextUtils.isEmpty(account.mac) ? appContext.getMacWithPoint() : account.mac;
    }

    /** The js of the answer. */
    private JsonElement call(String type, String action, String params) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", appContext.getPlayerUserAgent());
        headers.put("X-User-Agent", "Model: MAG250; Link: Ethernet");
        headers.put("Cookie", "mac=" + encode(mac()) + "; stb_lang=en; timezone="
                + encode(TimeZone.getDefault().getID()));
        if (token != null) headers.put("Authorization", "Bearer " + token);
        JsonElement answer = parse(http.get(api + "?type=" + type + "&action=" + action
                + (params.isEmpty() ? "" : "&" + params) + "&JsHttpRequest=1-xml", headers));
        JsonElement js = answer.isJsonObject() ? answer.getAsJsonObject().get("js") : null;
        if (js == null || js.isJsonNull()) throw new ApiError("The portal did not answer " + type + "/" + action);
        return js;
    }

    /** The data of every page of a paged list. */
    private List<JsonObject> pages(String type, String action, String params) {
        List<JsonObject> items = new ArrayList<>();
        for (int page = 1; ; page++) {
            JsonObject js = call(type, action, params + "&p=" + page).getAsJsonObject();
            List<JsonObject> data = objects(js.get("data"));
            items.addAll(data);
            if (data.isEmpty() || items.size() >= number(js, "total_items")) return items;
        }
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement item : array.getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    /** "ffmpeg http://..." gives "http://..."; null for none. */
    private static String link(String cmd) {
        if (cmd == null) return null;
        cmd = cmd.trim().replaceFirst("^(ffmpeg|ffrt\\d*|auto)\\s+", "");
        return cmd.isEmpty() ? null : cmd;
    }

    private static String kind(VodType type) {
        return type == VodType.Movie ? "vod" : "series";
    }

    @Override
    public Map<TvCategory, List<TvChannel>> getLiveChannels() {
        Map<TvCategory, List<TvChannel>> live = new LinkedHashMap<>();
        Map<String, List<TvChannel>> byGenre = new HashMap<>();
        for (JsonObject genre : objects(call("itv", "get_genres", ""))) {
            if ("*".equals(text(genre, "id"))) continue;
            TvCategory category = new TvCategory();
            category.apiId = text(genre, "id");
            category.name = text(genre, "title");
            category.isAdult = number(genre, "censored") == 1;
            List<TvChannel> channels = new ArrayList<>();
            live.put(category, channels);
            byGenre.put(category.apiId, channels);
        }
        for (JsonObject item : objects(call("itv", "get_all_channels", "").getAsJsonObject().get("data"))) {
            List<TvChannel> channels = byGenre.get(text(item, "tv_genre_id"));
            if (channels != null) channels.add(channel(item));
        }
        List<TvChannel> radios = new ArrayList<>();
        for (JsonObject item : pages("radio", "get_ordered_list", "")) {
            radios.add(channel(item));
        }
        if (!radios.isEmpty()) {
            TvCategory radio = new TvCategory();
            radio.apiId = "radio";
            radio.name = "Radio";
            radio.isRadio = true;
            live.put(radio, radios);
        }
        return live;
    }

    private static TvChannel channel(JsonObject item) {
        TvChannel channel = new TvChannel();
        channel.apiId = text(item, "id");
        channel.name = text(item, "name");
        channel.number = (int) number(item, "number");
        channel.url = text(item, "cmd");
        channel.logo = text(item, "logo");
        channel.isAdult = number(item, "censored") == 1;
        channel.hasDvr = number(item, "tv_archive") == 1;
        return channel;
    }

    /** Radio commands are plain stream URLs; TV commands are turned into links by the portal. */
    @Override
    public String getChannelUrl(TvChannel channel) {
        if (channel.isRadio) return link(channel.url);
        return link(text(call("itv", "create_link", "cmd=" + encode(channel.url)).getAsJsonObject(), "cmd"));
    }

    @Override
    public List<TvEpg> getShortEpg(TvChannel channel) {
        List<TvEpg> list = new ArrayList<>();
        for (JsonObject item : objects(call("itv", "get_short_epg", "ch_id=" + encode(channel.apiId) + "&size=10"))) {
            TvEpg epg = new TvEpg();
            epg.apiId = text(item, "id");
            epg.title = text(item, "name");
            epg.description = text(item, "descr");
            epg.start = number(item, "start_timestamp") * 1000;
            epg.stop = number(item, "stop_timestamp") * 1000;
            epg.hasDvr = number(item, "mark_archive") == 1;
            list.add(epg);
        }
        return list;
    }

    @Override
    public String getTimeShiftUrl(TvChannel channel) {
        return link(text(call("tv_archive", "get_link_for_channel", "ch_id=" + encode(channel.apiId))
                .getAsJsonObject(), "url"));
    }

    @Override
    public String getDvrUrl(TvChannel channel, TvEpg epg) {
        return link(text(call("tv_archive", "create_link", "cmd=" + encode("auto /media/" + epg.apiId + ".mpg"))
                .getAsJsonObject(), "cmd"));
    }

    @Override
    public List<VodCategory> getVodCategories(VodType type) {
        List<VodCategory> list = new ArrayList<>();
        for (JsonObject item : objects(call(kind(type), "get_categories", ""))) {
            if ("*".equals(text(item, "id"))) continue;
            VodCategory category = new VodCategory();
            category.apiId = text(item, "id");
            category.name = text(item, "title");
            category.alias = text(item, "alias");
            category.isAdult = number(item, "censored") == 1;
            list.add(category);
        }
        return list;
    }

    @Override
    public List<Vod> getVodList(VodType type, String categoryApiId, String keyword, String abc, String genre,
                                String year, VodSortedType sortedType, int page) {
        JsonObject js = call(kind(type), "get_ordered_list", "category=" + encode(categoryApiId)
                + "&search=" + encode(keyword) + "&abc=" + all(abc) + "&genre=" + all(genre) + "&years=" + all(year)
                + "&sortby=" + sortedType.apiValue + "&p=" + (page + 1)).getAsJsonObject();
        List<Vod> list = new ArrayList<>();
        for (JsonObject item : objects(js.get("data"))) {
            list.add(vod(item, type));
        }
        return list;
    }

    private static String all(String filter) {
        return TextUtils.isEmpty(filter) ? "*" : encode(filter);
    }

    private static Vod vod(JsonObject item, VodType type) {
        Vod vod = new Vod();
        vod.vodType = type;
        vod.apiId = text(item, "id");
        vod.name = text(item, "name");
        vod.cmd = text(item, "cmd");
        vod.image = text(item, "screenshot_uri");
        vod.description = text(item, "description");
        vod.year = text(item, "year");
        vod.rating = text(item, "rating_imdb");
        vod.age = text(item, "age");
        vod.time = text(item, "time");
        vod.genresText = text(item, "genres_str");
        vod.mppaRating = text(item, "rating_mpaa");
        vod.director = text(item, "director");
        vod.actors = text(item, "actors");
        vod.isAdult = number(item, "censored") == 1;
        String added = text(item, "added");
        try {
            vod.added = added == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(added).getTime();
        } catch (ParseException e) {
            vod.added = 0;
        }
        return vod;
    }

    @Override
    public List<VodSeason> getSeasons(Vod vod) {
        List<VodSeason> list = new ArrayList<>();
        for (JsonObject item : pages("series", "get_ordered_list", "movie_id=" + encode(vod.apiId)
                + "&season_id=0&episode_id=0")) {
            VodSeason season = new VodSeason();
            season.apiId = text(item, "id");
            season.name = text(item, "name");
            season.number = list.size() + 1;
            list.add(season);
        }
        return list;
    }

    @Override
    public List<VodEpisode> getEpisodes(Vod vod, VodSeason season) {
        List<VodEpisode> list = new ArrayList<>();
        for (JsonObject item : pages("series", "get_ordered_list", "movie_id=" + encode(vod.apiId)
                + "&season_id=" + encode(season.apiId) + "&episode_id=0")) {
            VodEpisode episode = new VodEpisode();
            episode.apiId = text(item, "id");
            episode.name = text(item, "name");
            episode.cmd = text(item, "cmd");
            episode.number = (int) number(item, "series_number");
            list.add(episode);
        }
        return list;
    }

    @Override
    public String getMovieUrl(Vod vod) {
        return link(text(call("vod", "create_link", "cmd=" + encode(vod.cmd)).getAsJsonObject(), "cmd"));
    }

    @Override
    public String getEpisodeUrl(Vod vod, VodSeason season, VodEpisode episode) {
        return link(text(call("vod", "create_link", "cmd=" + encode(episode.cmd)).getAsJsonObject(), "cmd"));
    }

    @Override
    public List<String[]> getVodFilter(VodType type, String kind) {
        JsonElement js = kind.equals("abc") ? call(kind(type), "get_abc", "")
                : kind.equals("genre") ? call(kind(type), "get_genres_by_category_alias", "cat_alias=*")
                : call(kind(type), "get_years", "category=*");
        List<String[]> list = new ArrayList<>();
        for (JsonObject item : objects(js)) {
            if (!"*".equals(text(item, "id"))) list.add(new String[]{text(item, "id"), text(item, "title")});
        }
        return list;
    }

    @Override
    public WatchdogOwner.Source getWatchdog() {
        return this;
    }

    /** Messages ("send_msg", restarting the device when reboot_after_ok is 1); other events are ignored. */
    @Override
    public WatchdogOwner.Event next() {
        JsonElement data = call("watchdog", "get_events", "init=0&cur_play_type=1&event_active_id=0")
                .getAsJsonObject().get("data");
        if (data == null || !data.isJsonObject()) return null;
        JsonObject event = data.getAsJsonObject();
        if (!"send_msg".equals(text(event, "event"))) return null;
        return new WatchdogOwner.Event(text(event, "id"), text(event, "msg"), number(event, "reboot_after_ok") == 1);
    }

    @Override
    public void confirm(WatchdogOwner.Event event) {
        call("watchdog", "confirm_event", "event_active_id=" + encode(event.id));
    }
}
