/*
 * Fronts a GridDataSource for a grid screen. setCategory switches the source to a category and
 * reloads from scratch, and loadMore asks it for the next page. The getters expose its LiveData
 * for the list, loading and empty states. The category and paging state live in the data source,
 * and onCleared cancels any load still running.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.PagedList;
import com.belmetra.longanone.feature.grid.source.GridDataSource;

/**
 * Backs a grid of vods: the pages that listLoader has loaded, its loading and empty flags, and the
 * number of columns the grid shows.
 */
public class VodGridViewModel extends ViewModel {
    protected final IAppExecutors executors;
    protected final IRepository repository;
    protected final GridDataSource listLoader;

    public VodGridViewModel(IAppExecutors executors, IRepository repository, GridDataSource dataSource) {
        this.executors = executors;
        this.repository = repository;
        this.listLoader = dataSource;
    }

    /** Shows the vods of the category, from the first page. */
    public void setCategory(VodCategory category) {
        listLoader.setCategory(category);
        // clear runs after setCategory and before load, so the old category's pages are dropped
        // and loading starts from the first page of the new one.
        listLoader.clear();
        listLoader.load();
    }

    /** The category the grid shows; ALL when it shows every category. */
    public long getCategoryId() {
        VodCategory category = listLoader.getCategory();
        // With no category set, the grid reports the ALL id, not 0 or an error.
        return category == null ? SpecialVodCategoryId.ALL.getId() : category.id;
    }

    /** Loads the next page, unless one is loading or the list has ended. */
    public void loadMore() {
        listLoader.load();
    }

    public int getColumnCount() {
        // The value is fixed at 6 and does not depend on screen size or category.
        return 6;
    }

    public LiveData<PagedList<Vod>> getVods() {
        return listLoader.getListLiveData();
    }

    public LiveData<Boolean> getLoading() {
        return listLoader.getLoadingLiveData();
    }

    public LiveData<Boolean> getEmpty() {
        return listLoader.getEmpty();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any page load still running once the screen's view model is gone.
        listLoader.cancelLoading();
    }
}
