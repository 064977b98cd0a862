// Stand-in for the maker's portal client and local store: the repository, over the SQLite store and
// the portal client of the connected account. The store holds the lists of one account, the
// connected one; logging in to another account replaces them.
package com.belmetra.lib.commons.cherry.api;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannelPlayLink;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodAbc;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodGenre;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.cherry.api.entiy.VodYear;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.cherry.api.login.ILoginFactory;
import com.belmetra.lib.commons.cherry.api.login.Portal;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

class Repository implements IRepository {
    private static final String[] ACCOUNT = {"id", "nickname", "protocol", "serverUrl", "apiUrl", "username",
            "password", "mac", "expire", "isConnected", "isDataReady", "isHideInfo"};
    private static final String[] TV_CATEGORY = {"apiId", "isRadio", "type", "number", "name", "isAdult"};
    /** What the portal tells of a channel; the rest is the user's. */
    private static final String[] TV_CHANNEL = {"apiId", "isRadio", "categoryId", "number", "categoryNumber", "name",
            "logo", "url", "isAdult", "hasDvr"};
    private static final String[] TV_EPG = {"apiId", "channelId", "title", "description", "start", "stop", "hasDvr"};
    private static final String[] VOD_CATEGORY = {"apiId", "vodType", "number", "name", "alias", "isAdult"};
    /** What the portal tells of a vod; the rest is the user's. */
    private static final String[] VOD = {"apiId", "vodType", "categoryId", "cmd", "name", "image", "backdrop",
            "description", "year", "rating", "age", "time", "genresText", "mppaRating", "director", "actors", "added",
            "isAdult"};
    private static final String[] HISTORY = {"id", "vodId", "seasonDbId", "episodeDbId", "position", "audioTrackId",
            "subtitleId", "time"};
    /** Channels with whether they are in a group (the favourites). */
    private static final String COLUMNS = "SELECT c.*, EXISTS(SELECT 1 FROM tv_category_item f"
            + " WHERE f.channelId = c.id) AS isFav";
    private static final String CHANNEL = COLUMNS + " FROM tv_channel c";
    /** Page size of VOD lists read from the store, that of Stalker portals. */
    private static final int PAGE = 14;

    private final Context context;
    private final AppContext appContext;
    private final IHttpClient httpClient;
    private final WatchdogOwner watchdogOwner;
    private final ILoginFactory loginFactory;
    private final Store store;
    private volatile AccountLoginState loginState = AccountLoginState.Idle;
    /** The signed-in portal client of the connected account. */
    private Portal portal;

    Repository(Context context, AppContext appContext, IHttpClient httpClient, WatchdogOwner watchdogOwner,
               ILoginFactory loginFactory) {
        this.context = context;
        this.appContext = appContext;
        this.httpClient = httpClient;
        this.watchdogOwner = watchdogOwner;
        this.loginFactory = loginFactory;
        store = new Store(context);
        Account connected = getConnectedAccount();
        if (connected != null) appContext.setProtocol(connected.protocol);
    }

    // Accounts

    @Override
    public Account getConnectedAccount() {
        return store.first(Account.class, "SELECT * FROM account WHERE isConnected = 1");
    }

    @Override
    public Account getAccount(long id) {
        return store.first(Account.class, "SELECT * FROM account WHERE id = ?", id);
    }

    @Override
    public int getAccountCount() {
        return (int) store.number("SELECT COUNT(*) FROM account");
    }

    @Override
    public long create(Account account) {
        account.id = store.insert("account", account, Arrays.copyOfRange(ACCOUNT, 1, ACCOUNT.length));
        return account.id;
    }

    @Override
    public void update(Account account) {
        store.insert("account", account, ACCOUNT);
    }

    @Override
    public List<Account> getAccountList() {
        return store.list(Account.class, "SELECT * FROM account ORDER BY id");
    }

    @Override
    public synchronized void delete(Account account) {
        Account connected = getConnectedAccount();
        boolean isConnected = connected != null && connected.id == account.id;
        store.inTransaction(() -> {
            if (isConnected) clearContent();
            store.exec("DELETE FROM account WHERE id = ?", account.id);
        });
        if (isConnected) {
            portal = null;
            loginState = AccountLoginState.Idle;
            appContext.setProtocol(null);
            if (watchdogOwner != null) watchdogOwner.stop();
        }
    }

    @Override
    public AccountLoginState getConnectedAccountLoginState() {
        return loginState;
    }

    @Override
    public ILogin createLoginHandler(Account account, MutableLiveData<Integer> progress) {
        Portal client = loginFactory.create(account, httpClient, appContext);
        AtomicBoolean stopped = new AtomicBoolean();
        return new ILogin() {
            @Override
            public void login() {
                Repository.this.login(account, client, progress, stopped);
            }

            @Override
            public void stop() {
                stopped.set(true);
            }
        };
    }

    /**
     * Signs in, loads the lists unless they are this account's already, stores them in one
     * transaction and makes the account the connected one. A failed login leaves the store and the
     * connected account as they were.
     */
    private synchronized void login(Account account, Portal client, MutableLiveData<Integer> progress,
                                    AtomicBoolean stopped) {
        AccountLoginState before = loginState;
        loginState = AccountLoginState.Logging;
        try {
            progress.postValue(0);
            client.signIn();
            step(stopped, progress, 10);
            Account connected = getConnectedAccount();
            boolean same = connected != null && connected.id == account.id;
            boolean load = !same || !account.isDataReady;
            Map<TvCategory, List<TvChannel>> live = null;
            List<VodCategory> movies = null;
            List<VodCategory> series = null;
            if (load) {
                live = client.getLiveChannels();
                step(stopped, progress, 60);
                movies = client.getVodCategories(VodType.Movie);
                step(stopped, progress, 80);
                series = client.getVodCategories(VodType.Series);
                step(stopped, progress, 90);
            }
            Map<TvCategory, List<TvChannel>> liveLists = live;
            List<VodCategory> movieList = movies;
            List<VodCategory> seriesList = series;
            store.inTransaction(() -> {
                if (load) {
                    if (!same) clearContent();
                    saveLive(liveLists);
                    saveVodCategories(VodType.Movie, movieList);
                    saveVodCategories(VodType.Series, seriesList);
                }
                store.exec("UPDATE account SET isConnected = 0, isDataReady = 0 WHERE id <> ?", account.id);
                account.isConnected = true;
                account.isDataReady = true;
                update(account);
            });
            portal = client;
            appContext.setProtocol(account.protocol);
            loginState = AccountLoginState.Done;
            progress.postValue(100);
            if (watchdogOwner != null) {
                WatchdogOwner.Source watchdog = client.getWatchdog();
                if (watchdog == null) watchdogOwner.stop();
                else watchdogOwner.start(watchdog);
            }
        } catch (ApiError | CancellationException e) {
            loginState = before;
            throw e;
        } catch (RuntimeException e) {
            loginState = before;
            throw new ApiError("The portal's answer cannot be read (" + e.getMessage() + ")", e);
        }
    }

    private static void step(AtomicBoolean stopped, MutableLiveData<Integer> progress, int percent) {
        if (stopped.get() || Thread.currentThread().isInterrupted()) throw new CancellationException("Login stopped");
        progress.postValue(percent);
    }

    private void clearContent() {
        for (String table : new String[]{"tv_category", "tv_channel", "tv_category_item", "tv_epg", "vod_category",
                "vod", "vod_season", "vod_episode", "vod_history"}) {
            store.exec("DELETE FROM " + table);
        }
    }

    /** Keeps each channel's row (and so the user's settings of it) when the portal still lists it. */
    private void saveLive(Map<TvCategory, List<TvChannel>> live) {
        Map<String, Long> oldCategories =
                store.ids("SELECT isRadio || ':' || apiId, id FROM tv_category WHERE apiId IS NOT NULL");
        Map<String, Long> oldChannels = store.ids("SELECT isRadio || ':' || apiId, id FROM tv_channel");
        int categoryNumber = 0;
        for (Map.Entry<TvCategory, List<TvChannel>> entry : live.entrySet()) {
            TvCategory category = entry.getKey();
            category.type = IptvCategoryType.Normal.getId();
            category.number = ++categoryNumber;
            category.id = store.save("tv_category", oldCategories.remove(key(category.isRadio, category.apiId)),
                    category, TV_CATEGORY);
            int number = 0;
            for (TvChannel channel : entry.getValue()) {
                channel.isRadio = category.isRadio;
                channel.categoryId = category.id;
                channel.categoryNumber = ++number;
                channel.isAdult |= category.isAdult;
                channel.id = store.save("tv_channel", oldChannels.remove(key(channel.isRadio, channel.apiId)),
                        channel, TV_CHANNEL);
            }
        }
        for (long id : oldCategories.values()) {
            store.exec("DELETE FROM tv_category WHERE id = ?", id);
        }
        for (long id : oldChannels.values()) {
            store.exec("DELETE FROM tv_channel WHERE id = ?", id);
            store.exec("DELETE FROM tv_category_item WHERE channelId = ?", id);
            store.exec("DELETE FROM tv_epg WHERE channelId = ?", id);
        }
        for (boolean radio : new boolean[]{false, true}) {
            if (store.number("SELECT COUNT(*) FROM tv_category WHERE type = ? AND isRadio = ?",
                    IptvCategoryType.Group.getId(), radio) == 0) {
                TvCategory group = new TvCategory();
                group.type = IptvCategoryType.Group.getId();
                group.isRadio = radio;
                group.name = Texts.get(context, "title_fav", "Favourites");
                store.insert("tv_category", group, TV_CATEGORY);
            }
        }
    }

    private static String key(boolean radio, String apiId) {
        return (radio ? "1:" : "0:") + apiId;
    }

    private void saveVodCategories(VodType type, List<VodCategory> list) {
        Map<String, Long> old = store.ids("SELECT apiId, id FROM vod_category WHERE vodType = ?", type);
        int number = 0;
        for (VodCategory category : list) {
            category.vodType = type;
            category.number = ++number;
            category.id = store.save("vod_category", old.remove(category.apiId), category, VOD_CATEGORY);
        }
        for (long id : old.values()) {
            store.exec("DELETE FROM vod_category WHERE id = ?", id);
        }
    }

    /** Signs the connected account's portal client in when no login has in this process. */
    private synchronized Portal portal() {
        if (portal == null) {
            Account account = getConnectedAccount();
            if (account == null) throw new ApiError("No account is connected");
            Portal client = loginFactory.create(account, httpClient, appContext);
            client.signIn();
            portal = client;
        }
        return portal;
    }

    private boolean isStalker() {
        return appContext.getProtocol() == Protocol.Stalker;
    }

    // Live TV and radio

    @Override
    public List<TvCategory> getTvCategoryList(IptvChannelType type, IptvCategoryType categoryType,
                                              boolean includeAdult) {
        return store.list(TvCategory.class, "SELECT * FROM tv_category WHERE isRadio = ? AND type = ?"
                        + " AND (? OR isAdult = 0) ORDER BY number, id",
                type == IptvChannelType.Radio, categoryType.getId(), includeAdult);
    }

    /** The rows of the category: SQL from "FROM" on, with args. */
    private String from(TvCategory category, List<Object> args) {
        if (category.type == IptvCategoryType.ALL.getId()) {
            args.add(category.isRadio);
            return " FROM tv_channel c WHERE c.isRadio = ?";
        }
        args.add(category.id);
        if (category.type == IptvCategoryType.Group.getId()) {
            return " FROM tv_channel c JOIN tv_category_item i ON i.channelId = c.id WHERE i.groupId = ?";
        }
        return " FROM tv_channel c WHERE c.categoryId = ?";
    }

    @Override
    public int getTvChannelTotal(TvCategory category, boolean includeAdult) {
        List<Object> args = new ArrayList<>();
        String from = from(category, args);
        args.add(includeAdult);
        return (int) store.number("SELECT COUNT(*)" + from + " AND (? OR c.isAdult = 0)", args.toArray());
    }

    @Override
    public void saveTvCategoryList(List<TvCategory> list) {
        store.inTransaction(() -> {
            for (TvCategory category : list) {
                store.update("tv_category", category, category.id, "number", "isHide");
            }
        });
    }

    @Override
    public List<TvChannel> getTvChannelListByName(TvCategory category, String like, int offset, int limit) {
        List<Object> args = new ArrayList<>();
        String from = from(category, args);
        String columns = "";
        String order = "c.categoryNumber";
        if (category.type == IptvCategoryType.ALL.getId()) {
            columns = ", 0 AS categoryNumber";
            from += " AND c.isAdult = 0";
            order = "c.number";
        } else if (category.type == IptvCategoryType.Group.getId()) {
            columns = ", i.number AS categoryNumber";
            order = "i.number";
        }
        args.add(like);
        args.add(limit);
        args.add(offset);
        return store.list(TvChannel.class, COLUMNS + columns + from + " AND c.name LIKE ? ORDER BY " + order
                + " LIMIT ? OFFSET ?", args.toArray());
    }

    @Override
    public TvChannel getPlayingChannel(TvCategory category) {
        List<Object> args = new ArrayList<>();
        return store.first(TvChannel.class, COLUMNS + from(category, args) + " AND c.isPlaying = 1", args.toArray());
    }

    @Override
    public TvChannel getFirstChannelForAll(IptvChannelType type, IptvChannelOrder order, boolean includeAdult) {
        return store.first(TvChannel.class, CHANNEL + " WHERE c.isRadio = ? AND (? OR c.isAdult = 0) ORDER BY c.number",
                type == IptvChannelType.Radio, includeAdult);
    }

    @Override
    public TvChannel getChannelByNumber(IptvChannelType type, int number) {
        return store.first(TvChannel.class, CHANNEL + " WHERE c.isRadio = ? AND c.number = ?",
                type == IptvChannelType.Radio, number);
    }

    @Override
    public List<TvChannel> getRecommendChannelList(IptvChannelType type, int max) {
        return store.list(TvChannel.class, CHANNEL + " WHERE c.isRadio = ? AND c.isAdult = 0"
                + " ORDER BY c.watchTime DESC, c.number LIMIT ?", type == IptvChannelType.Radio, max);
    }

    @Override
    public void saveTvChannel(TvChannel channel) {
        store.update("tv_channel", channel, channel.id, "audio", "subtitle", "aspectRatio", "lastUpdateEpgTime");
    }

    @Override
    public void saveTvChannelPlaying(TvChannel channel, boolean keepOthers) {
        store.inTransaction(() -> {
            if (!keepOthers) store.exec("UPDATE tv_channel SET isPlaying = 0 WHERE isRadio = ?", channel.isRadio);
            store.update("tv_channel", channel, channel.id, "isPlaying", "lastWatchTime");
        });
    }

    @Override
    public void updatePlayingChannelWatchTime(long channelId, long millis) {
        store.exec("UPDATE tv_channel SET watchTime = watchTime + ? WHERE id = ?", millis, channelId);
    }

    @Override
    public void logChannelWhenPlay(TvChannel channel, TvChannelPlayLink link) {
        store.exec("UPDATE tv_channel SET lastWatchTime = ? WHERE id = ?", appContext.now(), channel.id);
    }

    /** Nothing is kept when a channel stops: its watch time is counted while it plays. */
    @Override
    public void logChannelWhenStop(TvChannel channel) {
    }

    @Override
    public void clearIptvHistory(IptvChannelType type) {
        store.exec("UPDATE tv_channel SET watchTime = 0, lastWatchTime = 0 WHERE isRadio = ?",
                type == IptvChannelType.Radio);
    }

    @Override
    public void removeTvCategoryItem(TvCategory group, TvChannel channel) {
        store.exec("DELETE FROM tv_category_item WHERE groupId = ? AND channelId = ?", group.id, channel.id);
    }

    @Override
    public int getGroupItemLastNumber(TvCategory group) {
        return (int) store.number("SELECT MAX(number) FROM tv_category_item WHERE groupId = ?", group.id);
    }

    @Override
    public void saveTvCategoryItemList(List<TvCategoryItem> items) {
        store.inTransaction(() -> {
            for (TvCategoryItem item : items) {
                store.insert("tv_category_item", item, "groupId", "channelId", "number");
            }
        });
    }

    @Override
    public TvChannelPlayLink decodeChannelUrl(TvChannel channel) {
        String url = portal().getChannelUrl(channel);
        return url == null ? null : new TvChannelPlayLink(url);
    }

    @Override
    public TvTimeShift decodeTimeShift(TvChannel channel) {
        return new TvTimeShift(portal().getTimeShiftUrl(channel));
    }

    @Override
    public MediaURL decodeDvrUrl(TvEpg epg) {
        TvChannel channel = store.first(TvChannel.class, CHANNEL + " WHERE c.id = ?", epg.channelId);
        String url = channel == null ? null : portal().getDvrUrl(channel, epg);
        return url == null ? null : new MediaURL(url, epg.title);
    }

    // Programme guide

    @Override
    public List<TvEpg> getEpgList(TvChannel channel, long from, int count) {
        return store.list(TvEpg.class, "SELECT * FROM tv_epg WHERE channelId = ? AND stop > ? ORDER BY start LIMIT ?",
                channel.id, from, count);
    }

    @Override
    public List<TvEpg> getShortEpg(TvChannel channel) {
        List<TvEpg> list = portal().getShortEpg(channel);
        for (TvEpg epg : list) {
            epg.channelId = channel.id;
        }
        return list;
    }

    /** A stored programme of the same channel and start is replaced. */
    @Override
    public void saveTvEpg(List<TvEpg> list) {
        store.inTransaction(() -> {
            for (TvEpg epg : list) {
                store.exec("DELETE FROM tv_epg WHERE channelId = ? AND start = ?", epg.channelId, epg.start);
                epg.id = store.insert("tv_epg", epg, TV_EPG);
            }
        });
    }

    // Videos on demand

    @Override
    public int getMovieCategoryCount(VodType type) {
        return (int) store.number("SELECT COUNT(*) FROM vod_category WHERE vodType = ?", type);
    }

    @Override
    public List<VodCategory> getVodCategoryList(VodType type, boolean withAll, boolean showAdult) {
        List<VodCategory> list = store.list(VodCategory.class,
                "SELECT * FROM vod_category WHERE vodType = ? AND (? OR isAdult = 0) ORDER BY number", type, showAdult);
        if (withAll) {
            VodCategory all = new VodCategory();
            all.id = SpecialVodCategoryId.ALL.getId();
            all.apiId = SpecialVodCategoryId.ALL.getIdentity();
            all.vodType = type;
            all.name = all.alias = Texts.get(context, "all", "All");
            list.add(0, all);
        }
        return list;
    }

    @Override
    public void forceSaveVodCategory(List<VodCategory> list) {
        store.inTransaction(() -> {
            for (VodCategory category : list) {
                store.update("vod_category", category, category.id, "name", "alias", "number", "isAdult", "lastUpdate");
            }
        });
    }

    @Override
    public void downloadVodByCategory(VodType type, VodCategory category, Consumer<List<Vod>> sink) {
        List<Vod> list = portal().getVodsOfCategory(type, category.apiId);
        for (Vod vod : list) {
            vod.vodType = type;
            vod.categoryId = category.id;
            vod.isAdult |= category.isAdult;
        }
        sink.accept(list);
    }

    @Override
    public List<Vod> getVodList(VodType type, String categoryId, String keyword, String firstLetterId,
                                String genreId, String yearId, VodSortedType sortedType, boolean adult, int page) {
        VodCategory category = null;
        if (categoryId != null && categoryId.matches("\\d+") && Long.parseLong(categoryId) > 0) {
            category = store.first(VodCategory.class, "SELECT * FROM vod_category WHERE id = ?", categoryId);
            if (category == null) return new ArrayList<>();
        }
        String name = keyword == null ? "" : keyword;
        if (!isStalker()) {
            String order = sortedType == VodSortedType.Name ? "name" :
                    sortedType == VodSortedType.Rating ? "CAST(rating AS REAL) DESC" : "added DESC";
            return store.list(Vod.class, "SELECT * FROM vod WHERE vodType = ? AND (? OR categoryId = ?) AND name LIKE ?"
                            + " AND (? OR isAdult = 0) ORDER BY " + order + " LIMIT ? OFFSET ?",
                    type, category == null, category == null ? 0 : category.id, "%" + name + "%", adult, PAGE,
                    page * PAGE);
        }
        List<Vod> list = portal().getVodList(type, category == null ? SpecialVodCategoryId.ALL.getIdentity()
                : category.apiId, name, firstLetterId, genreId, yearId, sortedType, page);
        for (Vod vod : list) {
            vod.vodType = type;
            if (category != null) {
                vod.categoryId = category.id;
                vod.isAdult |= category.isAdult;
            }
        }
        if (!adult) list.removeIf(vod -> vod.isAdult);
        return list;
    }

    /** Keeps the vods of the other protocols: their lists are read from the store. */
    @Override
    public void removeAllNotUsedVod(VodType type) {
        if (!isStalker()) return;
        store.inTransaction(() -> {
            store.exec("DELETE FROM vod WHERE vodType = ? AND isFav = 0 AND isHistory = 0", type);
            store.exec("DELETE FROM vod_season WHERE vodId NOT IN (SELECT id FROM vod)");
            store.exec("DELETE FROM vod_episode WHERE seasonId NOT IN (SELECT id FROM vod_season)");
        });
    }

    @Override
    public List<Vod> getVodListForFav(VodType type, int page, int size) {
        return getVodListForFav(type, "", page, size);
    }

    @Override
    public List<Vod> getVodListForFav(VodType type, String keyword, int page, int size) {
        return store.list(Vod.class, "SELECT * FROM vod WHERE vodType = ? AND isFav = 1 AND name LIKE ?"
                + " ORDER BY name LIMIT ? OFFSET ?", type, "%" + keyword + "%", size, page * size);
    }

    @Override
    public List<Vod> getVodListForHistory(VodType type, int page, int size) {
        return getVodListForHistory(type, "", page, size);
    }

    @Override
    public List<Vod> getVodListForHistory(VodType type, String keyword, int page, int size) {
        return store.list(Vod.class, "SELECT * FROM vod WHERE vodType = ? AND isHistory = 1 AND name LIKE ?"
                + " ORDER BY addHistoryTime DESC LIMIT ? OFFSET ?", type, "%" + keyword + "%", size, page * size);
    }

    @Override
    public List<Vod> getVodListForHistory(int count) {
        return store.list(Vod.class, "SELECT * FROM vod WHERE isHistory = 1 ORDER BY addHistoryTime DESC LIMIT ?",
                count);
    }

    @Override
    public void removeAllHistory(VodType type) {
        store.inTransaction(() -> {
            store.exec("DELETE FROM vod_history WHERE vodId IN (SELECT id FROM vod WHERE vodType = ?)", type);
            store.exec("UPDATE vod SET isHistory = 0, addHistoryTime = 0, process = 0 WHERE vodType = ?", type);
        });
    }

    @Override
    public List<VodAbc> getVodAbcList(VodType type) {
        List<VodAbc> list = new ArrayList<>();
        for (String[] value : filter(type, "abc")) {
            VodAbc item = new VodAbc();
            item.id = list.size() + 1;
            item.abcId = value[0];
            item.name = value[1];
            item.vodType = type;
            list.add(item);
        }
        return list;
    }

    @Override
    public List<VodGenre> getVodGenreList(VodType type) {
        List<VodGenre> list = new ArrayList<>();
        for (String[] value : filter(type, "genre")) {
            VodGenre item = new VodGenre();
            item.id = list.size() + 1;
            item.genresId = value[0];
            item.name = value[1];
            item.vodType = type;
            list.add(item);
        }
        return list;
    }

    @Override
    public List<VodYear> getVodYearList(VodType type) {
        List<VodYear> list = new ArrayList<>();
        for (String[] value : filter(type, "year")) {
            VodYear item = new VodYear();
            item.id = list.size() + 1;
            item.yearId = value[0];
            item.name = value[1];
            item.vodType = type;
            list.add(item);
        }
        return list;
    }

    private List<String[]> filter(VodType type, String kind) {
        return isStalker() ? portal().getVodFilter(type, kind) : new ArrayList<>();
    }

    @Override
    public void refreshVod(Vod vod) {
        Vod stored = getVod(vod.id);
        if (stored == null) return;
        vod.isFav = stored.isFav;
        vod.isHistory = stored.isHistory;
        vod.addHistoryTime = stored.addHistoryTime;
        vod.process = stored.process;
    }

    @Override
    public Vod getVod(long id) {
        return store.first(Vod.class, "SELECT * FROM vod WHERE id = ?", id);
    }

    @Override
    public Vod getVodDetail(Vod vod) {
        Vod stored = getVod(vod.id);
        return stored == null ? vod : stored;
    }

    @Override
    public List<Vod> getVodListForRecommend(Vod vod, long categoryId, int count) {
        return store.list(Vod.class, "SELECT * FROM vod WHERE vodType = ? AND id <> ? AND (? OR categoryId = ?)"
                        + " AND isAdult = 0 ORDER BY added DESC LIMIT ?",
                vod.vodType, vod.id, categoryId <= 0, categoryId, count);
    }

    @Override
    public Vod switchVodFav(Vod vod) {
        if (vod == null) return null;
        vod.isFav = !vod.isFav;
        store.update("vod", vod, vod.id, "isFav");
        return vod;
    }

    @Override
    public void saveVod(Vod vod) {
        store.update("vod", vod, vod.id, "isFav", "isHistory", "addHistoryTime", "process");
    }

    /** A vod the store has by its portal id keeps its row, and its user state is read into it. */
    @Override
    public void saveVodList(List<Vod> list) {
        store.inTransaction(() -> {
            for (Vod vod : list) {
                Vod stored = store.first(Vod.class, "SELECT * FROM vod WHERE vodType = ? AND apiId = ?",
                        vod.vodType, vod.apiId);
                vod.id = store.save("vod", stored == null ? null : stored.id, vod, VOD);
                if (stored != null) refreshVod(vod);
            }
        });
    }

    @Override
    public MediaURL getVodMovieUrl(Vod vod) {
        String url = portal().getMovieUrl(vod);
        return url == null ? null : new MediaURL(url, vod.name);
    }

    @Override
    public List<VodSeason> getSeasonList(Vod vod, int page, int size) {
        if (page == 0) {
            List<VodSeason> seasons = portal().getSeasons(vod);
            store.inTransaction(() -> {
                Map<String, Long> old = store.ids("SELECT apiId, id FROM vod_season WHERE vodId = ?", vod.id);
                for (VodSeason season : seasons) {
                    season.vodId = vod.id;
                    store.save("vod_season", old.get(season.apiId), season, "vodId", "apiId", "number", "name");
                }
            });
        }
        return store.list(VodSeason.class, "SELECT * FROM vod_season WHERE vodId = ? ORDER BY number LIMIT ? OFFSET ?",
                vod.id, size, page * size);
    }

    @Override
    public List<VodEpisode> getEpisodeList(Vod vod, VodSeason season, int page, int size) {
        if (page == 0) {
            List<VodEpisode> episodes = portal().getEpisodes(vod, season);
            store.inTransaction(() -> {
                Map<String, Long> old = store.ids("SELECT apiId, id FROM vod_episode WHERE seasonId = ?", season.id);
                for (VodEpisode episode : episodes) {
                    episode.seasonId = season.id;
                    store.save("vod_episode", old.get(episode.apiId), episode, "seasonId", "apiId", "number", "name",
                            "cmd");
                }
            });
        }
        return store.list(VodEpisode.class, "SELECT * FROM vod_episode WHERE seasonId = ? ORDER BY number"
                + " LIMIT ? OFFSET ?", season.id, size, page * size);
    }

    @Override
    public MediaURL getEpisodeMovieUrl(Vod vod, VodSeason season, VodEpisode episode) {
        String url = portal().getEpisodeUrl(vod, season, episode);
        return url == null ? null : new MediaURL(url, vod.name + " - " + season.name + " - " + episode.name);
    }

    @Override
    public void setAllVodEpisodeNotPlaying() {
        store.exec("UPDATE vod_episode SET isPlaying = 0");
    }

    @Override
    public void saveVodEpisode(VodEpisode episode) {
        store.update("vod_episode", episode, episode.id, "isPlaying", "process");
    }

    @Override
    public VodHistory getLastSeriesHistory(long vodId) {
        return store.first(VodHistory.class, "SELECT * FROM vod_history WHERE vodId = ? ORDER BY time DESC", vodId);
    }

    @Override
    public VodHistory getMovieLastHistory(long vodId) {
        return store.first(VodHistory.class, "SELECT * FROM vod_history WHERE vodId = ? AND episodeDbId IS NULL"
                + " ORDER BY time DESC", vodId);
    }

    @Override
    public VodHistory getSeriesHistory(long vodId, Long episodeId) {
        return store.first(VodHistory.class, "SELECT * FROM vod_history WHERE vodId = ? AND episodeDbId = ?",
                vodId, episodeId);
    }

    @Override
    public void saveVodHistory(VodHistory history) {
        if (history.id == null) {
            VodHistory stored = history.episodeDbId == null ? getMovieLastHistory(history.vodId)
                    : getSeriesHistory(history.vodId, history.episodeDbId);
            if (stored != null) history.id = stored.id;
        }
        history.time = appContext.now();
        history.id = store.insert("vod_history", history, HISTORY);
    }
}
