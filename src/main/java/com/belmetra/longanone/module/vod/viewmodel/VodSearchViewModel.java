/*
 * Searches VOD titles by a keyword that is typed or taken from voice recognition, within the
 * chosen category and VOD type. onKeywordChanged validates the keyword, ignores a repeat of the
 * last one, resets paging and starts fetchResults on the normal executor. fetchResults queries
 * favorites, history or the catalog and appends each page to the posted results. searchIfNeeded
 * fetches further pages until an empty page marks the search exhausted. setCategory must run
 * before any search, and init must run before voice input is used.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.voice.VoiceSearchManager;

import java.util.ArrayList;
import java.util.List;

public class VodSearchViewModel extends ViewModel {
    // pages 0 and 1 are loaded in one search run
    private static final int LAST_PAGE_INDEX = 1;
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final IAppExecutors executors;
    protected final IRepository repository;
    protected final ActivityTracker navigator;
    /**
     * beginSearch sets this on the main thread; the worker clears it with postValue.
     */
    protected final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
    protected final MutableLiveData<List<Vod>> resultsLive = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> emptyLive = new MutableLiveData<>(false);
    protected final ISettings settings;
    protected final MutableLiveData<String> keywordLive = new MutableLiveData<>();
    protected final VoiceSearchManager searchController;
    /**
     * fetchResults reads this without a null check, so it must be set before the first search.
     */
    protected VodCategory category;
    protected VodType vodType = VodType.Movie;
    protected MutableLiveData<Boolean> listeningLive = new MutableLiveData<>(false);
    protected MutableLiveData<Float> progressLive = new MutableLiveData<>();
    /**
     * The inverse of emptyLive: the list shows unless the empty state is set.
     */
    protected final LiveData<Boolean> showListLive = Transformations.map(emptyLive, empty -> !empty);

    /**
     * The next page to fetch; resetSearch sets it back to 0.
     */
    protected int page = 0;
    /**
     * Set when a page comes back empty. It stops searchIfNeeded until resetSearch runs.
     */
    protected boolean exhausted = false;
    protected ListenableFuture<?> searchFuture;
    /**
     * The last keyword searched; onKeywordChanged ignores an equal keyword. It starts empty.
     */
    protected String lastKeyword = "";

    public VodSearchViewModel(
            Context context,
            IAppExecutors executors,
            IRepository repository,
            ActivityTracker navigator,
            ISettings settings,
            VoiceSearchManager searchController) {
        this.context = context;
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;
        this.settings = settings;
        this.searchController = searchController;
    }

    protected void cancelSearch() {
        FutureUtil.cancel(searchFuture);
    }

    public boolean hasValidKeyword() {
        String keyword = keywordLive.getValue();
        // A keyword needs at least 3 characters; null counts as invalid.
        return keyword != null && keyword.length() >= 3;
    }

    protected ListenableFuture<?> startSearch() {
        searchFuture = executors.getNormalExecutor().submit(this::fetchResults);
        return searchFuture;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLive;
    }

    public LiveData<Boolean> getEmptyLiveData() {
        return emptyLive;
    }

    public LiveData<Boolean> getSearchEnabledLiveData() {
        return searchController.getEnabledLiveData();
    }

    public LiveData<List<Vod>> getResultsLiveData() {
        return resultsLive;
    }

    public LiveData<Float> getProgressLiveData() {
        return progressLive;
    }

    public MutableLiveData<String> getKeywordLiveData() {
        return keywordLive;
    }

    public void init() {
        // Voice results go to onKeywordSuggested, listening changes to listeningLive, and progress
        // to progressLive.
        searchController.init(context.getApplicationContext());

        searchController.setOnResultListener(this::onKeywordSuggested);
        searchController.setOnListeningChangedListener(listeningLive::setValue);

        searchController.setOnProgressListener(progressLive::setValue);
    }

    public boolean isSearchRunning() {
        return searchController.isListening();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        cancelSearch();
        searchController.release();
    }

    protected void beginSearch() {
        // Loading is marked before the worker starts, which also stops searchIfNeeded from
        // starting a second search meanwhile.
        loadingLive.setValue(true);
        emptyLive.setValue(false);

        searchFuture = startSearch();
    }

    public void searchIfNeeded() {
        // Skips while a search is loading or after an empty page. After the first run has loaded
        // pages 0 and 1, page is 2. The next call fetches page 2 alone, because page then becomes
        // 3 and fails the loop test.
        if (ValueUtil.isTrue(loadingLive) || exhausted) {
            return;
        }

        beginSearch();
    }

    private void fetchResults() {
        try {
            boolean adult = settings.getBoolean(SettingKey.ShowAdult);
            // The page posted earlier in this run may not be applied yet, so later pages append
            // to it and not to the value read back.
            List<Vod> posted = null;
            // Each pass fetches the current page; the loop goes on while page is at most
            // LAST_PAGE_INDEX.
            do {
                String keyword = ValueUtil.getValue(keywordLive, "");
                long categoryId = category.id;
                List<Vod> vodList;
                // Favorites and history give nothing for an empty keyword, which marks the search
                // exhausted. Otherwise they fetch 14 items per page.
                if (categoryId == SpecialVodCategoryId.Fav.getId()) {
                    if (TextUtils.isEmpty(keyword)) {
                        vodList = new ArrayList<>();
                    } else {
                        vodList = repository.getVodListForFav(vodType, keyword, page, 14);
                    }
                } else if (categoryId == SpecialVodCategoryId.History.getId()) {
                    if (TextUtils.isEmpty(keyword)) {
                        vodList = new ArrayList<>();
                    } else {
                        vodList = repository.getVodListForHistory(vodType, keyword, page, 14);
                    }
                } else if (categoryId > 0 || categoryId == SpecialVodCategoryId.ALL.getId()) {
                    // Catalog search covers positive ids and the ALL category. Unused vods of this
                    // type are removed first. ALL is sent by its identity string and any other id
                    // as text. Adult titles are included when the category is adult or the
                    // ShowAdult setting is on, and the results are saved.
                    repository.removeAllNotUsedVod(vodType);

                    String categoryIdStr;
                    if (category.id == SpecialVodCategoryId.ALL.getId()) {
                        categoryIdStr = SpecialVodCategoryId.ALL.getIdentity();
                    } else {
                        categoryIdStr = category.id + "";
                    }

                    vodList = repository.getVodList(
                            vodType,
                            categoryIdStr,
                            ValueUtil.getValue(keywordLive, ""),
                            "",
                            "",
                            "",
                            VodSortedType.AddTime,
                            category.isAdult || adult,
                            page);
                    repository.saveVodList(vodList);
                } else {
                    // Other special categories have no search; the finally block still clears
                    // loading.
                    navigator.showToast(R.string.error_failure_to_load_data);
                    return;
                }
                // A cancelled search leaves page and results to the search that replaced it.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // An empty page ends paging, and only an empty first page shows the empty state.
                if (ValueUtil.isListEmpty(vodList)) {
                    exhausted = true;
                    if (page == 0) {
                        showEmptyState();
                    }
                    return;
                }

                // resultsLive is null after resetSearch or showEmptyState; in that case the page
                // is not appended.
                List<Vod> currentList = posted != null ? posted : resultsLive.getValue();
                if (currentList == null) {
                    return;
                }
                List<Vod> resultList = new ArrayList<>(currentList);
                resultList.addAll(vodList);
                resultsLive.postValue(resultList);
                posted = resultList;

                ++page;
            } while (page <= LAST_PAGE_INDEX);
        } catch (ApiError apiError) {
            navigator.showToast(R.string.error_failure_to_load_data);
        } finally {
            // Loading is cleared on success, empty, ApiError and early return alike, but not by a
            // cancelled search: the loading flag belongs to the search that replaced it.
            if (!Thread.currentThread().isInterrupted()) {
                loadingLive.postValue(false);
            }
        }
    }

    protected void showEmptyState() {
        // Null results together with the empty flag switch the view from the list to the empty
        // state through showListLive.
        resultsLive.postValue(null);
        emptyLive.postValue(true);
    }

    protected void resetSearch() {
        // Returns to page 0 with no results and with the loading, empty and exhausted flags
        // cleared.
        cancelSearch();
        loadingLive.setValue(false);
        emptyLive.setValue(false);
        resultsLive.setValue(null);
        page = 0;
        exhausted = false;
    }

    public void onKeywordChanged() {
        // An invalid keyword shows a toast, and an unchanged one is skipped. Otherwise the state
        // is reset, and the results start as an empty list, which fetchResults needs as the base
        // it appends to.
        if (!hasValidKeyword()) {
            navigator.showToast(R.string.search_edit_no_key);
            return;
        }

        String currentKeyword = keywordLive.getValue();
        if (lastKeyword.equals(currentKeyword)) {
            return;
        }
        lastKeyword = currentKeyword;

        resetSearch();

        if (ValueUtil.isEmpty(keywordLive)) {
            emptyLive.postValue(true);
            return;
        }

        cancelSearch();
        loadingLive.setValue(false);
        resultsLive.setValue(new ArrayList<>());

        beginSearch();
    }

    public void setCategory(VodCategory category) {
        this.category = category;
    }

    public void setVodType(VodType vodType) {
        this.vodType = vodType;
    }

    private void onKeywordSuggested(List<String> candidates) {
        // lastKeyword is cleared so that the same spoken word still reruns the search. Only the
        // first candidate is used, and no candidates clears the keyword.
        lastKeyword = "";

        if (candidates.isEmpty()) {
            keywordLive.setValue(null);
        } else {
            keywordLive.setValue(candidates.get(0));
            onKeywordChanged();
        }
    }

    public void startListening() {
        // Does nothing when voice search is disabled or is already listening.
        if (ValueUtil.isFalse(getSearchEnabledLiveData())) {
            return;
        }

        if (isSearchRunning()) {
            return;
        }

        searchController.start();
    }

    public void stopListening() {
        // Stops only when voice search is enabled and is listening.
        if (ValueUtil.isFalse(getSearchEnabledLiveData())) {
            return;
        }
        if (!isSearchRunning()) {
            return;
        }
        searchController.stop();
    }

    public int getMaxDisplayCount() {
        return 9;
    }

    public MutableLiveData<String> getQueryData() {
        return keywordLive;
    }

    /** The voice search background shows while voice input listens. */
    public LiveData<Boolean> getShowBackgroundData() {
        return listeningLive;
    }

    public LiveData<Boolean> getShowListData() {
        return showListLive;
    }

    public LiveData<Boolean> getShowProgressData() {
        return loadingLive;
    }
}
