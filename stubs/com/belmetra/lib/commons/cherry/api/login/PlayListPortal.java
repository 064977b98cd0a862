// Stand-in for the maker's portal client and local store: an M3U playlist, by URL or as a local
// file (a path starting with "/"). Its #EXTINF lines give name, tvg-chno, tvg-logo and
// group-title; the groups become the categories.
package com.belmetra.lib.commons.cherry.api.login;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PlayListPortal extends Portal {
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    PlayListPortal(Account account, IHttpClient http, AppContext appContext) {
        super(account, http, appContext);
    }

    /** A playlist has nothing to sign in to; it is read with the lists. */
    @Override
    public void signIn() {
    }

    @Override
    public Map<TvCategory, List<TvChannel>> getLiveChannels() {
        String text = read().replace("\r", "");
        if (!text.trim().startsWith("#EXTM3U")) throw new ApiError("This is not an M3U playlist: " + account.serverUrl);
        Map<TvCategory, List<TvChannel>> live = new LinkedHashMap<>();
        Map<String, List<TvChannel>> groups = new HashMap<>();
        TvChannel channel = null;
        String group = null;
        int position = 0;
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                Map<String, String> attributes = new HashMap<>();
                Matcher matcher = ATTRIBUTE.matcher(line);
                int end = 0;
                while (matcher.find()) {
                    attributes.put(matcher.group(1), matcher.group(2));
                    end = matcher.end();
                }
                channel = new TvChannel();
                int comma = line.indexOf(',', end);
                channel.name = comma < 0 ? "" : line.substring(comma + 1).trim();
                channel.logo = attributes.get("tvg-logo");
                String number = attributes.getOrDefault("tvg-chno", "");
                channel.number = number.matches("\\d+") ? Integer.parseInt(number) : position + 1;
                group = attributes.getOrDefault("group-title", "");
                position++;
            } else if (channel != null && !line.isEmpty() && !line.startsWith("#")) {
                channel.apiId = channel.url = line;
                String name = group.isEmpty() ? "Other" : group;
                groups.computeIfAbsent(name, key -> {
                    TvCategory category = new TvCategory();
                    category.apiId = category.name = key;
                    category.isAdult = isAdultName(key);
                    List<TvChannel> channels = new ArrayList<>();
                    live.put(category, channels);
                    return channels;
                }).add(channel);
                channel = null;
            }
        }
        return live;
    }

    private String read() {
        String url = account.serverUrl.trim();
        if (!url.startsWith("/")) return http.get(url, null);
        try {
            return new String(Files.readAllBytes(Paths.get(url)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ApiError("The playlist cannot be read: " + url, e);
        }
    }

    @Override
    public String getChannelUrl(TvChannel channel) {
        return channel.url;
    }
}
