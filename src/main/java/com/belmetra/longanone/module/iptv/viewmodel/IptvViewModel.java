/*
 * Drives a live-TV player screen. It keeps the visible state as LiveData, picks which channel
 * plays, turns a channel into a play link off the main thread and passes that link to the
 * IptvPlayer. It also loads programme-guide data for the info panels. Work runs on the
 * IAppExecutors executors and on a private single-thread executor, and results return to the main
 * thread before any LiveData is set. A main-looper Handler sequences playback through numbered
 * messages: a loading timeout, retries, a watch-time tick, restoring stored tracks and a delayed
 * channel switch. Playback needs initPlayer to have run first, and the channel and category lists
 * are held by ChannelManager and CategoryManager, which this class steers and reads.
 */
package com.belmetra.longanone.module.iptv.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannelPlayLink;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.common.ListResultUtil;
import com.belmetra.longanone.common.RetryPolicy;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.ui.common.item.ChannelItem;
import com.belmetra.longanone.ui.common.item.ChannelListItem;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.ui.iptv.data.CategoryManager;
import com.belmetra.longanone.ui.iptv.data.ChannelManager;
import com.belmetra.longanone.ui.iptv.data.EpgWeekList;
import com.belmetra.longanone.ui.iptv.data.EpgWeekSelector;
import com.belmetra.longanone.ui.menu.ChannelOrderMode;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

import media.player.iptv.core.engine.api.AspectRatio;
import media.player.iptv.core.engine.api.IptvPlayer;
import media.player.iptv.core.engine.api.PlayerEvent;
import media.player.iptv.core.engine.api.PlayerEventType;
import media.player.iptv.core.engine.api.TrackInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Keeps one player screen's state across configuration changes. Subclasses can override the
 * default menu types, the default category and the end-of-playback hook.
 */
public class IptvViewModel extends ViewModel {

     /**
      * Read for string resources and passed to TvCategory.createAllCategory and the ChannelItem
      * models.
      */
     @SuppressLint("StaticFieldLeak")
     protected final Context context;
     protected final IAppExecutors executors;
     protected final AppContext appContext;
    protected final ISettings settings;
     protected final IRepository repository;
    protected final ActivityTracker navigator;
    protected final ChannelTracker channelTracker;
     protected final ChannelManager channelManager;
     protected final CategoryManager categoryManager;

     /**
      * Turns true only through message 1, after playback has stayed loading for 5000 ms, and turns
      * false as soon as loading ends.
      */
     protected final MutableLiveData<Boolean> loading;
     protected final MutableLiveData<Boolean> controlsVisible;
     protected final MutableLiveData<Boolean> categoryPanelVisible;
     protected final MutableLiveData<Boolean> channelListVisible;
     protected final MutableLiveData<Boolean> epgPanelVisible;
     protected final MutableLiveData<Boolean> bottomBarVisible;
     /**
      * Inverse of the last setPlaybackLoading argument: false while loading, true otherwise.
      */
     protected final MutableLiveData<Boolean> stateHidden;
     protected final MutableLiveData<String> categoryName;
     protected final MutableLiveData<String> epgTime;
     protected final MutableLiveData<String> epgTitle;
     protected final MutableLiveData<Integer> epgProgress;
     protected final MutableLiveData<String> epgDescription;
     protected final MutableLiveData<String> nextEpgTime;
     protected final MutableLiveData<String> nextEpgTitle;
     protected final MutableLiveData<String> nextNextEpgTime;
     protected final MutableLiveData<String> nextNextEpgTitle;
     /**
      * Channel selected in the list, which can differ from playingChannel. Favourite toggles and
      * recordings act on it.
      */
     protected final MutableLiveData<TvChannel> currentChannel;
     /**
      * Channel being played or about to play. Prev/next stepping, watch time, logging and track
      * restore all read it.
      */
     protected final MutableLiveData<TvChannel> playingChannel;
     protected final MutableLiveData<TvEpg> currentEpg;
     protected final MutableLiveData<ListResult<OptionItem<Object>>> menuOptions;
     protected final EpgWeekList epgWeekList;
     protected final EpgWeekSelector epgWeekSelector;
     protected final ChannelItem settingsModel;
     protected final MutableLiveData<Long> screensaverPeriod;
     /**
      * Retry bookkeeping. It is reset when a channel starts and when the player reports state 3,
      * consulted through canRetry before another attempt, and marked failed when decoding gives no
      * link.
      */
     protected final RetryPolicy playbackState;
     protected final ChannelListItem placeholder;
     /**
      * Main-looper handler for the numbered messages listed above handleMessage. stopPlayback and
      * releasePlayer empty it.
      */
     protected final Handler uiHandler;
     /**
      * Pending decode of the playing channel's URL. playChannel passes it to FutureUtil.cancel
      * before starting another decode.
      */
     protected CompletableFuture<TvChannelPlayLink> playLinkFuture;
     /**
      * Has a single worker thread, so the EPG refill steps and the per-channel short-EPG fetches
      * run one at a time. onCleared shuts it down.
      */
     protected ListeningExecutorService executor;
     /**
      * Latest guide load for the info panel. loadEpgForChannel cancels it before starting the next
      * one.
      */
     protected ListenableFuture<List<TvEpg>> epgFuture;
     /**
      * Short-EPG tasks started by onChannelsLoaded. cancelEpgTasks cancels each of them.
      */
     protected List<Future<?>> epgFutures;
     /**
      * Category used to resolve the playing channel and its channel type. playChannel copies it
      * from channelManager, and refreshCurrentCategory pushes it back.
      */
     protected TvCategory currentCategory;
    /**
     * Category that was in use before switchAdultCategory replaced it.
     */
    protected TvCategory lastCategory;
    /**
     * Last decoded link with a non-empty cmd. When it is present, message 2 replays it; otherwise
     * message 2 resolves the channel again.
     */
    protected TvChannelPlayLink playLink;
    /**
     * Menu opened last by loadMenuOptions. applyMenuSelection reads it to know how to cast the
     * chosen value.
     */
    protected PlayerMenuItem menuType;
    protected boolean adultUnlocked = false;
    /**
     * True while a prev/next lookup is in flight. Further presses are dropped until the lookup
     * finishes or fails.
     */
    protected boolean switching = false;
    protected boolean trackSetupQueued = false;
    /**
     * Set once by initPlayer and cleared by releasePlayer. loadMenuOptions, applyMenuSelection and
     * message 5 use it directly, so they need a player set by initPlayer.
     */
    protected IptvPlayer player;

     public IptvViewModel(
             Context context,
             AppContext appContext,
             IAppExecutors executors,
             ISettings settings,
             IRepository repository,
             ActivityTracker navigator,
             ChannelTracker channelTracker,
             ChannelManager channelManager,
             CategoryManager categoryManager,
             EpgWeekList epgWeekList,
             EpgWeekSelector epgWeekSelector
    ) {
        loading = new MutableLiveData<>(false);
        controlsVisible = new MutableLiveData<>(false);
        categoryPanelVisible = new MutableLiveData<>(false);
        channelListVisible = new MutableLiveData<>(false);
        epgPanelVisible = new MutableLiveData<>(false);
        bottomBarVisible = new MutableLiveData<>(false);
        stateHidden = new MutableLiveData<>(false);
        categoryName = new MutableLiveData<>("");
        epgTime = new MutableLiveData<>("");
        epgTitle = new MutableLiveData<>("");
        epgProgress = new MutableLiveData<>(0);
        epgDescription = new MutableLiveData<>("");
        nextEpgTime = new MutableLiveData<>("");
        nextEpgTitle = new MutableLiveData<>("");
        nextNextEpgTime = new MutableLiveData<>("");
        nextNextEpgTitle = new MutableLiveData<>("");
        currentChannel = new MutableLiveData<>();
        playingChannel = new MutableLiveData<>();
        currentEpg = new MutableLiveData<>();
        menuOptions = new MutableLiveData<>();
        placeholder = new ChannelListItem("");
        playbackState = new RetryPolicy();
        // Routes every message to handleMessage, which always reports the message as handled.
        uiHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
        executor = MoreExecutors.listeningDecorator(AppExecutors.newExecutorService(1));

        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;
        this.channelTracker = channelTracker;
        currentCategory = createDefaultCategory();
        this.navigator = navigator;
        this.channelManager = channelManager;
        this.categoryManager = categoryManager;
        this.epgWeekList = epgWeekList;
        this.epgWeekSelector = epgWeekSelector;
        // The error listeners are attached before setCategory, so any error reported through them
        // during that first category change shows a toast.
        categoryManager.setOnErrorListener(this::onCategoryError);
        channelManager.setOnErrorListener(this::onChannelError);
        setCategory(currentCategory);
        // Seeded from the stored setting. applyMenuSelection keeps the setting and this value in
        // step afterwards.
        screensaverPeriod = new MutableLiveData<>(settings.getLong(SettingKey.ScreensaverSleepPeriod));
        settingsModel = new ChannelItem(context);
        placeholder.setSelected(true);
    }

    /**
     * Continuation of startChannelPlayback once the playing state is saved. The save result is
     * ignored.
     */
    private void onPlayChannelDone(TvChannel channel, Object unused) {
        playChannel(channel);
    }

    /**
     * Runs on the disk executor. It uses the repository's playing channel for the current
     * category. Failing that, it takes the first channel of that category's type in default order,
     * marks it playing and saves it so the next lookup finds it. It returns null when that lookup
     * also finds nothing.
     */
    private TvChannel resolvePlayingChannel() throws Exception {
        TvChannel channel = repository.getPlayingChannel(currentCategory);
        if (channel == null) {
            channel = repository.getFirstChannelForAll(IptvChannelType.of(currentCategory), IptvChannelOrder.Default, false);
            if (channel == null) return null;
            channel.isPlaying = true;
            repository.saveTvChannelPlaying(channel, false);
        }
        return channel;
    }

    /**
     * A cancelled lookup stays silent. Any other failure to resolve the channel shows a toast.
     */
    private void onUrlFailure(Throwable t) {
        if (t instanceof CancellationException) return;
        navigator.showToast(R.string.msg_failure_to_get_the_iptv_url);
    }

    private TvTimeShift fetchTimeShift(TvChannel channel) throws Exception {
        return repository.decodeTimeShift(channel);
    }

    /**
     * A result with no URL counts as a failure. On success the bottom bar is hidden before the
     * time-shift player opens.
     */
    private void onTimeShiftReady(TvChannel channel, TvTimeShift timeShift) {
        if (timeShift != null && timeShift.url != null) {
            setBottomBarVisible(false);
            navigator.openTimeShiftPlayer(channel, timeShift);
        } else {
            navigator.showToast(R.string.failure_to_get_the_url_of_time_shift);
        }
    }

    private void onTimeShiftFailure(Throwable t) {
        navigator.showToast(R.string.failure_to_get_the_url_of_time_shift);
    }

    /**
     * Asks for 12 entries from the current time. fillEpgIfEmpty repeats the same query after a
     * refill.
     */
    private List<TvEpg> loadEpgList(TvChannel channel) throws Exception {
        return repository.getEpgList(channel, appContext.now(), 12);
    }

    /**
     * Runs on the private executor after loadEpgList. When ValueUtil.isListEmpty reports the list
     * empty, a short EPG is downloaded and stored, lastUpdateEpgTime is stamped on the channel,
     * and the guide is read again. A result that is still empty goes to showEpgInfo as it is.
     */
    private List<TvEpg> fillEpgIfEmpty(TvChannel channel, List<TvEpg> list) {
        if (!ValueUtil.isListEmpty(list)) return list;
        List<TvEpg> shortEpg = repository.getShortEpg(channel);
        channel.lastUpdateEpgTime = appContext.now();
        repository.saveTvEpg(shortEpg);
        return repository.getEpgList(channel, appContext.now(), 12);
    }

    /**
     * Category and channel load failures only show a toast, here and in onChannelError.
     */
    private void onCategoryError(Throwable t) {
        navigator.showToast(R.string.msg_category_list_error);
    }

    private void onChannelError(Throwable t) {
        navigator.showToast(R.string.msg_channel_list_error);
    }

    /**
     * Clears the history of currentCategory's channel type. clearHistoryAsync runs it on the disk
     * executor.
     */
    private void clearHistory() {
        repository.clearIptvHistory(IptvChannelType.of(currentCategory));
    }

    /**
     * Runs on the disk executor. Favourites live in the first Group category of the channel type.
     * The channel is always removed from that group first and re-added only when checked. With no
     * group at all, a toast shows and onSuccess is never called. The callback is posted to the
     * main thread because it sets LiveData.
     */
    private void updateFavGroup(TvChannel entity, boolean checked, Consumer<Boolean> onSuccess) {
        IptvChannelType type = IptvChannelType.of(channelManager.getCategory());
        List<TvCategory> groups = repository.getTvCategoryList(type, IptvCategoryType.Group, false);
        if (groups.isEmpty()) {
            navigator.showToast(R.string.msg_fav_group_is_miss);
            return;
        }
        TvCategory group = groups.get(0);
        repository.removeTvCategoryItem(group, entity);
        if (checked) addChannelToGroup(group, entity);
        executors.getMainThreadExecutor()
                .execute(() -> onSuccess.accept(checked));
    }

    private List loadShortEpg(TvChannel channel) {
        return repository.getShortEpg(channel);
    }

    /**
     * Returns the same list so the call can sit inside a future chain.
     */
    private List saveEpgList(List list) {
        repository.saveTvEpg(list);
        return list;
    }

    /**
     * The option is checked when the mode's enum name equals the playing channel's aspectRatio
     * string, which is the same name applyMenuSelection saves.
     */
    private OptionItem<Object> buildAspectRatioItem(AspectRatio mode) {
        OptionItem<Object> item = new OptionItem<>(mode.getTitle(), mode);
        if (null != playingChannel.getValue()) {
            item.setChecked(mode.name().equals(playingChannel.getValue().aspectRatio)
            );
        }
        return item;
    }

    /**
     * Stamps the refresh time so that onChannelsLoaded skips this channel for the next 5 minutes.
     */
    private void markEpgUpdated(TvChannel channel, List list) {
        channel.lastUpdateEpgTime = appContext.now();
        channelManager.updateChannel(channel);
    }

    /**
     * For example, hours 2 gives the title "2h" and the value 2 * 60 * 60 * 1000 = 7200000 ms.
     * Hours 0 gives the never label and the value 0. An option is checked only when its value
     * equals the stored period exactly.
     */
    private OptionItem<Object> buildScreensaverItem(long period, Integer hours) {
        String title = hours == 0 ? context.getString(R.string.never) : hours + "h";
        long value = hours * 60 * 60 * 1000L;
        OptionItem<Object> item = new OptionItem<>(title, value);
        item.setChecked(value == period);
        return item;
    }

    /**
     * Message 4 calls this every 10 s on the disk executor. It passes 10000 ms, one tick's worth,
     * for the playing channel's id.
     */
    private void updateWatchTime() {
        TvChannel channel = playingChannel.getValue();
        if (channel == null) return;
        repository.updatePlayingChannelWatchTime(channel.id, 10000L);
    }

    private void saveChannelAudio(TvChannel channel) {
        repository.saveTvChannel(channel);
    }

    private void logChannelPlay(TvChannel channel, TvChannelPlayLink link) {
        repository.logChannelWhenPlay(channel, link);
    }

    private void saveChannelSubtitle(TvChannel channel) {
        repository.saveTvChannel(channel);
    }

    private void logChannelStop(TvChannel channel) {
        repository.logChannelWhenStop(channel);
    }

    private void saveChannelAspect(TvChannel channel) {
        repository.saveTvChannel(channel);
    }

    private void savePlayingChannel(TvChannel channel) {
        repository.saveTvChannelPlaying(channel, false);
    }

    /**
     * Main-thread callback for a selected channel that is not playing. It republishes
     * currentChannel and patches the list row, but only if the channel is on the loaded list,
     * since indexOf gives -1 otherwise.
     */
    private void applyFavChange(TvChannel entity, Boolean isFav) {
        entity.isFav = isFav;
        currentChannel.setValue(entity);
        int index = channelManager.indexOf(entity);
        if (index == -1) return;
        channelManager.updateItem(index, (TvChannel item) -> {
            item.isFav = isFav;
            return item;
        });
    }

    private TvChannelPlayLink decodeChannelUrl(TvChannel channel) {
        return repository.decodeChannelUrl(channel);
    }

    /**
     * Callback for the playing channel. It republishes the channel through updatePlayingChannel
     * and patches its list row. When currentChannel holds a separate object with the same id, the
     * flag is copied onto it too. If the channel is not on the loaded list, the method returns
     * before the currentChannel step.
     */
    private void applyFavChangeAndSync(TvChannel entity, Boolean isFav) {
        entity.isFav = isFav;
        updatePlayingChannel(entity);
        int index = channelManager.indexOf(entity);
        if (index == -1) return;
        channelManager.updateItem(index, (TvChannel item) -> {
            item.isFav = isFav;
            return item;
        });
        TvChannel current = currentChannel.getValue();
        if (current == null) return;
        if (current.id == entity.id) {
            current.isFav = entity.isFav;
            currentChannel.setValue(current);
        }
    }

    /**
     * Main-thread end of playChannel's decode. A null link marks the attempt failed and queues no
     * retry. A link goes to startPlayback. An exception stops playback and queues a retry 2000 ms
     * later. A CancellationException is ignored.
     */
    private void onPlayLinkResult(TvChannelPlayLink link, Throwable t) {
        if (t == null) {
            if (link == null) {
                playbackState.markFailed();
            } else {
                startPlayback(link);
            }
        } else if (!(t instanceof CancellationException)) {
            stopPlayback();
            scheduleRetry(true);
        }
    }

    /**
     * Runs on the disk executor. It steps from playingChannel, which onPrevChannelReady updates,
     * so repeated presses keep walking the list.
     */
    private TvChannel getPrevChannel() throws Exception {
        return channelManager.previousOf(playingChannel.getValue());
    }

    /**
     * Shows the new channel at once but plays it through message 6 after 500 ms. Each press
     * removes the pending message, so a quick run of presses plays only the last channel reached.
     * switching is cleared here so the next press can start its own lookup.
     */
    private void onPrevChannelReady(TvChannel channel) {
        if (channel != null) {
            resetEpgInfo();
            updatePlayingChannel(channel);
            uiHandler.removeMessages(6);
            uiHandler.sendMessageDelayed(
                    uiHandler.obtainMessage(6, channel), 500);
        }
        switching = false;
    }

    private TvChannel getNextChannel() throws Exception {
        return channelManager.nextOf(
                playingChannel.getValue()
        );
    }

    /**
     * Works the same as onPrevChannelReady: only the last channel reached within 500 ms of the
     * previous one starts playing.
     */
    private void onNextChannelReady(TvChannel channel) {
        if (channel != null) {
            resetEpgInfo();
            updatePlayingChannel(channel);
            uiHandler.removeMessages(6);
            uiHandler.sendMessageDelayed(
                    uiHandler.obtainMessage(6, channel),
                    500
            );
        }
        switching = false;
    }

    private void savePlayingState(TvChannel entity) {
        repository.saveTvChannelPlaying(entity, false);
    }

    public LiveData<Boolean> getStateHidden() {
        return stateHidden;
    }

    /**
     * Listener attached by initPlayer; runs on whatever thread the player reports from.
     */
    public void onPlayerEvent(IptvPlayer mp, PlayerEvent event) {
        PlayerEventType eventType = event.getType();
        switch (eventType) {
            case EVENT_IS_LOADING_CHANGED:
                // Loading on arms message 1, and loading off cancels it.
                setPlaybackLoading(event.getBoolValue());
                break;
            case EVENT_PLAYBACK_STATE_CHANGED:
                int state = event.getIntValue();
                // Only state 3 resets the retry policy and queues the stored-track setup. States 1
                // and 2 start the loading timeout. State 4 clears loading and leaves the rest to
                // onPlaybackEnded.
                switch (state) {
                    case 1:
                    case 2:
                        setPlaybackLoading(true);
                        break;
                    case 3:
                        setPlaybackLoading(false);
                        playbackState.reset();
                        scheduleTrackSetup();
                        break;
                    case 4:
                        setPlaybackLoading(false);
                        onPlaybackEnded();
                        break;
                }
                break;
            case EVENT_PLAYER_ERROR:
                // An error value of 286 retries at once without consulting canRetry. Other errors
                // retry after 2000 ms while canRetry allows, then stop playback and clear loading.
                if (event.getIntValue() != null && event.getIntValue() == 286) {
                    scheduleRetry(false);
                } else if (playbackState.canRetry()) {
                    scheduleRetry(true);
                } else {
                    stopPlayback();
                    setPlaybackLoading(false);
                }
                break;
        }
    }

    /**
     * Hook that runs when the player reports state 4. It does nothing in this class.
     */
    protected void onPlaybackEnded() {
    }

    public LiveData<Boolean> getCategoryPanelVisible() {
        return categoryPanelVisible;
    }

    public LiveData<Boolean> getChannelListVisible() {
        return channelListVisible;
    }

    public LiveData<Boolean> getEpgPanelVisible() {
        return epgPanelVisible;
    }

    public LiveData<Boolean> getBottomBarVisible() {
        return bottomBarVisible;
    }

    /**
     * The ready, error and message states come straight from the RetryPolicy.
     */
    public LiveData<Boolean> getPlaybackReady() {
        return playbackState.getReady();
    }

    public LiveData<Boolean> getPlaybackError() {
        return playbackState.getError();
    }

    public ChannelListItem getPlaceholder() {
        return placeholder;
    }

    public LiveData<ListResult<OptionItem<Object>>> getMenuOptions() {
        return menuOptions;
    }

    public LiveData<TvChannel> getPlayingChannel() {
        return playingChannel;
    }

    public LiveData<String> getPlaybackMessage() {
        return playbackState.getMessage();
    }

    public LiveData<Long> getScreensaverPeriod() {
        return screensaverPeriod;
    }

    public LiveData<TvEpg> getCurrentEpg() {
        return currentEpg;
    }

    /**
     * Guide list for the week chosen through selectEpgWeek, held by epgWeekSelector.
     */
    public LiveData<ListResult<TvEpg>> getEpgList() {
        return epgWeekSelector.getList();
    }

    public LiveData<String> getNextEpgTitle() {
        return nextEpgTitle;
    }

    public LiveData<String> getNextEpgTime() {
        return nextEpgTime;
    }

    public LiveData<String> getEpgTitle() {
        return epgTitle;
    }

    public LiveData<String> getEpgTime() {
        return epgTime;
    }

    public LiveData<Integer> getEpgProgress() {
        return epgProgress;
    }

    public LiveData<ListResult<TvEpgWeek>> getEpgWeekList() {
        return epgWeekList.getList();
    }

    public LiveData<Boolean> getWeekSelectorLoading() {
        return epgWeekSelector.getLoading();
    }

    public LiveData<Boolean> getWeekSelectorVisible() {
        return epgWeekSelector.getVisible();
    }

    public LiveData<Boolean> getChannelListLoading() {
        return channelManager.getLoading();
    }

    public LiveData<ListResult<TvCategory>> getCategoryList() {
        return categoryManager.getList();
    }

    public LiveData<ListResult<TvChannel>> getChannelList() {
        return channelManager.getList();
    }

    public LiveData<String> getCategoryName() {
        return categoryName;
    }

    public LiveData<Boolean> getControlsVisible() {
        return controlsVisible;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public ChannelItem getSettingsModel() {
        return settingsModel;
    }

    public LiveData<TvChannel> getCurrentChannel() {
        return currentChannel;
    }


    /**
     * Called from onPlayLinkResult and from retry message 2. With no player it does nothing, and
     * loading is not cleared either. A link with a non-empty cmd is stored for later retries,
     * handed to the player and logged. Otherwise the stored link is dropped so the next retry
     * resolves the channel again, and a retry is queued only while canRetry allows.
     */
    protected void startPlayback(TvChannelPlayLink link) {
        if (player == null) return;

        if (link != null && !TextUtils.isEmpty(link.cmd)) {
            playLink = link;

            player.play(link.cmd);
            // Starts the watch-time tick; message 4 re-posts itself every 10000 ms until
            // stopPlayback or releasePlayer clears the queue. A replayed link restarts the one tick.
            uiHandler.removeMessages(4);
            uiHandler.sendEmptyMessageDelayed(4, 10000);
            logPlay(link);
        } else {
            playLink = null;
            stopPlayback();
            if (playbackState.canRetry()) {
                scheduleRetry(true);
            } else {
                setPlaybackLoading(false);
            }
        }
    }

    /**
     * Queues message 5 at most once per playback. trackSetupQueued is cleared only by stopPlayback, so
     * later ready states of the same stream do not reapply the stored aspect ratio and tracks.
     */
    protected void scheduleTrackSetup() {
        if (trackSetupQueued) return;
        trackSetupQueued = true;

        uiHandler.sendEmptyMessageDelayed(5, 100L);
    }

    /**
     * Only programmes with a DVR recording open. They play on the selected channel, not the
     * playing one.
     */
    public void playRecording(TvEpg epg) {
        if (!epg.hasDvr) return;

        TvChannel channel = currentChannel.getValue();
        if (null == channel) return;
        navigator.openEpgPlayer(channel, epg);
    }

    /**
     * Returns the manager's category. This can differ from the currentCategory field until
     * playChannel or refreshCurrentCategory brings them together.
     */
    public TvCategory getCurrentCategory() {
        return channelManager.getCategory();
    }

    /**
     * Loads the info-panel guide. It cancels the previous load and blanks the fields, reads the
     * guide on the disk executor, refills it on the private executor when empty, then calls
     * showEpgInfo on the main thread.
     */
    public void loadEpgForChannel(TvChannel channel) {
        if (channel == null) {
            return;
        }
        FutureUtil.cancel(epgFuture);
        resetEpgInfo();
        ListenableFuture<List<TvEpg>> future = FutureUtil.asyncTask(() -> loadEpgList(channel), executors.getDiskIOExecutor());
        // A null future leaves the fields blank.
        if (future == null) {
            return;
        }
        epgFuture = Futures.transform(future, list -> fillEpgIfEmpty(channel, list), executor);
        FutureUtil.create(epgFuture)
                .onSuccess(this::showEpgInfo)
                .action(executors.getMainThreadExecutor());
    }

    public void showCategoryOptions(int position) {
        navigator.openTvCategory(channelManager.getCategory(), position);
    }

    /**
     * Titles show the no-information text, times and the description go empty, and progress goes
     * to 0. This must run on the main thread because it uses setValue.
     */
    public void resetEpgInfo() {
        String none = context.getString(R.string.no_information);
        epgTime.setValue("");
        epgTitle.setValue(none);
        epgDescription.setValue("");
        epgProgress.setValue(0);
        nextEpgTitle.setValue(none);
        nextEpgTime.setValue("");
        nextNextEpgTitle.setValue(none);
        nextNextEpgTime.setValue("");
    }

    public boolean isAdultUnlocked() {
        return adultUnlocked;
    }

    /**
     * Locks adult content again once the playing channel is not adult. With nothing playing, the
     * flag stays as it is.
     */
    public void resetAdultUnlock() {
        TvChannel channel = playingChannel.getValue();
        if (channel == null) return;
        if (!channel.isAdult) {
            setAdultUnlocked(false);
        }
    }

    /**
     * A category whose type is not Normal is replaced by the default category, and the manager is
     * reset. A Normal category is pushed back to the manager only when the manager holds a
     * category with a different id.
     */
    public void refreshCurrentCategory() {
        if (currentCategory == null) return;
        if (currentCategory.type != IptvCategoryType.Normal.getId()) {
            currentCategory = createDefaultCategory();
            setCategory(currentCategory);
            channelManager.reset();
        } else if (currentCategory.id != channelManager.getCategory().id) {
            setCategory(currentCategory);
        }
    }

    public void clearMenuOptions() {
        menuOptions.setValue(ListResult.empty());
    }

    /**
     * Always uses 2000 ms. Call scheduleRetryWithDelay for any other delay.
     */
    public void scheduleRetry(boolean delay) {
        scheduleRetryWithDelay(delay, 2000);
    }

    public void scheduleRetryWithDelay(boolean delay, long millis) {
        // Only one retry waits at a time: a new request replaces any pending one. With delay
        // false, the retry is posted for the next pass of the main loop.
        uiHandler.removeMessages(2);
        if (delay) {
            uiHandler.sendEmptyMessageDelayed(2, millis);
        } else {
            uiHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Accepts only adult categories. The category in use before is kept in lastCategory.
     */
    public void switchAdultCategory(TvCategory category) {
        if (!category.isAdult) return;
        lastCategory = currentCategory;
        setCategory(category);
    }

    /**
     * Updates the shown name and the manager's category. The currentCategory field is left
     * unchanged.
     */
    protected void setCategory(TvCategory category) {
        categoryName.setValue(category.name);
        channelManager.setCategory(category);
    }

    /**
     * Moves the list focus and the week guide to the channel and clears the chosen programme. It
     * does not start playback.
     */
    public void selectChannel(TvChannel channel) {
        currentChannel.setValue(channel);
        channelManager.select(channel);
        epgWeekSelector.setChannel(channel);
        currentEpg.setValue(null);
    }

    /**
     * Leaves the list in place. The next onChannelsLoaded replaces it.
     */
    protected void cancelEpgTasks() {
        if (epgFutures == null) return;
        for (Future<?> future : epgFutures) {
            FutureUtil.cancel(future);
        }
    }

    /**
     * Runs updateFavGroup on the disk executor. onSuccess receives the new flag on the main
     * thread.
     */
    protected void toggleFavorite(TvChannel channel, boolean isFav, Consumer<Boolean> onSuccess) {
        if (channel == null) return;
        FutureUtil.create(() -> updateFavGroup(channel, isFav, onSuccess), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Main entry point for playing a channel. The previous playback is stopped and the retry state
     * reset before the null check, so playChannel(null) still stops the player.
     */
    public void playChannel(TvChannel channel) {
        stopPlayback();
        playbackState.reset();
        playLink = null;
        // Matches currentCategory to the manager so that later retries through
        // resolvePlayingChannel use the manager's category.
        currentCategory = channelManager.getCategory();
        if (null == channel) return;
        if (channelTracker != null) {
            channelTracker.onPlay(channel);
        }
        // Moving to a non-adult channel locks adult content again.
        if (!channel.isAdult) {
            setAdultUnlocked(false);
        }
        channel.isPlaying = true;
        updatePlayingChannel(channel);
        if (ValueUtil.isFalse(bottomBarVisible)) {
            setBottomBarVisible(true);
        }
        // Arms the 5 s loading timeout before any I/O starts.
        setPlaybackLoading(true);
        channel.lastWatchTime = appContext.now();
        FutureUtil.create(() -> savePlayingChannel(channel), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());

        // With an empty URL, a toast shows and no decode starts.
        if (TextUtils.isEmpty(channel.url)) {
            navigator.showToast(context.getString(R.string.msg_the_url_of_the_channel_is_empty));
            return;
        }
        // Any earlier decode is cancelled. The new decode runs on the normal executor and reports
        // back on the main thread.
        FutureUtil.cancel(playLinkFuture);
        this.playLinkFuture = CompletableFuture.supplyAsync(
                () -> decodeChannelUrl(channel),
                executors.getNormalExecutor()
        ).whenCompleteAsync(this::onPlayLinkResult, executors.getMainThreadExecutor());
    }

    public void reloadChannels() {
        channelManager.reload();
    }

    /**
     * getAvailableMenuTypes filters this list for the playing channel.
     */
    protected List<PlayerMenuItem> defaultMenuTypes() {
        return Arrays.asList(
                PlayerMenuItem.Epg,
                PlayerMenuItem.AudioTrack,
                PlayerMenuItem.Subtitle,
                PlayerMenuItem.AspectRatio,
                PlayerMenuItem.Fav,
                PlayerMenuItem.Search,
                PlayerMenuItem.Screensaver,
                PlayerMenuItem.ClearHistory
        );
    }

    /**
     * Builds check-marked options for the chosen menu and remembers the menu for
     * applyMenuSelection. Menus that the switch does not handle, such as Epg or Fav, publish an
     * empty list.
     */
    public void loadMenuOptions(PlayerMenuItem menuItem) {
        this.menuType = menuItem;
        List<OptionItem<Object>> items = new ArrayList<>();

        switch (menuItem) {
            case AspectRatio: {
                items = Arrays.stream(AspectRatio.values())
                        .map(this::buildAspectRatioItem)
                        .collect(Collectors.toList());
                break;
            }
            case GlobalAspectRatio: {
                // The global ratio is stored as the AspectRatio value, not as the enum name used
                // by the per-channel setting.
                int currentGlobalRatio = settings.getInt(SettingKey.IptvGlobalAspectRatioValue);
                items = Arrays.stream(AspectRatio.values())
                        .map(mode -> {
                            OptionItem<Object> item = new OptionItem<>(mode.getTitle(), mode);
                            item.setChecked(mode.getValue() == currentGlobalRatio);
                            return item;
                        })
                        .collect(Collectors.toList());
                break;
            }

            case AudioTrack: {
                // Marks the track whose id equals the player's current one. Each option's value is
                // the track id, which applyMenuSelection casts back to int.
                int currentAudioTrackId = player.getCurrentAudioTrackId();
                items = player.getAudioTrackList().stream()
                        .map(track -> {
                            OptionItem<Object> item = new OptionItem<>(track.getName(), track.getId());
                            item.setChecked(track.getId() == currentAudioTrackId);
                            return item;
                        })
                        .collect(Collectors.toList());
                break;
            }

            case Subtitle: {
                int currentSubtitleTrackId = player.getCurrentSubtitleTrackId();
                items = player.getSubtitleTrackList().stream()
                        .map(track -> {
                            OptionItem<Object> item = new OptionItem<>(track.getName(), track.getId());
                            item.setChecked(track.getId() == currentSubtitleTrackId);
                            return item;
                        })
                        .collect(Collectors.toList());
                break;
            }

            case Screensaver: {
                long currentPeriod = settings.getLong(SettingKey.ScreensaverSleepPeriod);
                // Offers never and 1 to 3 hours.
                items = Stream.of(0, 1, 2, 3)
                        .map((hours) -> buildScreensaverItem(currentPeriod, hours))
                        .collect(Collectors.toList());
                break;
            }
        }
        menuOptions.setValue(ListResult.of(items));
    }

    public void refreshChannelList() {
        channelManager.refresh();
    }

    /**
     * Runs on the disk executor. It loads only while the channel list is shown, starting at the
     * selected channel's position in the loaded list. For example, a selected channel at index 7
     * loads from offset 7; with 0 as the default, a channel not found loads from the top.
     */
    protected List<TvChannel> loadChannelsFromSelected() {
        if (ValueUtil.isTrue(channelListVisible)) {
            TvChannel selected = ValueUtil.getValue(currentChannel, null);
            int offset = 0;
            if (selected != null) {
                List<TvChannel> currentChannels = ListResultUtil.getList(channelManager.getList());
                offset = ValueUtil.index(currentChannels, (index, item) -> item.id == selected.id, 0);
            }
            return channelManager.loadFrom(offset);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Main-thread step after loadChannelsFromSelected. Earlier short-EPG tasks are cancelled
     * before new ones start. For example, a channel with no current programme that was refreshed
     * 200000 ms ago is skipped, while one refreshed 400000 ms ago is fetched.
     */
    protected void onChannelsLoaded(List<TvChannel> channels) {
        long now = appContext.now();
        cancelEpgTasks();
        // only channels without EPG that were not refreshed in the last 5 minutes
        epgFutures = channels.stream()
                .filter((ch) -> ch.currentEpg == null && now - ch.lastUpdateEpgTime > 300000L)
                .map(this::loadEpgTask)
                .collect(Collectors.toList());

    }

    public void loadChannelListAsync() {
        FutureUtil.create(this::loadChannelsFromSelected, executors.getDiskIOExecutor())
                .onSuccess(this::onChannelsLoaded)
                .action(executors.getMainThreadExecutor());
    }

    // 1: loading timeout, 2: retry playback, 4: watch time tick,
    // 5: apply stored aspect ratio and tracks, 6: delayed channel switch
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Fires 5000 ms after setPlaybackLoading(true) unless loading ended first.
                loading.setValue(true);
                break;
            case 2:
                // Replays the stored link with the bottom bar shown. With no stored link, it
                // resolves the playing channel from the repository.
                if (playLink != null) {
                    setBottomBarVisible(true);
                    startPlayback(playLink);
                } else {
                    playPlayingChannel();
                }
                break;
            case 4:
                // The database write runs off the main thread.
                executors.getDiskIOExecutor()
                        .submit(this::updateWatchTime);
                uiHandler.sendEmptyMessageDelayed(4, 10000);
                break;
            case 5:
                // Restores the playing channel's stored aspect ratio, audio and subtitle. An audio
                // value of -1 picks the second listed track when there are at least two. Any other
                // value is applied only when it differs from the current track.
                TvChannel channel = playingChannel.getValue();
                if (channel == null) break;
                applyAspectRatio(channel);
                if (channel.audio == -1) {
                    List<TrackInfo> audioTracks = player.getAudioTrackList();
                    if (audioTracks.size() > 1) {
                        player.setAudioTrack(audioTracks.get(1).getId());
                    }
                } else {
                    if (player.getCurrentAudioTrackId() != channel.audio) {
                        player.setAudioTrack(channel.audio);
                    }
                }
                applySubtitle(channel);
                break;
            case 6:
                // msg.obj is the channel queued by onPrevChannelReady or onNextChannelReady.
                uiHandler.removeMessages(6);
                startChannelPlayback((TvChannel) msg.obj);
                break;
        }
        return true;
    }

    /**
     * Starting arms message 1 without removing earlier copies; stopping removes all of them and
     * clears loading. For example, a stream that is ready after 3 s never shows the loading
     * indicator, while one still loading at 5 s does.
     */
    protected void setPlaybackLoading(boolean active) {
        if (active) {
            uiHandler.sendEmptyMessageDelayed(1, 5000L);
        } else {
            uiHandler.removeMessages(1);
            loading.setValue(false);
        }
        stateHidden.setValue(!active);
    }

    /**
     * Unlike stopPlayback, this also releases the player and forgets it so that initPlayer can
     * accept a new one. Messages are cleared even when no player is set.
     */
    public void releasePlayer() {
        QLog.e("releasePlayer", "releasePlayer");
        uiHandler.removeCallbacksAndMessages(null);

        if (player == null) return;
        player.stop();
        player.release();
        player = null;
        playLink = null;
    }

    /**
     * A second call while a player is held is ignored. The listener is attached before prepare.
     */
    public void initPlayer(IptvPlayer player) {
        QLog.e("initPlayer", "initPlayer");
        if (this.player != null) return;
        this.player = player;
        player.setPlayerListener(this::onPlayerEvent);
        player.prepare();
    }

    public void clearEpgWeek() {
        epgWeekSelector.clear();
    }

    /**
     * Loads the guide for the playing channel, not the selected one.
     */
    public void reloadCurrentEpg() {
        loadEpgForChannel(playingChannel.getValue());
    }

    /**
     * Applies an option from the menu opened last. Per-channel choices are stored on the playing
     * channel, saved on the disk executor, then applied to the player. The global ratio and the
     * screensaver period go to settings. Afterwards every option is re-checked by value equality
     * with the chosen one and republished as a change over the whole range.
     */
    public void applyMenuSelection(Object item) {
        TvChannel channel = playingChannel.getValue();
        switch (menuType) {
            case AudioTrack:
                int audioId = (int) item;
                if (channel != null) {
                    channel.audio = audioId;
                    executors.getDiskIOExecutor()
                            .submit(() -> saveChannelAudio(channel));
                }
                player.setAudioTrack(audioId);
                break;
            case Subtitle:
                int subtitleId = (int) item;
                if (channel != null) {
                    channel.subtitle = subtitleId;
                    executors.getDiskIOExecutor()
                            .submit(() -> saveChannelSubtitle(channel));
                }
                player.setSubtitleTrackId(subtitleId);
                break;
            case AspectRatio:
                AspectRatio mode = (AspectRatio) item;
                if (channel != null) {
                    channel.aspectRatio = mode.name();
                    executors.getDiskIOExecutor()
                            .submit(() -> saveChannelAspect(channel));
                }
                player.setSurfaceViewSize(mode.getValue());
                break;
            case GlobalAspectRatio:
                int size = ((AspectRatio) item).getValue();
                settings.putInt(SettingKey.IptvGlobalAspectRatioValue, size);
                player.setSurfaceViewSize(size);
                break;
            case Screensaver:
                // Screensaver values are the boxed Longs built by buildScreensaverItem.
                long period = (long) item;
                settings.putLong(SettingKey.ScreensaverSleepPeriod, period);
                screensaverPeriod.setValue(period);
                break;
        }
        List<OptionItem<Object>> items = ListResultUtil.getList(menuOptions);
        if (ValueUtil.isListEmpty(items)) return;

        // peek changes the existing OptionItem objects, so the new list holds the same items.
        List<OptionItem<Object>> updatedItems = items.stream()
                .peek(it -> it.setChecked(Objects.equals(it.getValue(), item)))
                .collect(Collectors.toList());
        menuOptions.setValue(ListResult.changed(updatedItems, 0, updatedItems.size()));
    }

    /**
     * Runs on the normal executor and needs both a playing channel and a link.
     */
    public void logPlay(TvChannelPlayLink link) {
        TvChannel channel = playingChannel.getValue();
        if (channel == null || link == null) return;
        FutureUtil.create(() -> logChannelPlay(channel, link), executors.getNormalExecutor())
                .action(executors.getMainThreadExecutor());
    }

    public void logStop() {
        TvChannel channel = playingChannel.getValue();
        if (channel == null) return;
        FutureUtil.create(() -> logChannelStop(channel), executors.getNormalExecutor())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Uses the same rule as audio in message 5: -1 takes the second listed track when there are
     * two or more, and any other id is applied only when it differs.
     */
    protected void applySubtitle(TvChannel channel) {
        if (channel.subtitle == -1) {
            List<TrackInfo> subtitleTrackList = player.getSubtitleTrackList();
            if (subtitleTrackList.size() > 1) {
                player.setSubtitleTrackId(subtitleTrackList.get(1).getId());
            }
        } else {
            if (player.getCurrentSubtitleTrackId() != channel.subtitle) {
                player.setSubtitleTrackId(channel.subtitle);
            }
        }
    }

    /**
     * The channel's aspectRatio must hold an AspectRatio enum name, which is the form
     * applyMenuSelection stores.
     */
    protected void applyAspectRatio(TvChannel channel) {
        AspectRatio mode = AspectRatio.valueOf(channel.aspectRatio);
        player.setSurfaceViewSize(mode.getValue());
    }

    /**
     * Removes every queued message: the loading timeout, a pending retry, the watch-time tick, the
     * track setup and a delayed channel switch. Resetting trackSetupQueued lets the next ready state
     * queue message 5 again.
     */
    public void stopPlayback() {
        trackSetupQueued = false;
        uiHandler.removeCallbacksAndMessages(null);
        // Logging the stop needs a player. The mime is cleared ahead of the next stream.
        if (player != null) {
            player.stop();
            player.setMime(null);
            logStop();
        }
    }

    public void setAdultUnlocked(boolean value) {
        adultUnlocked = value;
    }

    public void sortChannels() {
        channelManager.sort();
    }

    /**
     * The category and guide panels exclude each other: opening one closes the other, here and in
     * setEpgPanel.
     */
    public void setCategoryPanel(boolean show) {
        if (show) {
            epgPanelVisible.setValue(false);
        }
        categoryPanelVisible.setValue(show);
    }

    public void resetChannelOrder() {
        channelManager.resetOrder();
    }

    public void setEpgPanel(boolean show) {
        if (show) {
            categoryPanelVisible.setValue(false);
        }
        epgPanelVisible.setValue(show);
    }

    public void refreshCategories() {
        categoryManager.reset();
        categoryManager.load();
    }

    /**
     * Showing the list refreshes it and opens the channel settings. Hiding it closes both side
     * panels and cancels pending short-EPG tasks.
     */
    public void setChannelList(boolean show) {
        channelListVisible.setValue(show);
        if (show) {
            refreshChannelList();
            navigator.openChannelSettings();
        } else {
            categoryPanelVisible.setValue(false);
            epgPanelVisible.setValue(false);
            cancelEpgTasks();
        }
    }

    public void clearChannels() {
        channelManager.clear();
    }

    /**
     * Fetches the short guide on the private executor, stores it on the disk executor, then stamps
     * the channel and updates it. Only the first stage is returned. Cancelling it before it
     * finishes completes it with a CancellationException, so the store and stamp steps do not run.
     */
    protected Future<?> loadEpgTask(TvChannel channel) {
        CompletableFuture<List> task = CompletableFuture.supplyAsync(() -> loadShortEpg(channel), executor);
        task.thenApplyAsync(this::persistEpgList, executors.getDiskIOExecutor())
                .thenAccept((list) -> markEpgUpdated(channel, list));
        return task;
    }

    public void showChannelSettings() {
        navigator.openChannelSettings();
    }

    /**
     * Guarded by switching. It clears any pending switch and looks up the neighbouring channel on
     * the disk executor. A failed lookup only clears the flag.
     */
    public void switchToPrevChannel() {
        if (switching) return;
        uiHandler.removeMessages(6);
        switching = true;
        FutureUtil.create(this::getPrevChannel, executors.getDiskIOExecutor())
                .onSuccess(this::onPrevChannelReady)
                .onError(t -> switching = false)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Same as switchToPrevChannel, except that the guide fields are blanked before the lookup
     * rather than after it.
     */
    public void switchToNextChannel() {
        if (switching) return;
        uiHandler.removeMessages(6);
        switching = true;
        resetEpgInfo();
        FutureUtil.create(this::getNextChannel, executors.getDiskIOExecutor())
                .onSuccess(this::onNextChannelReady)
                .onError(t -> switching = false)
                .action(executors.getMainThreadExecutor());
    }

    public void setBottomBarVisible(boolean visible) {
        bottomBarVisible.setValue(visible);
    }

    /**
     * Starts the channel only when nothing is playing or the ids differ, so choosing the playing
     * channel again does not restart it.
     */
    public void playIfChanged(TvChannel channel) {
        TvChannel current = playingChannel.getValue();
        if (current == null || channel.id != current.id) {
            playChannel(channel);
        }
    }

    /**
     * With skipIfCurrent, choosing the category the manager already holds does nothing. Otherwise
     * the category is set and the list refreshed.
     */
    public void selectCategory(TvCategory category, boolean skipIfCurrent) {
        if (skipIfCurrent && channelManager.getCategory() != null && channelManager.getCategory().id == category.id) {
            return;
        }
        setCategory(category);
        channelManager.refresh();
    }

    /**
     * Example: with three entries where the second is airing, the scan starts at index 2, stops at
     * 1 and marks that entry isNow. The next-programme fields then show entry 2. Index 3 is past
     * the end, so the fields after that keep what resetEpgInfo left. If no entry is airing, the
     * first entry is shown.
     */
    protected void showEpgInfo(List<TvEpg> epgList) {
        long now = appContext.now();
        // find the programme running now, scanning from the end; falls back to the first entry
        int index = epgList.size() - 1;
        while (true) {
            if (index < 0) {
                index = 0;
                break;
            }
            TvEpg item = epgList.get(index);
            if (item.checkIsNow(now)) {
                item.isNow = true;
                break;
            }
            index--;
        }
        TvEpg epg = ValueUtil.getListValue(epgList, index);
        if (epg == null) {
            resetEpgInfo();
            return;
        }

        String time = epg.formatEpgStartTime(context) + " - " + epg.formatEpgStopTime(context);
        epgTime.setValue(time);
        epgTitle.setValue(epg.title);
        if (TextUtils.isEmpty(epg.description)) {
            epgDescription.setValue(context.getString(R.string.no_information));
        } else {
            epgDescription.setValue(epg.description);
        }

        epgProgress.setValue(epg.calProcess(now));

        // The next fields are written only when an entry exists. loadEpgForChannel has already
        // reset them.
        TvEpg nextEpg = ValueUtil.getListValue(epgList, ++index);
        if (nextEpg != null) {
            nextEpgTime.setValue(nextEpg.formatEpgStartTime(context));
            nextEpgTitle.setValue(nextEpg.title);
        }

        TvEpg nextNextEpg = ValueUtil.getListValue(epgList, ++index);
        if (nextNextEpg != null) {
            nextNextEpgTime.setValue(nextNextEpg.formatEpgStartTime(context));
            nextNextEpgTitle.setValue(nextNextEpg.title);
        }
    }

    /**
     * Target of message 6. It drops the stored link, stops the current stream and arms loading. It
     * then saves the channel as playing on the disk executor and afterwards runs playChannel on
     * the main thread.
     */
    protected void startChannelPlayback(TvChannel channel) {
        if (channel == null) {
            return;
        }
        playLink = null;
        channel.isPlaying = true;
        stopPlayback();
        setPlaybackLoading(true);
        FutureUtil.create(() -> savePlayingState(channel), executors.getDiskIOExecutor())
                .onSuccess((unused) -> onPlayChannelDone(channel, unused))
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Resolves the channel on the disk executor and plays it on the main thread. Message 2 uses
     * this when no link is stored.
     */
    public void playPlayingChannel() {
        FutureUtil.create(this::resolvePlayingChannel, executors.getDiskIOExecutor())
                .onSuccess(this::playChannel)
                .onError(this::onUrlFailure)
                .action(executors.getMainThreadExecutor());
    }

    public void playCurrentChannel() {
        playPlayingChannel();
    }

    /**
     * Time shift is only tried on the Stalker protocol, for a playing channel that has DVR. The
     * decode result is handled on the main thread.
     */
    public void requestTimeShift() {
        if (appContext.getProtocol() != Protocol.Stalker) return;

        TvChannel channel = playingChannel.getValue();
        if (channel == null || !channel.hasDvr) return;
        FutureUtil.create(() -> fetchTimeShift(channel))
                .onSuccess((result) -> onTimeShiftReady(channel, result))
                .onError(this::onTimeShiftFailure)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * When the selected channel is the one playing, the playing object is toggled instead, so both
     * views get the new flag.
     */
    public void toggleCurrentFavorite() {
        TvChannel current = currentChannel.getValue();
        if (current == null) return;

        TvChannel playing = playingChannel.getValue();
        if (playing == null || playing.id != current.id) {
            toggleFavorite(current, !current.isFav, (fav) -> applyFavChange(current, fav));
        } else {
            togglePlayingFavorite();
        }
    }

    public List persistEpgList(List epgList) {
        saveEpgList(epgList);
        return epgList;
    }


    /**
     * Example: with a Normal category in category order, replaying channel id 5 whose old object
     * had categoryNumber 12 keeps 12 on the new object. In the ALL category the new object's own
     * number is used.
     */
    protected void updatePlayingChannel(TvChannel newPlaying) {
        TvChannel current = playingChannel.getValue();
        TvCategory category = channelManager.getCategory();

        // keep the number the channel has inside its category when it stays the same channel
        if (category.id != IptvCategoryType.ALL.getId()
                && channelManager.getOrderMode() == ChannelOrderMode.OrderByCategory
                && current != null
                && newPlaying.id == current.id
                && current.categoryNumber > 0
        ) {
            newPlaying.categoryNumber = current.categoryNumber;
        }
        playingChannel.setValue(newPlaying);
    }

    protected TvCategory createDefaultCategory() {
        return TvCategory.createAllCategory(context);
    }

    /**
     * Appends the channel at the end of the group. For example, a group whose last number is 4
     * gives the new item number 5.
     */
    protected void addChannelToGroup(TvCategory group, TvChannel channel) {
        TvCategoryItem item = new TvCategoryItem();
        item.groupId = group.id;
        item.channelId = channel.id;
        item.number = repository.getGroupItemLastNumber(group) + 1;
        repository.saveTvCategoryItemList(Collections.singletonList(item));
    }

    /**
     * Messages are removed first so that no queued step runs after clearing. EPG tasks are then
     * cancelled and the private executor shut down. The player is released by releasePlayer, not
     * here.
     */
    @Override
    protected void onCleared() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onCleared();
        cancelEpgTasks();
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public void setCurrentEpg(TvEpg epg) {
        currentEpg.setValue(epg);
    }

    public void loadNextPage() {
        channelManager.loadNextPage();
    }

    public void togglePlayingFavorite() {
        TvChannel playing = playingChannel.getValue();
        if (playing == null) return;
        toggleFavorite(playing, !playing.isFav,
                (fav) -> applyFavChangeAndSync(playing, fav));
    }

    /**
     * Returns an empty list while nothing is playing. Adult channels lose the Fav entry. Fav is
     * marked active when the channel is a favourite, and the flag is set on the listed
     * PlayerMenuItem values themselves.
     */
    public List<PlayerMenuItem> getAvailableMenuTypes() {
        TvChannel channel = playingChannel.getValue();
        if (channel == null) return new ArrayList<>();
        List<PlayerMenuItem> list = defaultMenuTypes();

        return list.stream()
                .filter((it) -> {
                    if (!channel.isAdult) return true;
                    if (it == PlayerMenuItem.Fav) return false;
                    return true;
                })
                .peek((it) -> {
                    switch (it) {
                        case Fav:
                            it.setActive(channel.isFav);
                            break;
                    }
                })
                .collect(Collectors.toList());
    }

    public void clearHistoryAsync() {
        FutureUtil.create(this::clearHistory, executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    public void refreshEpgWeeks() {
        epgWeekList.reset();
        epgWeekList.load();
    }

    /**
     * Choosing the week already selected, compared by API identity, is ignored. Otherwise any
     * running load is cancelled before the new week loads.
     */
    public void selectEpgWeek(TvEpgWeek week) {
        if (week == null) return;

        TvEpgWeek selected = epgWeekSelector.getWeek();
        if (selected != null) {
            if (selected.getApiIdentity().equals(week.getApiIdentity()))
                return;
        }
        epgWeekSelector.cancel();
        epgWeekSelector.setWeek(week);
        epgWeekSelector.load();
    }

    /** The digits of a channel number typed so far. */
    protected final StringBuilder enteredNumber = new StringBuilder();
    /**
     * Posted on numberHandler by onDigitPressed and removed again by playEnteredNumber.
     */
    protected final Runnable numberTimeout = this::playEnteredNumber;
    /** Apart from uiHandler, which stopPlayback empties. */
    protected final Handler numberHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by getChannelName.
     */
    protected ChannelListItem channelName;
    protected com.belmetra.longanone.ui.common.livedata.ChannelItem progress;

    /** The playing channel's name. */
    public ChannelListItem getChannelName() {
        if (channelName == null) {
            channelName = new ChannelListItem("");
            // Maps a null playing channel to an empty name.
            channelName.addSource(playingChannel, channel -> channelName.setValue(channel == null ? "" : channel.name));
        }
        return channelName;
    }

    /** The description of the programme airing now. */
    public LiveData<String> getEpgText() {
        return epgDescription;
    }

    /** How much of the programme airing now has run, as text such as "35%". */
    public com.belmetra.longanone.ui.common.livedata.ChannelItem getProgress() {
        if (progress == null) {
            progress = new com.belmetra.longanone.ui.common.livedata.ChannelItem(context);
            // Rebuilt only when epgProgress changes. showEpgInfo sets the title before the
            // progress, so the title read here belongs to the same programme.
            progress.addSource(epgProgress, percent -> progress.setValue(
                    new com.belmetra.longanone.ui.common.livedata.ChannelItem.ChannelInfo(epgTitle.getValue(), percent + "%")));
        }
        return progress;
    }

    /**
     * A digit of a channel number: the channel with that number plays 2 s after the last digit, or
     * at once on the fourth. A number no channel has is dropped.
     */
    public void onDigitPressed(int digit) {
        // Example: pressing 1 and then 2 within 2 s plays channel 12 two seconds after the 2.
        // Pressing 0, 0, 4, 2 plays channel 42 as soon as the fourth digit arrives.
        numberHandler.removeCallbacks(numberTimeout);
        enteredNumber.append(digit);
        if (enteredNumber.length() >= 4) {
            playEnteredNumber();
        } else {
            numberHandler.postDelayed(numberTimeout, 2000);
        }
    }

    protected void playEnteredNumber() {
        numberHandler.removeCallbacks(numberTimeout);
        if (enteredNumber.length() == 0) return;
        // The buffer never holds more than four digits, so the parse fits in an int. The buffer is
        // emptied before the lookup starts.
        int number = Integer.parseInt(enteredNumber.toString());
        enteredNumber.setLength(0);
        // Numbers are looked up within the channel type of currentCategory.
        IptvChannelType type = IptvChannelType.of(currentCategory);
        FutureUtil.create(() -> repository.getChannelByNumber(type, number), executors.getDiskIOExecutor())
                .onSuccess(channel -> {
                    // Adult channels play only once unlocked, and playIfChanged skips the channel
                    // that is already playing.
                    if (channel != null && (!channel.isAdult || adultUnlocked)) playIfChanged(channel);
                })
                .action(executors.getMainThreadExecutor());
    }
}
