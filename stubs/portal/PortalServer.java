// Stand-in for the IPTV portal server that accounts point at: answers the Stalker portal API
// (.../server/load.php), Xtream's player_api.php and an M3U playlist (get.php) from one data file of
// made-up channels, programme guide and videos (portal-data.json beside this file). The guide is laid
// out from the hour before last, so programmes that have ended (and can be replayed) and coming ones
// both exist. Serves no media: play links only point back at it.
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalServer {
    /** The data file, relative to the project folder. */
    public static final String DATA = "stubs/portal/portal-data.json";
    /** Items per page of Stalker's paged lists. */
    private static final int PAGE = 14;
    private static final long HOUR = 3600_000;

    private final JsonObject data;
    /** Where every channel's guide begins. */
    private final long guideStart = System.currentTimeMillis() / HOUR * HOUR - 2 * HOUR;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> confirmed = ConcurrentHashMap.newKeySet();
    private HttpServer server;
    private String base;

    public PortalServer() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /**
     * Starts on 127.0.0.1 and a free port and returns the base URL, "http://127.0.0.1:port/". A
     * Stalker account's portal is base + "stalker_portal/c/"; an Xtream account's server is the base
     * with a user of the data file; a playlist is base + "get.php?username=…&password=…".
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    /** Refuses a request with an HTTP status. */
    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/server/load.php")) {
                body = new Gson().toJson(stalker(query, exchange.getRequestHeaders()));
            } else if (path.endsWith("/player_api.php")) {
                body = new Gson().toJson(xtream(query));
            } else if (path.endsWith("/get.php")) {
                body = playlist(query);
            } else {
                // Play links, both the play/... ones and the playlist's live/... ones, end here
                // with 404 because no stream is served, whereas a real portal answers them with
                // the media.
                throw new Refusal(404, "Not found");
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = refusal.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            body = "Server error: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    // The data file

    private List<JsonObject> items(String name, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(name)) {
            if (filter.test(item.getAsJsonObject())) items.add(item.getAsJsonObject());
        }
        return items;
    }

    private JsonObject item(String name, String id) {
        List<JsonObject> items = items(name, item -> text(item, "id").equals(id));
        if (items.isEmpty()) throw new Refusal(404, "No such item: " + id);
        return items.get(0);
    }

    private static String text(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && item.get(name).getAsBoolean();
    }

    private JsonObject user(String username, String password) {
        List<JsonObject> users = items("users", user -> text(user, "username").equals(username)
                && text(user, "password").equals(password));
        return users.isEmpty() ? null : users.get(0);
    }

    private boolean adultCategory(String list, String id) {
        return !items(list, category -> text(category, "id").equals(id) && flag(category, "adult")).isEmpty();
    }

    private List<JsonObject> channels(boolean radio) {
        return items("channels", channel -> flag(channel, "radio") == radio);
    }

    private static long time(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /** A channel's programmes, its epg entries repeated from guideStart for a day: {id, title, description, start, stop}. */
    private List<Object[]> guide(JsonObject channel) {
        List<Object[]> guide = new ArrayList<>();
        JsonArray entries = channel.getAsJsonArray("epg");
        if (entries == null || entries.size() == 0) return guide;
        long start = guideStart;
        for (int i = 0; start < guideStart + 24 * HOUR; i++) {
            JsonObject entry = entries.get(i % entries.size()).getAsJsonObject();
            long stop = start + entry.get("minutes").getAsLong() * 60_000;
            guide.add(new Object[]{text(channel, "id") + "-" + i, text(entry, "title"), text(entry, "description"),
                    start, stop});
            start = stop;
        }
        return guide;
    }

    /** The programme running two hours ago and up to size-1 after it. */
    private List<Object[]> shortGuide(JsonObject channel, int size) {
        // Keeps programmes that ended up to two hours ago, whereas Stalker's and Xtream's short
        // guides begin with the programme now on.
        long from = System.currentTimeMillis() - 2 * HOUR;
        List<Object[]> guide = new ArrayList<>();
        for (Object[] programme : guide(channel)) {
            if ((long) programme[4] > from && guide.size() < size) guide.add(programme);
        }
        return guide;
    }

    private static boolean replayable(JsonObject channel, Object[] programme) {
        return flag(channel, "archive") && (long) programme[4] <= System.currentTimeMillis();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static int number(String value, int otherwise) {
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : otherwise;
    }

    // Stalker portal API

    private static Map<String, Object> js(Object value) {
        return map("js", value);
    }

    private Object stalker(Map<String, String> query, Headers headers) {
        String call = query.get("type") + "/" + query.get("action");
        if (call.equals("stb/handshake")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            return js(map("token", token));
        }
        String authorization = headers.getFirst("Authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        if (!tokens.contains(token)) throw new Refusal(401, "Authorization failed.");
        String kind = query.get("type");
        switch (call) {
            case "stb/do_auth":
                return js(user(query.get("login"), query.get("password")) != null);
            case "stb/get_profile": {
                String mac = cookie(headers.getFirst("Cookie"), "mac");
                return js(mac.isEmpty() ? map("id", null, "status", 1, "msg", "This device has no MAC address")
                        : map("id", mac, "status", 0, "expire_billing_date", text(data, "expire")));
            }
            case "itv/get_genres":
            case "vod/get_categories":
            case "series/get_categories": {
                List<Object> genres = new ArrayList<>();
                genres.add(map("id", "*", "title", "All", "alias", "*"));
                String list = kind.equals("itv") ? "liveCategories" : kind.equals("vod") ? "vodCategories"
                        : "seriesCategories";
                for (JsonObject category : items(list, category -> true)) {
                    genres.add(map("id", text(category, "id"), "title", text(category, "name"),
                            "alias", text(category, "name").toLowerCase(Locale.US),
                            "censored", flag(category, "adult") ? 1 : 0));
                }
                return js(genres);
            }
            case "itv/get_all_channels": {
                List<Object> list = new ArrayList<>();
                for (JsonObject channel : channels(false)) list.add(stalkerChannel(channel));
                return js(map("data", list));
            }
            case "radio/get_ordered_list": {
                List<Object> list = new ArrayList<>();
                for (JsonObject channel : channels(true)) list.add(stalkerChannel(channel));
                return js(page(list, number(query.get("p"), 1)));
            }
            case "itv/create_link":
                return js(map("cmd", "ffrt " + base + "play/live/" + channelOf(query.get("cmd")) + ".ts?token=" + token));
            case "itv/get_short_epg": {
                JsonObject channel = item("channels", query.get("ch_id"));
                List<Object> list = new ArrayList<>();
                for (Object[] programme : shortGuide(channel, number(query.get("size"), 10))) {
                    list.add(map("id", programme[0], "ch_id", text(channel, "id"), "name", programme[1],
                            "descr", programme[2], "start_timestamp", (long) programme[3] / 1000,
                            "stop_timestamp", (long) programme[4] / 1000,
                            "mark_archive", replayable(channel, programme) ? 1 : 0));
                }
                return js(list);
            }
            case "tv_archive/create_link": {
                Matcher matcher = Pattern.compile("/media/(.+)-(\\d+)\\.mpg").matcher(query.get("cmd"));
                if (!matcher.find()) throw new Refusal(404, "No such programme");
                JsonObject channel = item("channels", matcher.group(1));
                Object[] programme = guide(channel).get(Integer.parseInt(matcher.group(2)));
                return js(map("cmd", replayable(channel, programme) ? "ffmpeg " + base + "play/archive/"
                        + text(channel, "id") + "/" + (long) programme[3] / 1000 + ".ts?token=" + token : ""));
            }
            case "tv_archive/get_link_for_channel": {
                JsonObject channel = item("channels", query.get("ch_id"));
                return js(map("url", flag(channel, "archive") ? base + "play/timeshift/" + text(channel, "id")
                        + ".ts?token=" + token : ""));
            }
            case "vod/get_ordered_list":
                return js(vodPage("movies", "vodCategories", query));
            case "series/get_ordered_list":
                return js(query.containsKey("movie_id") ? seriesPage(query) : vodPage("series", "seriesCategories", query));
            case "vod/create_link": {
                Matcher matcher = Pattern.compile("/media/(.+)\\.mpg").matcher(query.get("cmd"));
                if (!matcher.find()) throw new Refusal(404, "Nothing to play");
                return js(map("cmd", "ffmpeg " + base + "play/vod/" + matcher.group(1) + ".mp4?token=" + token));
            }
            case "vod/get_abc":
            case "series/get_abc":
                return js(filter(kind, item -> text(item, "name").substring(0, 1).toUpperCase(Locale.US)));
            case "vod/get_genres_by_category_alias":
            case "series/get_genres_by_category_alias":
                return js(filter(kind, item -> text(item, "genre")));
            case "vod/get_years":
            case "series/get_years":
                return js(filter(kind, item -> text(item, "year")));
            case "watchdog/get_events": {
                List<JsonObject> events = items("events", event -> !confirmed.contains(text(event, "id")));
                if (events.isEmpty()) return js(map("data", new ArrayList<>()));
                JsonObject event = events.get(0);
                return js(map("data", map("id", text(event, "id"), "event", "send_msg", "msg", text(event, "message"),
                        "need_confirm", 1, "reboot_after_ok", flag(event, "reboot") ? 1 : 0)));
            }
            case "watchdog/confirm_event":
                confirmed.add(query.get("event_active_id"));
                return js(true);
            default:
                throw new Refusal(404, "Unknown call " + call);
        }
    }

    private static String cookie(String cookies, String name) {
        if (cookies == null) return "";
        for (String cookie : cookies.split(";\\s*")) {
            if (cookie.startsWith(name + "=")) {
                return URLDecoder.decode(cookie.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** Channel commands name the channel by id, as "ffrt http://localhost/ch/101_"; links are made from them. */
    private Map<String, Object> stalkerChannel(JsonObject channel) {
        return map("id", text(channel, "id"), "name", text(channel, "name"), "number", text(channel, "number"),
                "cmd", flag(channel, "radio") ? base + "play/radio/" + text(channel, "id") + ".mp3"
                        : "ffrt http://localhost/ch/" + text(channel, "id") + "_",
                "logo", text(channel, "logo"), "tv_genre_id", text(channel, "category"),
                "censored", adultCategory("liveCategories", text(channel, "category")) ? 1 : 0,
                "tv_archive", flag(channel, "archive") ? 1 : 0);
    }

    private String channelOf(String cmd) {
        Matcher matcher = Pattern.compile("/ch/(\\d+)_").matcher(cmd == null ? "" : cmd);
        if (!matcher.find()) throw new Refusal(404, "Nothing to play");
        return text(item("channels", matcher.group(1)), "id");
    }

    private static Map<String, Object> page(List<Object> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return map("total_items", all.size(), "max_page_items", PAGE,
                "data", all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** Movies or series of a category ("*" for all), filtered by search, abc, genre and years, sorted by sortby. */
    private Map<String, Object> vodPage(String list, String categories, Map<String, String> query) {
        String category = query.getOrDefault("category", "*");
        String search = query.getOrDefault("search", "").toLowerCase(Locale.US);
        String abc = query.getOrDefault("abc", "*");
        String genre = query.getOrDefault("genre", "*");
        String years = query.getOrDefault("years", "*");
        List<JsonObject> items = items(list, item -> (category.equals("*") || text(item, "category").equals(category))
                && text(item, "name").toLowerCase(Locale.US).contains(search)
                && (abc.equals("*") || text(item, "name").toUpperCase(Locale.US).startsWith(abc))
                && (genre.equals("*") || text(item, "genre").equals(genre))
                && (years.equals("*") || text(item, "year").equals(years)));
        String sort = query.getOrDefault("sortby", "added");
        items.sort(sort.equals("name") ? Comparator.comparing(item -> text(item, "name"))
                : sort.equals("rating") ? Comparator.comparing((JsonObject item) -> text(item, "rating")).reversed()
                : Comparator.comparing((JsonObject item) -> text(item, "added")).reversed());
        List<Object> page = new ArrayList<>();
        for (JsonObject item : items) {
            page.add(map("id", text(item, "id"), "name", text(item, "name"),
                    "cmd", list.equals("movies") ? "/media/" + text(item, "id") + ".mpg" : "",
                    "screenshot_uri", text(item, "image"), "description", text(item, "description"),
                    "year", text(item, "year"), "rating_imdb", text(item, "rating"), "genres_str", text(item, "genre"),
                    "director", text(item, "director"), "actors", text(item, "actors"), "time", text(item, "minutes"),
                    "age", text(item, "age"), "rating_mpaa", text(item, "mpaa"),
                    "censored", adultCategory(categories, text(item, "category")) ? 1 : 0,
                    "added", text(item, "added") + " 00:00:00"));
        }
        return page(page, number(query.get("p"), 1));
    }

    /** A series' seasons (season_id 0), or a season's episodes (season_id "series:season"). */
    private Map<String, Object> seriesPage(Map<String, String> query) {
        JsonObject series = item("series", query.get("movie_id"));
        JsonArray seasons = series.getAsJsonArray("seasons");
        List<Object> list = new ArrayList<>();
        String season = query.getOrDefault("season_id", "0");
        if (season.equals("0")) {
            for (int s = 1; s <= seasons.size(); s++) {
                list.add(map("id", text(series, "id") + ":" + s, "name", "Season " + s, "is_season", true));
            }
        } else {
            int s = number(season.substring(season.indexOf(':') + 1), 0);
            if (s < 1 || s > seasons.size()) throw new Refusal(404, "No such season");
            JsonArray episodes = seasons.get(s - 1).getAsJsonArray();
            for (int e = 1; e <= episodes.size(); e++) {
                list.add(map("id", text(series, "id") + ":" + s + ":" + e, "name", episodes.get(e - 1).getAsString(),
                        "series_number", e, "cmd", "/media/" + text(series, "id") + "_" + s + "_" + e + ".mpg"));
            }
        }
        return page(list, number(query.get("p"), 1));
    }

    /** The distinct values of the movies' or series' field, with "*" first. */
    private List<Object> filter(String kind, Function<JsonObject, String> field) {
        Set<String> values = new TreeSet<>();
        for (JsonObject item : items(kind.equals("vod") ? "movies" : "series", item -> true)) {
            String value = field.apply(item);
            if (!value.isEmpty()) values.add(value);
        }
        List<Object> list = new ArrayList<>();
        list.add(map("id", "*", "title", "*"));
        for (String value : values) list.add(map("id", value, "title", value));
        return list;
    }

    // Xtream player_api.php

    private Object xtream(Map<String, String> query) {
        if (user(query.get("username"), query.get("password")) == null) return map("user_info", map("auth", 0));
        String category = query.get("category_id");
        List<Object> list = new ArrayList<>();
        switch (query.getOrDefault("action", "")) {
            case "":
                // user_info holds only username, auth, status and exp_date, and server_info only
                // url, port and timestamp_now; an Xtream server also sends fields such as
                // max_connections, allowed_output_formats, server_protocol and timezone.
                return map("user_info", map("username", query.get("username"), "auth", 1, "status", "Active",
                                "exp_date", String.valueOf(time(text(data, "expire")) / 1000)),
                        "server_info", map("url", "127.0.0.1", "port", String.valueOf(server.getAddress().getPort()),
                                "timestamp_now", System.currentTimeMillis() / 1000));
            case "get_live_categories":
                return xtreamCategories("liveCategories");
            case "get_vod_categories":
                return xtreamCategories("vodCategories");
            case "get_series_categories":
                return xtreamCategories("seriesCategories");
            case "get_live_streams":
                for (JsonObject channel : channels(false)) {
                    if (category != null && !text(channel, "category").equals(category)) continue;
                    // tv_archive_duration, which an Xtream server gives as the number of days of
                    // archive kept, is fixed here at 1 for any archived channel and 0 otherwise.
                    list.add(map("num", number(text(channel, "number"), 0), "name", text(channel, "name"),
                            "stream_type", "live", "stream_id", text(channel, "id"), "stream_icon", text(channel, "logo"),
                            "category_id", text(channel, "category"), "tv_archive", flag(channel, "archive") ? 1 : 0,
                            "tv_archive_duration", flag(channel, "archive") ? 1 : 0));
                }
                return list;
            case "get_vod_streams":
                for (JsonObject movie : items("movies", item -> category == null || text(item, "category").equals(category))) {
                    list.add(map("num", list.size() + 1, "name", text(movie, "name"), "stream_type", "movie",
                            "stream_id", text(movie, "id"), "stream_icon", text(movie, "image"),
                            "rating", text(movie, "rating"), "added", String.valueOf(time(text(movie, "added")) / 1000),
                            "category_id", text(movie, "category"), "container_extension", "mp4"));
                }
                return list;
            case "get_series":
                for (JsonObject series : items("series", item -> category == null || text(item, "category").equals(category))) {
                    list.add(map("num", list.size() + 1, "name", text(series, "name"), "series_id", text(series, "id"),
                            "cover", text(series, "image"), "plot", text(series, "description"),
                            "cast", text(series, "actors"), "director", text(series, "director"),
                            "genre", text(series, "genre"), "releaseDate", text(series, "year") + "-01-01",
                            "rating", text(series, "rating"),
                            "last_modified", String.valueOf(time(text(series, "added")) / 1000),
                            "category_id", text(series, "category")));
                }
                return list;
            case "get_series_info": {
                JsonObject series = item("series", query.get("series_id"));
                JsonArray seasons = series.getAsJsonArray("seasons");
                Map<String, Object> episodes = new LinkedHashMap<>();
                for (int s = 1; s <= seasons.size(); s++) {
                    list.add(map("season_number", s, "name", "Season " + s));
                    List<Object> season = new ArrayList<>();
                    JsonArray titles = seasons.get(s - 1).getAsJsonArray();
                    for (int e = 1; e <= titles.size(); e++) {
                        season.add(map("id", text(series, "id") + s + (e < 10 ? "0" : "") + e, "episode_num", e,
                                "title", titles.get(e - 1).getAsString(), "container_extension", "mp4", "season", s));
                    }
                    episodes.put(String.valueOf(s), season);
                }
                // info carries only the name, while an Xtream server also puts the cover, plot,
                // cast, genre and rating there.
                return map("seasons", list, "info", map("name", text(series, "name")), "episodes", episodes);
            }
            case "get_short_epg": {
                JsonObject channel = item("channels", query.get("stream_id"));
                for (Object[] programme : shortGuide(channel, number(query.get("limit"), 4))) {
                    list.add(map("id", programme[0], "epg_id", text(channel, "id"), "title", base64(programme[1]),
                            "description", base64(programme[2]),
                            "start", format("yyyy-MM-dd HH:mm:ss", (long) programme[3]),
                            "end", format("yyyy-MM-dd HH:mm:ss", (long) programme[4]),
                            "start_timestamp", String.valueOf((long) programme[3] / 1000),
                            "stop_timestamp", String.valueOf((long) programme[4] / 1000),
                            "has_archive", replayable(channel, programme) ? 1 : 0));
                }
                return map("epg_listings", list);
            }
            default:
                // get_vod_info and any other action get an empty list, whereas an Xtream server
                // answers get_vod_info with the movie's details.
                return list;
        }
    }

    private List<Object> xtreamCategories(String name) {
        List<Object> list = new ArrayList<>();
        for (JsonObject category : items(name, category -> true)) {
            list.add(map("category_id", text(category, "id"), "category_name", text(category, "name"), "parent_id", 0));
        }
        return list;
    }

    private static String base64(Object text) {
        return Base64.getEncoder().encodeToString(((String) text).getBytes(StandardCharsets.UTF_8));
    }

    // M3U playlist

    /** The TV channels of the user, as Xtream servers list them in get.php. */
    private String playlist(Map<String, String> query) {
        String username = query.get("username");
        String password = query.get("password");
        if (user(username, password) == null) throw new Refusal(401, "Wrong user name or password");
        StringBuilder playlist = new StringBuilder("#EXTM3U\n");
        // The output parameter is ignored and links always end in .ts, whereas an Xtream get.php
        // uses output to choose ts or m3u8 links.
        for (JsonObject channel : channels(false)) {
            String group = text(item("liveCategories", text(channel, "category")), "name");
            playlist.append("#EXTINF:-1 tvg-id=\"").append(text(channel, "id"))
                    .append("\" tvg-name=\"").append(text(channel, "name"))
                    .append("\" tvg-logo=\"").append(text(channel, "logo"))
                    .append("\" tvg-chno=\"").append(text(channel, "number"))
                    .append("\" group-title=\"").append(group).append("\",").append(text(channel, "name")).append('\n')
                    .append(base).append("live/").append(username).append('/').append(password).append('/')
                    .append(text(channel, "id")).append(".ts\n");
        }
        return playlist.toString();
    }
}
