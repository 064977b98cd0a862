/*
 * Loads the home screen's data on background executors and hands it to the main thread. Row lists
 * reach the screen as LiveData, while a selected category's videos go out as sticky EventBus
 * events. selectCategory resolves categories against the lists that loadData posts, so it does
 * nothing until they arrive. Loaded videos stay cached by category id until reloadAccount or
 * reloadCategory drops them. A default-network callback is registered in the constructor;
 * onCleared unregisters it and cancels the pending category load.
 */
package com.belmetra.longanone.module.main.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.cache.CacheChecker;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.feature.home.event.VodRowUpdateEvent;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * Data of the home screen: the live TV row, the favourite and history rows, the movie and series
 * categories, and the videos of the category selected, which reach the rows as a sticky
 * VodRowUpdateEvent. Lists are read from the repository off the main thread.
 */
public class MainContentViewModel extends ViewModel {
    /**
     * In this class the context is used to reach the connectivity service. The lint warning about
     * holding it in a view model is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final AppContext appContext;
    protected final ISettings settings;
    protected final IAppExecutors executors;
    protected final IRepository repository;
    protected final ActivityTracker navigator;
    protected final EventBus eventBus;
    protected final CacheChecker cacheChecker;

    /**
     * Has no value until the first network callback fires.
     */
    protected final MutableLiveData<Boolean> networkAvailable = new MutableLiveData<>();
    /**
     * Has no value until the categories load succeeds.
     */
    protected final MutableLiveData<Boolean> rowReady = new MutableLiveData<>();
    protected final MutableLiveData<String> title = new MutableLiveData<>();
    protected final MutableLiveData<List<TvChannel>> channels = new MutableLiveData<>();
    protected final MutableLiveData<List<Vod>> favorites = new MutableLiveData<>();
    protected final MutableLiveData<List<Vod>> history = new MutableLiveData<>();
    protected final MutableLiveData<List<VodCategory>> movieCategories = new MutableLiveData<>();
    protected final MutableLiveData<List<VodCategory>> seriesCategories = new MutableLiveData<>();
    /**
     * Videos of each category loaded so far, by category id.
     */
    protected final Map<Long, List<Vod>> categoryVods = new ConcurrentHashMap<>();
    /**
     * The category load currently running. It is cancelled when another selection needs loading
     * and when the view model is cleared.
     */
    protected Future<?> categoryTask;
    /**
     * Set before the load starts and never reset, so the categories load once per view model, even
     * after reloadAccount.
     */
    protected boolean categoriesRequested;

    /**
     * The callbacks run off the main thread, so they use postValue rather than setValue.
     */
    protected final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            networkAvailable.postValue(true);
        }

        @Override
        public void onLost(Network network) {
            networkAvailable.postValue(false);
        }
    };

    public MainContentViewModel(Context context, AppContext appContext, ISettings settings, IAppExecutors executors, IRepository repository,
                                ActivityTracker navigator, EventBus eventBus, CacheChecker cacheChecker) {
        this.context = context;
        this.appContext = appContext;
        this.settings = settings;
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;
        this.eventBus = eventBus;
        this.cacheChecker = cacheChecker;
        // Paired with the unregister in onCleared. Without that unregister the callback would keep
        // the view model alive after it is cleared.
        connectivity().registerDefaultNetworkCallback(networkCallback);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onCleared() {
        connectivity().unregisterNetworkCallback(networkCallback);
        // Stops a category load that is still running, so its results are not posted after the
        // view model is cleared.
        FutureUtil.cancel(categoryTask);
    }

    /**
     * False when the default network is lost, true when one is available again.
     */
    public LiveData<Boolean> getNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * True once the categories are loaded; false when the loaded videos were dropped, so the
     * selected row has to be asked for again.
     */
    public LiveData<Boolean> getRowReady() {
        return rowReady;
    }

    /**
     * The browse title: the name of the connected account.
     */
    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<List<TvChannel>> getChannels() {
        return channels;
    }

    public LiveData<List<Vod>> getFavorites() {
        return favorites;
    }

    public LiveData<List<Vod>> getHistory() {
        return history;
    }

    public LiveData<List<VodCategory>> getMovieCategories() {
        return movieCategories;
    }

    public LiveData<List<VodCategory>> getSeriesCategories() {
        return seriesCategories;
    }

    /**
     * Loads the title and, once for this view model, the categories, adult ones included: the
     * sections build their rows from them once, and show the adult ones as the settings say.
     */
    public void loadData() {
        // The title is reloaded on every call, unlike the categories.
        loadTitle();
        if (categoriesRequested) {
            return;
        }
        // The flag is set before the background read starts, so a second call made during the load
        // does not start another one.
        categoriesRequested = true;
        FutureUtil.create(() -> {
            // The movie list is posted before the series list. There is no error handler, so if
            // either read fails rowReady stays unset, and the flag stops a later loadData from
            // trying again.
            movieCategories.postValue(repository.getVodCategoryList(VodType.Movie, false, true));
            seriesCategories.postValue(repository.getVodCategoryList(VodType.Series, false, true));
        }, executors.getDiskIOExecutor())
                .onSuccess(result -> rowReady.setValue(true))
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Reloads the rows that change while other screens are open: channels by watch time,
     * favourites and history.
     */
    public void refresh() {
        FutureUtil.create(() -> {
            // The same limit applies to each repository call. For example, with a limit of 10 the
            // favourites can hold 10 movies plus 10 series, which is 20 items.
            int max = settings.getInt(SettingKey.MainRowMaxCount);
            channels.postValue(repository.getRecommendChannelList(IptvChannelType.Iptv, max));
            // The repository's list is copied so the series favourites can be appended to it.
            List<Vod> favs = new ArrayList<>(repository.getVodListForFav(VodType.Movie, 0, max));
            favs.addAll(repository.getVodListForFav(VodType.Series, 0, max));
            favorites.postValue(favs);
            history.postValue(repository.getVodListForHistory(max));
        }, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
    }

    /**
     * After the account's data was refreshed: reloads the rows and drops the loaded videos.
     */
    public void reloadAccount() {
        loadTitle();
        refresh();
        // The cache is cleared before rowReady turns false, so the re-request that false triggers
        // misses the cache and loads fresh videos.
        categoryVods.clear();
        // setValue must run on the main thread, so reloadAccount is called from it.
        rowReady.setValue(false);
    }

    private void loadTitle() {
        FutureUtil.create(() -> {
            Account account = repository.getConnectedAccount();
            // When no account is connected, the title is empty.
            title.postValue(account == null ? "" : account.nickname);
        }, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
    }

    /**
     * Shows the videos of a category in its row, loading them the first time. The section ids -5
     * and -6 stand for the section's first category, which its collapsed row mirrors.
     */
    public void selectCategory(VodType type, long categoryId) {
        VodCategory category = findCategory(type, categoryId);
        // Returns null while the category lists have not arrived yet, or when no category matches.
        if (category == null) {
            return;
        }
        List<Vod> loaded = categoryVods.get(category.id);
        if (loaded != null) {
            // The event is sticky, so a row subscriber that registers later still receives the
            // last videos posted.
            eventBus.postSticky(new VodRowUpdateEvent(type, category, loaded));
            return;
        }
        // Only the latest selection is loaded.
        FutureUtil.cancel(categoryTask);
        // The cache is keyed by the resolved category's real id, not by the section ids -5 and -6.
        // The callbacks run on the main thread.
        categoryTask = FutureUtil.create(() -> loadVods(type, category), executors.getNormalExecutor())
                .onSuccess(vods -> {
                    categoryVods.put(category.id, vods);
                    eventBus.postSticky(new VodRowUpdateEvent(type, category, vods));
                })
                .onError(error -> {
                    // A cancelled load was replaced by a newer selection, so it fails without
                    // showing a toast.
                    if (!(error instanceof CancellationException)) {
                        navigator.showToast(R.string.error_failure_to_load_data);
                    }
                })
                .action(executors.getMainThreadExecutor());
    }

    /**
     * The first page of the category's videos, and the next while the row is not full, so that a
     * row with more videos than it shows gets its "more" card.
     */
    protected List<Vod> loadVods(VodType type, VodCategory category) {
        // When the category's cached data has expired, it is downloaded again and stored through
        // saveVodList. The category is then stamped with the current time and saved, so the next
        // check finds it fresh. This changes the category object that sits in the LiveData list.
        if (cacheChecker.isExpired(category.lastUpdate)) {
            repository.downloadVodByCategory(type, category, repository::saveVodList);
            category.lastUpdate = appContext.now();
            repository.forceSaveVodCategory(Collections.singletonList(category));
        }
        int max = settings.getInt(SettingKey.MainRowMaxCount);
        // A category flagged adult always loads its adult videos. Other categories include adult
        // videos only when the setting allows.
        boolean adult = category.isAdult || settings.getBoolean(SettingKey.ShowAdult);
        List<Vod> vods = new ArrayList<>();
        // Loading continues while the count is at most max and stops once it passes max or a page
        // comes back empty. For example, with max 10 and pages of 8, page 0 gives 8 and page 1
        // gives 16, which stops the loop with one video more than the row shows.
        for (int page = 0; vods.size() <= max; page++) {
            List<Vod> list = repository.getVodList(type, String.valueOf(category.id), "", "", "", "",
                    VodSortedType.AddTime, adult, page);
            if (list.isEmpty()) {
                break;
            }
            // Each page is saved as it arrives, so the videos listed in the row are stored locally
            // too.
            repository.saveVodList(list);
            vods.addAll(list);
        }
        return vods;
    }

    /**
     * Loads the category again the next time it is selected, and now if it is loaded.
     */
    public void reloadCategory(Long categoryId) {
        // Both types are tried, because the id alone does not say whether the category is a movie
        // or a series category.
        for (VodType type : new VodType[]{VodType.Movie, VodType.Series}) {
            VodCategory category = findCategory(type, categoryId);
            // remove returns non-null only for a category whose videos were loaded. Only that
            // category is loaded again right away; the others simply load on their next selection.
            if (category != null && categoryVods.remove(category.id) != null) {
                selectCategory(type, category.id);
            }
        }
    }

    /**
     * "More" on a category row opens the whole category.
     */
    public void loadMore(Long categoryId) {
        // Movies are checked first, and the first match opens; the series lists are not checked
        // after a movie match.
        for (VodType type : new VodType[]{VodType.Movie, VodType.Series}) {
            VodCategory category = findCategory(type, categoryId);
            if (category != null) {
                navigator.openVodCategory(category);
                return;
            }
        }
    }

    /**
     * Clears the live TV, radio, movie and series history, then reloads the rows.
     */
    public void clearHistory() {
        // All four histories are cleared in one background task. The rows are refreshed only if
        // every clear succeeds.
        FutureUtil.create(() -> {
            repository.clearIptvHistory(IptvChannelType.Iptv);
            repository.clearIptvHistory(IptvChannelType.Radio);
            repository.removeAllHistory(VodType.Movie);
            repository.removeAllHistory(VodType.Series);
        }, executors.getDiskIOExecutor())
                .onSuccess(result -> refresh())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * The category of this type with this id; the section id (-5 movies, -6 series) gives the
     * first category the section shows.
     */
    protected VodCategory findCategory(VodType type, long categoryId) {
        // Reads the current LiveData value, which is null until loadData's post has been
        // delivered.
        List<VodCategory> categories = (type == VodType.Movie ? movieCategories : seriesCategories).getValue();
        if (categories == null) {
            return null;
        }
        boolean first = categoryId == (type == VodType.Movie ? -5L : -6L);
        boolean showAdult = settings.getBoolean(SettingKey.ShowAdult);
        for (VodCategory category : categories) {
            // For a section id, the first category is returned when adult categories are shown;
            // otherwise the first non-adult one is. For example, with [adult A, B] the result is A
            // when adult is shown and B when it is hidden. Any other id must match a category's id
            // exactly.
            if (first ? showAdult || !category.isAdult : category.id == categoryId) {
                return category;
            }
        }
        return null;
    }
}
