/*
 * PagedLoader subclass with 14 items per page. Its fetchPage picks a repository query by category
 * kind: favourites, history, or the general vod list, which is also saved back to the repository.
 * category and keyword are plain fields that fetchPage reads on the worker thread, so a change
 * applies from the next page fetched, and pages already loaded keep the old filter until clear.
 * onLoaded raises the empty LiveData and clear lowers it.
 */
package com.belmetra.longanone.feature.grid.source;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.PagedLoader;
import com.belmetra.longanone.config.SettingKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The vods of a grid, page by page: those of one category, or, without a category, the movies and
 * series of all categories, each page holding a page of both. A keyword narrows either to the
 * names that match. empty turns true when the list ends with nothing in it.
 */
public class GridDataSource extends PagedLoader<Vod> {
    private final IRepository repository;
    private final ISettings settings;
    private final MutableLiveData<Boolean> empty = new MutableLiveData<>(false);
    private VodCategory category;
    private String keyword = "";

    public GridDataSource(IAppExecutors executors, IRepository repository, ISettings settings) {
        // 14 is the size passed to fetchPage; the Fav and History queries use it, while getVodList
        // is not given it.
        super(executors, 14);
        this.repository = repository;
        this.settings = settings;
    }

    public void setCategory(VodCategory category) {
        this.category = category;
    }

    public VodCategory getCategory() {
        return category;
    }

    public void setKeyword(String keyword) {
        // Null is stored as an empty string, so the queries never receive null.
        this.keyword = keyword == null ? "" : keyword;
    }

    /** Empties the grid; the next load starts at the first page. */
    public void clear() {
        reset();
        // reset has already posted an empty list; empty is lowered here as well, because onLoaded
        // does not run again until the next load ends.
        empty.postValue(false);
    }

    public LiveData<Boolean> getEmpty() {
        return empty;
    }

    @Override
    protected void onLoaded(List<Vod> items, boolean ended) {
        // Only a list that ends with no items at all counts as empty; an empty page that follows
        // some items leaves it false.
        empty.postValue(ended && items.isEmpty());
    }

    @Override
    protected List<Vod> fetchPage(int page, int size) {
        if (category == null) {
            // With no category, a page holds movies and then series at the same page index, so the
            // list ends only when both come back empty.
            List<Vod> vods = fetchCategoryPage(VodType.Movie, SpecialVodCategoryId.ALL.getId(), false, page);
            // fetchCategoryPage always returns a new ArrayList, so adding the series to it leaves
            // the lists from the repository unchanged.
            vods.addAll(fetchCategoryPage(VodType.Series, SpecialVodCategoryId.ALL.getId(), false, page));
            return vods;
        }
        return fetchCategoryPage(category.vodType, category.id, category.isAdult, page);
    }

    private List<Vod> fetchCategoryPage(VodType type, long categoryId, boolean adult, int page) {
        // Fav and History are special category ids that switch to their own queries, which take
        // the keyword and the page size.
        if (categoryId == SpecialVodCategoryId.Fav.getId()) {
            return new ArrayList<>(repository.getVodListForFav(type, keyword, page, pageSize));
        }
        if (categoryId == SpecialVodCategoryId.History.getId()) {
            return new ArrayList<>(repository.getVodListForHistory(type, keyword, page, pageSize));
        }
        // The ALL id is sent as its identity string, and any other id as its decimal text.
        String categoryIdValue = categoryId == SpecialVodCategoryId.ALL.getId()
                ? SpecialVodCategoryId.ALL.getIdentity() : String.valueOf(categoryId);
        List<Vod> vods = repository.getVodList(type, categoryIdValue, keyword, "", "", "", VodSortedType.AddTime,
                adult || settings.getBoolean(SettingKey.ShowAdult), page);
        // Only the general list is saved back; favourites and history are not.
        repository.saveVodList(vods);
        return new ArrayList<>(vods);
    }
}
