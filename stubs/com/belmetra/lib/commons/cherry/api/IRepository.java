// Stand-in for the maker's portal client and local store: the app's one way to its accounts,
// channels, programme guide and videos. Reads come from the store; what only the portal knows
// (play URLs, the short guide, Stalker's VOD lists, seasons and episodes) is asked of the connected
// account's portal, which throws ApiError on failure.
package com.belmetra.lib.commons.cherry.api;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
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
import com.belmetra.lib.commons.cherry.api.repository.IVodRepository;

import java.util.List;
import java.util.function.Consumer;

public interface IRepository extends IVodRepository {
    // Accounts

    /** Null when no account is connected. */
    Account getConnectedAccount();

    Account getAccount(long id);

    int getAccountCount();

    /** Stores a new account and returns its id. */
    long create(Account account);

    /** Stores the account under its id. */
    void update(Account account);

    List<Account> getAccountList();

    /** Deleting the connected account also forgets its lists and its login. */
    void delete(Account account);

    AccountLoginState getConnectedAccountLoginState();

    /** A login of account that writes its progress, 0 to 100, to progress. */
    ILogin createLoginHandler(Account account, MutableLiveData<Integer> progress);

    // Live TV and radio

    List<TvCategory> getTvCategoryList(IptvChannelType type, IptvCategoryType categoryType, boolean includeAdult);

    int getTvChannelTotal(TvCategory category, boolean includeAdult);

    /** Stores the categories' order (number) and whether they are hidden (isHide). */
    void saveTvCategoryList(List<TvCategory> list);

    /**
     * Channels of the category whose name is like the SQL pattern like, in its order. The all-channels
     * categories leave out adult channels.
     */
    List<TvChannel> getTvChannelListByName(TvCategory category, String like, int offset, int limit);

    /** The channel of the category's type marked playing, when it is in the category; else null. */
    TvChannel getPlayingChannel(TvCategory category);

    TvChannel getFirstChannelForAll(IptvChannelType type, IptvChannelOrder order, boolean includeAdult);

    TvChannel getChannelByNumber(IptvChannelType type, int number);

    /** The most watched channels, adult ones left out. */
    List<TvChannel> getRecommendChannelList(IptvChannelType type, int max);

    /** Stores the channel's audio, subtitle, aspect ratio and guide update time. */
    void saveTvChannel(TvChannel channel);

    /** Stores the channel's playing flag; unless keepOthers, other channels of its type lose theirs. */
    void saveTvChannelPlaying(TvChannel channel, boolean keepOthers);

    void updatePlayingChannelWatchTime(long channelId, long millis);

    void logChannelWhenPlay(TvChannel channel, TvChannelPlayLink link);

    void logChannelWhenStop(TvChannel channel);

    /** Forgets watch times of the type's channels. */
    void clearIptvHistory(IptvChannelType type);

    void removeTvCategoryItem(TvCategory group, TvChannel channel);

    /** The highest number in the group, 0 when it is empty. */
    int getGroupItemLastNumber(TvCategory group);

    void saveTvCategoryItemList(List<TvCategoryItem> items);

    /** The URL the channel plays from, or null. */
    TvChannelPlayLink decodeChannelUrl(TvChannel channel);

    /** The channel's time-shift stream; its url is null when the portal has none. */
    TvTimeShift decodeTimeShift(TvChannel channel);

    /** The recording of the programme, or null. */
    MediaURL decodeDvrUrl(TvEpg epg);

    // Programme guide

    /** Stored programmes of the channel that end after from, in time order. */
    List<TvEpg> getEpgList(TvChannel channel, long from, int count);

    /** The channel's programmes around now, from the portal. */
    List<TvEpg> getShortEpg(TvChannel channel);

    void saveTvEpg(List<TvEpg> list);

    // Videos on demand

    int getMovieCategoryCount(VodType type);

    /** With withAll, the ALL category comes first. The list may be changed. */
    List<VodCategory> getVodCategoryList(VodType type, boolean withAll, boolean showAdult);

    void forceSaveVodCategory(List<VodCategory> list);

    /** Hands every vod of the category, from the portal, to sink (Xtream). */
    void downloadVodByCategory(VodType type, VodCategory category, Consumer<List<Vod>> sink);

    /**
     * One page of the category's vods (categoryId is a category id or the ALL identity): from the
     * portal for Stalker, with its filters (empty for none) and order; else from the store, by name
     * and order only.
     */
    List<Vod> getVodList(VodType type, String categoryId, String keyword, String firstLetterId, String genreId,
                         String yearId, VodSortedType sortedType, boolean adult, int page);

    /** Forgets stored Stalker vods that are neither favourites nor watched. */
    void removeAllNotUsedVod(VodType type);

    List<Vod> getVodListForFav(VodType type, int page, int size);

    List<Vod> getVodListForFav(VodType type, String keyword, int page, int size);

    List<Vod> getVodListForHistory(VodType type, int page, int size);

    List<Vod> getVodListForHistory(VodType type, String keyword, int page, int size);

    /** The most recently watched vods of both types. */
    List<Vod> getVodListForHistory(int count);

    void removeAllHistory(VodType type);

    /** The portal's first letters (Stalker; empty otherwise). The list may be changed. */
    List<VodAbc> getVodAbcList(VodType type);

    List<VodGenre> getVodGenreList(VodType type);

    List<VodYear> getVodYearList(VodType type);

    /** Reloads the vod's favourite and history state from the store into it. */
    void refreshVod(Vod vod);

    Vod getVod(long id);

    /** The stored vod with its details. */
    Vod getVodDetail(Vod vod);

    /** Other stored vods of the category (any category when categoryId is not above 0). */
    List<Vod> getVodListForRecommend(Vod vod, long categoryId, int count);

    /** Turns the vod's favourite flag over and stores it. */
    Vod switchVodFav(Vod vod);

    /** Stores the vod's favourite, history and progress. */
    void saveVod(Vod vod);

    MediaURL getVodMovieUrl(Vod vod);

    /** Page 0 loads the seasons from the portal first. */
    List<VodSeason> getSeasonList(Vod vod, int page, int size);

    /** Page 0 loads the season's episodes from the portal first. */
    List<VodEpisode> getEpisodeList(Vod vod, VodSeason season, int page, int size);

    MediaURL getEpisodeMovieUrl(Vod vod, VodSeason season, VodEpisode episode);

    void setAllVodEpisodeNotPlaying();

    /** Stores the episode's playing flag and progress. */
    void saveVodEpisode(VodEpisode episode);

    VodHistory getLastSeriesHistory(long vodId);

    VodHistory getMovieLastHistory(long vodId);

    VodHistory getSeriesHistory(long vodId, Long episodeId);

    /** Stores where playback stopped, one entry per movie or episode. */
    void saveVodHistory(VodHistory history);
}
