/*
 * Publishes the app's content to the Android TV home screen through TvChannelHelper: one preview
 * channel row per ProgramType, with each row's channel id kept in shared preferences, plus Watch
 * Next entries for the playing channel and the latest watched VOD. Public entry points hand the
 * work to the one executor field. requestRefresh and refreshLiveTvAsync do nothing unless the
 * account login state is Done. To build a row, the code reads content from the repository, queues
 * every poster URL in ImageCache, flushes the cache once, and then swaps each URL for its cached
 * path or a bundled default image.
 */
package com.belmetra.longanone.module.androidTv.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.tvprovider.media.tv.Channel;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.longanone.common.ImageCache;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

public class AndroidTvChannelPublisher {

    protected final QLog log = QLog.build(AndroidTvChannelPublisher.class);

    protected final Context context;
    protected final AppContext appContext;
    protected final IRepository repository;
    protected final ISettings settings;
    /**
     * Every async entry point submits to this one executor, which is created in the constructor.
     */
    protected final ExecutorService executor;
    /**
     * Stores one channel id per program type, under the key names shared by getStoredChannelId and
     * storeChannelId.
     */
    protected final SharedPreferences preferences;
    protected final ImageCache imageCache;

    public AndroidTvChannelPublisher(
            Context context,
            AppContext appContext,
            IRepository repository,
            ISettings settings,
            ImageCache imageCache) {
        this.context = context;
        this.appContext = appContext;
        this.repository = repository;
        this.settings = settings;
        this.imageCache = imageCache;

        // buildLiveTvPrograms, buildVodPrograms and publishProgram all go through this cache's
        // queue, flush and getCachedPath.
        imageCache.setCaching(true);
        executor = AppExecutors.newExecutorService(1);
        preferences =
                context.getSharedPreferences("AndroidTvManager", Context.MODE_PRIVATE);
    }

    /**
     * Runs on the executor by way of submitVod, so the conversion and publishing never block the
     * caller.
     */
    private void publishVod(Vod v) {
        ProgramData data = ProgramData.fromVod(v);
        publishProgram(data);
    }

    private void publishChannel(TvChannel channel) {
        ProgramData data = ProgramData.fromChannel(channel);
        publishProgram(data);
    }

    /**
     * 清除所有频道的预览节目
     */
    private void clearChannelPrograms() {
        // If no id is stored, or the stored channel is gone, getOrCreateChannel creates a channel
        // here only so that it can be emptied.
        for (ProgramType programType : ProgramType.values()) {
            long channelId = getOrCreateChannel(programType);
            TvChannelHelper.deleteProgram(context, channelId);
        }
    }

    /**
     * Watch Next publishing is only queued by publishCurrentContent, so it runs as later executor
     * tasks, while the rows below are updated inside this task.
     */
    private void updateAllRows() {
        publishCurrentContent();
        for (ProgramType programType : ProgramType.values()) {
            updateChannelRow(programType);
        }
    }

    private void refreshLiveTvRow() {
        updateChannelRow(ProgramType.LiveTv);
    }

    /**
     * Returns -1 when nothing is stored; a type outside the three cases returns -1 without reading
     * preferences. The key names must match those in storeChannelId.
     */
    protected long getStoredChannelId(ProgramType type) {
        String keyName;
        switch (type) {
            case LiveTv:
                keyName = "LiveTvChannelIdName";
                break;

            case Movie:
                keyName = "MovieChannelIdName";
                break;

            case Series:
                keyName = "SeriesChannelIdName";
                break;

            default:
                return -1;
        }
        return preferences.getLong(keyName, -1);
    }

    /**
     * Fills each program's image in three passes: queue every non-empty URL, flush once, then swap
     * each URL for its cached path. Entries with an empty URL, or with no cached path, get the
     * square default drawable.
     */
    protected List<ProgramData> buildLiveTvPrograms() {
        String defaultImage = ImageCache.defaultImageUrl(context, R.drawable.movie_squre_default);
        List<ProgramData> programDataList = repository.getRecommendChannelList(
                        IptvChannelType.Iptv, 10).stream()
                .map(ProgramData::fromChannel)
                .collect(Collectors.toList());

        // 图片队列化
        for (ProgramData programData : programDataList) {
            // Empty URLs are not queued, because the second loop gives them the default image
            // directly.
            if (TextUtils.isEmpty(programData.image)) continue;
            else imageCache.queue(programData.image);
        }

        // 下载图片缓存
        imageCache.flush();

        // 设置节目海报图
        for (ProgramData data : programDataList) {
            // 设置默认图
            if (TextUtils.isEmpty(data.image)) {
                data.image = defaultImage;
                continue;
            }

            // 设置缓存图片路径
            data.image = imageCache.getCachedPath(data.image);

            // 恢复默认图
            if (data.image == null) {
                data.image = defaultImage;
            }
        }

        return programDataList;
    }

    /**
     * Only Movie and Series produce programs; any other type returns an empty list. With the
     * Xtream protocol, the first category returned is used in place of the ALL category, and an
     * empty category list returns no programs. An ApiError is logged and leaves vods empty, so
     * updateChannelRow publishes nothing for that row.
     */
    protected List<ProgramData> buildVodPrograms(ProgramType type) {
        List<Vod> vods = new ArrayList<>();
        VodType vodType;
        switch (type) {
            case Movie:
                vodType = VodType.Movie;
                break;

            case Series:
                vodType = VodType.Series;
                break;

            default:
                return new ArrayList<>();
        }

        try {
            String categoryId = SpecialVodCategoryId.ALL.getIdentity();
            if (appContext.getProtocol() == Protocol.Xtream) {
                List<VodCategory> categories = repository.getVodCategoryList(vodType, false, false);
                if (categories.isEmpty()) return new ArrayList<>();
                categoryId = String.valueOf(categories.get(0).id);
            }
            vods = repository.getVodList(vodType, categoryId, "", "", "", "", VodSortedType.AddTime, false, 0);
            // The list is saved before its image fields are rewritten below.
            repository.saveVodList(vods);
        } catch (ApiError e) {
            log.d(e);
        }

        // 图片队列化
        for (Vod vod : vods) {
            if (TextUtils.isEmpty(vod.image)) continue;
            else imageCache.queue(vod.image);
        }

        // 下载图片缓存
        imageCache.flush();

        // 设置节目海报图
        String defaultImage = ImageCache.defaultImageUrl(context, R.drawable.movie_default);
        // This follows the same queue, flush and resolve pattern as the live rows, but uses the
        // movie_default drawable instead of the square one.
        for (Vod vod : vods) {
            // 设置默认图
            if (TextUtils.isEmpty(vod.image)) {
                vod.image = defaultImage;
                continue;
            }

            // 设置缓存图片路径
            vod.image = imageCache.getCachedPath(vod.image);

            // 恢复默认图
            if (vod.image == null) {
                vod.image = defaultImage;
            }
        }

        // The conversion runs after the image rewrite, so every ProgramData holds a cached path or
        // the default image.
        return vods.stream()
                .map(ProgramData::fromVod)
                .collect(Collectors.toList());
    }

    /**
     * Returns at once; publishChannel runs later on the executor.
     */
    public void submitChannel(TvChannel channel) {
        executor.submit(() -> {
            publishChannel(channel);
        });
    }

    public void submitVod(Vod vod) {
        executor.submit(() -> {
            publishVod(vod);
        });
    }

    /**
     * 加载节目到 GooleTV 首页
     */
    protected void publishProgram(ProgramData data) {
        // For LiveTv, this method downloads one image at a time. Movie and Series data keep
        // whatever image they already carry.
        if (data == null) return;

        if (data.type == ProgramType.LiveTv) {
            // 设置默认图
            String defaultImage = ImageCache.defaultImageUrl(context, R.drawable.movie_squre_default);
            if (TextUtils.isEmpty(data.image)) {
                data.image = defaultImage;
            } else {
                imageCache.queue(data.image);

                // 下载图片缓存
                imageCache.flush();

                // 设置缓存图片路径
                data.image = imageCache.getCachedPath(data.image);

                // 恢复默认图
                if (data.image == null) {
                    data.image = defaultImage;
                }
            }
        }

        switch (data.type) {
            case Series:
            case Movie:
                // Both Series and Movie are passed, so publishing either kind of VOD clears the
                // same pair of types first.
                TvChannelHelper.deleteWatchNextByType(context, Arrays.asList(ProgramType.Series, ProgramType.Movie));
                break;

            case LiveTv:
                TvChannelHelper.deleteWatchNextByType(context, Collections.singletonList(data.type));
                break;
        }

        // Types outside the switch are published without any deletion first.
        TvChannelHelper.publishWatchNext(context, data);
    }

    /**
     * Deletes all Watch Next entries on the caller's thread and only queues the republishing, so
     * Watch Next stays empty until those tasks run. The repository reads also run on the caller's
     * thread.
     */
    public void publishCurrentContent() {
        // 清理WatchNext节目列表
        TvChannelHelper.deleteAllWatchNext(context);

        // 播放频道
        TvChannel channel =
                repository.getPlayingChannel(TvCategory.createAllCategory(context));
        if (channel != null) {
            submitChannel(channel);
        }

        // 播放影视
        List<Vod> vods = repository.getVodListForHistory(1);
        if (!ValueUtil.isListEmpty(vods)) {
            // The repository is asked for history with argument 1, and only the first entry is
            // published.
            submitVod(vods.get(0));
        }
    }

    public void clearChannelProgramsAsync() {
        executor.submit(() -> {
            clearChannelPrograms();
        });
    }

    protected long createChannel(ProgramType type) {
        // The row name is the app name, " - ", and the enum constant name; for example, Series
        // gives "<app name> - Series".
        String name = context.getString(com.tozny.crypto.android.R.string.app_name) + " - " + type.name();
        long channelId =
                TvChannelHelper.publishChannel(context, name, R.mipmap.ic_logo_launcher,
                        "qstar://com.belmetra.longanone.stalker_pure.androidTV.channel");
        TvChannelHelper.requestChannelBrowsable(context, channelId);
        // The id is stored right away, so the next getOrCreateChannel reuses this channel instead
        // of creating another.
        storeChannelId(type, channelId);
        return channelId;
    }

    /**
     * A new channel is created when no id is stored, or when the stored id is missing from
     * TvChannelHelper.getChannels. For example, if the stored id is 42 but the list holds only 7
     * and 9, a new channel is created and its id replaces 42.
     */
    protected long getOrCreateChannel(ProgramType programType) {
        long channelId = getStoredChannelId(programType);
        if (channelId == -1) {
            channelId = createChannel(programType);
        } else {
            // The lambda needs an effectively final copy, because channelId may be reassigned
            // below.
            long fChannelId = channelId;
            Channel channel = ValueUtil.find(TvChannelHelper.getChannels(context), (index, channelProgram) -> {
                return channelProgram.getId() == fChannelId;
            });
            if (channel == null) {
                channelId = createChannel(programType);
            }
        }
        return channelId;
    }

    protected void storeChannelId(ProgramType type, long channelId) {
        String keyName;

        switch (type) {
            case LiveTv:
                keyName = "LiveTvChannelIdName";
                break;

            case Movie:
                keyName = "MovieChannelIdName";
                break;

            case Series:
                keyName = "SeriesChannelIdName";
                break;

            default:
                return;
        }
        // apply writes asynchronously. Types outside the three cases are never stored, so
        // getStoredChannelId keeps returning -1 for them.
        preferences.edit().putLong(keyName, channelId).apply();
    }

    public void requestRefresh() {
        // The login check runs on the caller's thread; updateChannelRow checks the login state
        // again inside the task.
        if (repository.getConnectedAccountLoginState() != AccountLoginState.Done) return;
        executor.submit(() -> {
            updateAllRows();
        });
    }

    /**
     * The channel is fetched or created before the setting is read, so a disabled row still goes
     * through getOrCreateChannel before deleteChannel is called on it.
     */
    protected void updateChannelRow(ProgramType programType) {
        log.d("updateChannelRow, programType: " + programType);
        if (repository.getConnectedAccountLoginState() != AccountLoginState.Done) return;
        long channelId = getOrCreateChannel(programType);
        log.d("updateChannelRow, programType: " + programType + ", channelId: " + channelId);
        List<ProgramData> publishPrograms = new ArrayList<>();
        switch (programType) {
            case LiveTv:
                if (settings.getBoolean(SettingKey.GoogleTvRecommendIptvEnable)) {
                    publishPrograms = buildLiveTvPrograms();
                } else {
                    TvChannelHelper.deleteChannel(context, channelId);
                }
                break;

            case Movie:
            case Series:
                if (settings.getBoolean(SettingKey.GoogleTvRecommendVodEnable)) {
                    publishPrograms = buildVodPrograms(programType);
                } else {
                    TvChannelHelper.deleteChannel(context, channelId);
                }
                break;

            default:
                return;
        }
        log.d("updateChannelRow, programType: " + programType + ", publishPrograms size: " + publishPrograms.size());
        // An empty list, from a disabled setting, a failed fetch or no content, returns without
        // calling publishPrograms.
        if (publishPrograms.size() == 0) {
            return;
        }
        TvChannelHelper.publishPrograms(context, channelId, publishPrograms);
    }

    public void refreshLiveTvAsync() {
        // Refreshes only the LiveTv row; the Movie and Series rows and Watch Next are left alone.
        if (repository.getConnectedAccountLoginState() != AccountLoginState.Done) return;
        executor.submit(() -> {
            refreshLiveTvRow();
        });
    }
}
