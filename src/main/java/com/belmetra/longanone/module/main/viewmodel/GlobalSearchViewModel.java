/*
 * Backs a search screen that takes either typed or spoken keywords and loads matching VOD items
 * into the inherited grid. The text field and the voice result callback both write the same
 * keyword LiveData. search() rejects keywords shorter than three characters, skips a repeat of the
 * keyword last searched, and otherwise clears and reloads the inherited listLoader. initSearch()
 * must run before startSearch() or stopSearch(), because it wires the voice manager's listening,
 * progress and result callbacks into this model; onCleared() releases the manager.
 */
package com.belmetra.longanone.module.main.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.feature.grid.source.GridDataSource;
import com.belmetra.longanone.ui.common.voice.VoiceSearchManager;
import com.belmetra.longanone.module.vod.viewmodel.VodGridViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;

public class GlobalSearchViewModel extends VodGridViewModel {

    @SuppressLint("StaticFieldLeak")
    protected final Context appContext;
    protected final VoiceSearchManager searchManager;
    protected final ActivityTracker navigator;


    protected final MutableLiveData<String> searchKeyword = new MutableLiveData<>();
    /**
     * Keyword last handed to the loader; "" means none, and since a valid keyword has at least
     * three characters, the next valid search after a reset always loads.
     */
    protected String lastKeyword = "";
    protected MutableLiveData<Boolean> isSearching = new MutableLiveData<>(false);
    protected MutableLiveData<Float> progress = new MutableLiveData<>();
    /**
     * True once the inherited VOD list holds at least one item.
     */
    protected final LiveData<Boolean> hasResults = Transformations.map(getVods(), vods -> !vods.getItems().isEmpty());


    public GlobalSearchViewModel(Context appContext, IAppExecutors executors,
                                 IRepository repository, ActivityTracker navigator,
                                 VoiceSearchManager searchManager,
                                 GridDataSource dataSource) {
        super(executors, repository, dataSource);
        this.appContext = appContext;
        this.searchManager = searchManager;
        this.navigator = navigator;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // The voice manager is released together with the view model, so it is not used after
        // onCleared.
        searchManager.release();
    }

    public MutableLiveData<String> getKeyword() {
        return searchKeyword;
    }

    public LiveData<Float> getProgress() {
        return progress;
    }


    public LiveData<Boolean> getSearchState() {
        return searchManager.getEnabledLiveData();
    }

    public boolean isSearchRunning() {
        return searchManager.isListening();
    }


    /**
     * Null or fewer than three characters is rejected, e.g. "ab" gives false and "abc" gives true.
     */
    public boolean hasValidKeyword() {
        String keywords = searchKeyword.getValue();
        //noinspection ConstantConditions
        return keywords != null && keywords.length() >= 3;
    }

    public void initSearch() {
        // The application context is passed, not the context held in the field, so the manager
        // does not keep a narrower context.
        searchManager.init(appContext.getApplicationContext());
        searchManager.setOnResultListener(this::onSearchResult);
        // Listening changes drive isSearching and progress updates drive progress; both setValue
        // calls assume the callbacks arrive on the main thread.
        searchManager.setOnListeningChangedListener(isSearching::setValue);
        searchManager.setOnProgressListener(progress::setValue);
    }


    public void startSearch() {
        // Does nothing while voice search is reported disabled, and does nothing while already
        // listening, so start is never issued twice.
        if (ValueUtil.isFalse(getSearchState())) {
            return;
        }
        if (isSearchRunning()) {
            return;
        }
        searchManager.start();
    }

    public void stopSearch() {
        if (ValueUtil.isFalse(getSearchState())) {
            return;
        }
        // Stop is only sent while the manager is actually listening.
        if (!isSearchRunning()) {
            return;
        }
        searchManager.stop();
    }


    public void search() {
        if (!hasValidKeyword()) {
            navigator.showToast(R.string.search_edit_no_key);
            return;
        }
        String keywords = searchKeyword.getValue();

        // Pressing search again with an unchanged keyword keeps the current results instead of
        // reloading them.
        if (lastKeyword.equals(keywords)) {
            return;
        }

        lastKeyword = keywords;
        // Old items are cleared before the new keyword is set and loaded, so results of two
        // keywords never mix.
        listLoader.clear();
        listLoader.setKeyword(keywords);
        listLoader.load();
    }


    /**
     * lastKeyword is forgotten with the results, so searching the same keyword again loads them.
     */
    public void clearResults() {
        lastKeyword = "";
        listLoader.clear();
    }

    /**
     * The typed text changed: once it differs from the keyword last searched, the results are
     * cleared. The keyword written back from voice input is the one searched, so its results stay.
     */
    public void onQueryChanged() {
        if (!lastKeyword.equals(searchKeyword.getValue())) {
            clearResults();
        }
    }

    /** True while voice input is listening, when the query is the view model's to write. */
    public LiveData<Boolean> isUpdatingQuery() {
        return isSearching;
    }

    /**
     * Returns the same LiveData as getKeyword.
     */
    public MutableLiveData<String> getSearchText() {
        return searchKeyword;
    }

    public LiveData<Boolean> getHasResults() {
        return hasResults;
    }

    /** Voice search is offered: its button shows in place of the keyword field. */
    public LiveData<Boolean> getRefreshing() {
        return getSearchState();
    }

    public LiveData<Boolean> getSearchFlag() {
        // Mirrors the inherited loading state.
        return getLoading();
    }

    //searchManager
    private void onSearchResult(List keywords) {
        lastKeyword = "";
        if (keywords.isEmpty()) {
            searchKeyword.setValue(null);
        } else {
            searchKeyword.setValue((String) keywords.get(0));
            search();
        }
    }
}
