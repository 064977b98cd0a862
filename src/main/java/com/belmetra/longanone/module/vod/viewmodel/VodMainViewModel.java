/*
 * Drives a video-on-demand browsing screen. Categories load in the background with Favorites,
 * History and (except under Xtream) All put first, and a paged vods list fills for the selected
 * category. selectCategory resets filters and calls loadVodsForCategory, which routes by id:
 * Favorites and History read local lists, Xtream categories sync from the server when their cache
 * is expired, and others read the repository. Pages are appended and published only while their
 * category stays selected. setVodTypeAndLoad must run before selectCategory so that vodType and
 * categories exist.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodAbc;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodGenre;
import com.belmetra.lib.commons.cherry.api.entiy.VodYear;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.ui.recyclerview.data.ListData;
import com.belmetra.longanone.cache.CacheChecker;
import com.belmetra.longanone.common.ListDataUtil;
import com.belmetra.longanone.navigation.Navigator;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.playback.options.SortOption;
import com.belmetra.longanone.sidebar.SidebarItem;
import com.belmetra.longanone.view.common.option.SelectableItem;
import com.belmetra.longanone.view.common.option.SelectableList;
import com.belmetra.longanone.view.filter.model.ListFilter;
import com.belmetra.longanone.view.filter.model.SortFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class VodMainViewModel extends ViewModel {
    /**
     * Header text for the chosen type, set only for Movie and Series in setVodTypeAndLoad.
     */
    protected final MutableLiveData<String> typeTitle;

    protected final MutableLiveData<String> title;
    protected final MutableLiveData<Boolean> loading;
    protected final MutableLiveData<Boolean> empty;
    /**
     * Row to redraw after refreshVod; it holds -1 until the first refresh.
     */
    protected final MutableLiveData<Integer> vodPosition;

    /**
     * Returned by getPageSize; the repository calls in this class get a page number, not this
     * size.
     */
    protected final int pageSize = 9;
    protected final IRepository repository;
    protected final AppContext appContext;
    protected final IAppExecutors executors;
    protected final ISettings settings;
    protected final Navigator navigator;

    /**
     * Starts as an empty list because the load paths copy the current value and return early when
     * it is null; showEmptyState sets it to null.
     */
    protected final MutableLiveData<List<Vod>> vods = new MutableLiveData<>(new ArrayList<>());
    protected final MutableLiveData<Boolean> historyMode;
    protected final MutableLiveData<Boolean> firstLetterEnabled;
    protected final MutableLiveData<Boolean> genreEnabled;
    protected final MutableLiveData<Boolean> yearEnabled;
    protected final MutableLiveData<Boolean> sortEnabled;
    protected String keyword = "";
    protected String firstLetterId = "";/**  字母参数   **/
    protected String genreId = "";/**  类型参数  **/
    protected String yearId = "";/**  年份参数   **/
    protected VodSortedType sortedType = VodSortedType.AddTime;/**  排序参数   **/
    protected int page = 0;/**  页码   **/
    /**
     * Null until setVodTypeAndLoad runs; every repository query and special category built here
     * uses it.
     */
    protected VodType vodType;
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    /**
     * Each load reads the selected category from here by selectedIndex, so the list must be posted
     * before selectCategory can act.
     */
    protected final MutableLiveData<ListData<VodCategory>> categories = new MutableLiveData<>();
    protected final CacheChecker cacheChecker;
    /**
     * -1 means no category is chosen; clearVods does nothing while it is negative.
     */
    protected int selectedIndex = -1;
    /**
     * Task of the latest Xtream or plain category load. Favorite and history reads are not stored
     * here, so cancelLoading does not reach them; publishVods's id check is what drops their
     * result after a switch.
     */
    protected ListenableFuture<?> loadingFuture;
    /**
     * Pickers are built on first request and reused, so each keeps its own selection between
     * openings.
     */
    protected ListFilter firstLetterFilter;
    protected ListFilter genreFilter;
    protected ListFilter yearFilter;
    protected SortFilter sortFilter;
    /**
     * Set when a page comes back empty; loadMoreVods stops asking until a reset clears it.
     */
    protected boolean noMoreData = false;
    protected final MutableLiveData<Boolean> canNavigate = new MutableLiveData<>(true);

    public VodMainViewModel(
            Context context, AppContext appContext,
            IAppExecutors executors,
            IRepository repository,
            Navigator navigator,
            ISettings settings,
            CacheChecker cacheChecker) {
        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;
        this.settings = settings;
        this.cacheChecker = cacheChecker;
        // Initial labels match what resetFilters writes, so the year title reads "<year label>:
        // <all>" before any pick.
        this.firstLetterTitle = new MutableLiveData<>(firstLetterLabel(context.getString(R.string.all)));
        this.genreTitle = new MutableLiveData<>(genreLabel(context.getString(R.string.all)));
        this.yearTitle = new MutableLiveData<>(yearLabel(context.getString(R.string.all)));
        this.sortTitle = new MutableLiveData<>(sortLabel(context.getString(VodSortedType.AddTime.getTitleResId(context))));
        this.title = new MutableLiveData<>();
        this.loading = new MutableLiveData<>(false);
        this.empty = new MutableLiveData<>(false);
        this.vodPosition = new MutableLiveData<>(-1);
        this.historyMode = new MutableLiveData<>(false) ;
        this.firstLetterEnabled = new MutableLiveData<>(false);
        this.genreEnabled = new MutableLiveData<>(false);
        this.yearEnabled = new MutableLiveData<>(false) ;
        this.sortEnabled = new MutableLiveData<>(false);
        this.typeTitle =new MutableLiveData<>();
    }

    /**
     * Stores the type, sets the header and reloads the category list on the disk IO executor; the
     * selection and vods are not touched here.
     */
    public void setVodTypeAndLoad(VodType vodType) {
        this.vodType = vodType;


        switch (vodType) {
            case Movie:
                typeTitle.setValue(context.getString(SidebarItem.VOD.getTitleRes()));
                break;
            case Series:
                typeTitle.setValue(context.getString(SidebarItem.TvSeries.getTitleRes()));
                break;
            // Other types keep whatever header was set before.
            default:
                break;
        }
        runInBackground(()->loadCategories(vodType));

    }


    /**
     * Drops a result when the selected category no longer has the id the task loaded for. For
     * example, a Favorites page that arrives after the user switched to History is discarded.
     */
    private void publishVods(long categoryId, List<Vod> vods) {
        VodCategory category = ListDataUtil.getItem(categories, selectedIndex);
        if (category == null) return;

        /** 当前选择的分组是否和运行任务的id相同  */
        if (categoryId != category.id) return;

        // Empty input shows the empty state, which also sets the list to null.
        if (ValueUtil.isListEmpty(vods)) {
            showEmptyState();
        } else {
            this.vods.postValue(vods);
        }

    }

    private void showEmptyState() {
        // The list is set to null, not to an empty list, so later appends in fetchVods,
        // loadFavorites and loadHistory see null and stop.
        vods.postValue(null);
        empty.postValue(true);
    }

    /**
     * Unlike selectCategory, this keeps the filters, historyMode and the enable flags, and does
     * not ask for the adult password again.
     */
    private void reloadSelectedCategory() {
        VodCategory category = ListDataUtil.getItem(categories, selectedIndex);
        if (category == null) return;
        cancelLoading();
        // Filters stay as chosen. Only the page and the end of the listing restart, and the list
        // is emptied so the reload begins at page 0.
        resetPage();
        noMoreData = false;
        title.setValue(category.name);
        loading.setValue(false);
        vods.setValue(new ArrayList<>());
        loadVodsForCategory(category, true);
    }

    private void resetPage() {
        page = 0; /**   重置页码  **/
    }

    /**
     * Restores defaults and moves each built picker back to index 0. For the letter, genre and
     * year pickers that index is the "all" entry with an empty id, matching the empty id strings
     * set here.
     */
    private void resetFilters() {
        resetPage(); /**   重置页码  **/
        noMoreData = false;
        this.firstLetterId = "";
        this.genreId = "";
        this.yearId = "";
        this.keyword = "";
        this.sortedType = VodSortedType.AddTime; /**  恢复默认   **/
        if (firstLetterFilter != null) firstLetterFilter.setSelection(0);
        if (genreFilter != null) genreFilter.setSelection(0);
        if (yearFilter != null) yearFilter.setSelection(0);
        if (sortFilter != null) sortFilter.setSelection(0);
        firstLetterTitle.setValue(firstLetterLabel(this.context.getString(R.string.all)));
        genreTitle.setValue(genreLabel(this.context.getString(R.string.all)));
        yearTitle.setValue(yearLabel(this.context.getString(R.string.all)));
        sortTitle.setValue(sortLabel(this.context.getString(VodSortedType.AddTime.getTitleResId(this.context))));
    }




    /**
     * Runs on the normal executor. When cacheChecker finds the category's lastUpdate stale, the
     * category is downloaded and saved, and only after success is lastUpdate stamped with now and
     * stored. An ApiError skips the stamp so the next load tries again, clears loading, and still
     * reads whatever the repository already holds.
     */
    private void syncCategoryAndLoad(VodCategory category, boolean startOver) {
        boolean shouldSync = cacheChecker.isExpired(category.lastUpdate);
        if (shouldSync) {
            try {
                repository.downloadVodByCategory(vodType, category, repository::saveVodList);
                category.lastUpdate = appContext.now();
                repository.forceSaveVodCategory(Collections.singletonList(category));
            } catch (ApiError e) {
                loading.postValue(false); /**   loading 状态   **/
            }
        }
        fetchVods(category, startOver);
    }

    /**
     * Path for protocols other than Xtream: no server sync, only the repository read.
     */
    private void loadCategoryVods(VodCategory category, boolean startOver) {
        fetchVods(category, startOver);
    }

    /**
     * Categories come back without adult entries unless the ShowAdult setting is on; the special
     * entries are inserted before posting.
     */
    private void loadCategories(VodType vodType) {
        boolean showAdult = settings.getBoolean(SettingKey.ShowAdult);
        List<VodCategory> list = repository.getVodCategoryList(vodType, false, showAdult);
        addSpecialCategories(list);
        categories.postValue(ListData.of(list));
    }

    /**
     * Reads favorites 18 at a time by page number. With page 0 and no rows the empty state shows;
     * with page 2 and no rows the loaded items stay and only noMoreData is set. Any exception
     * becomes a toast, and loading is cleared on every exit.
     */
    private void loadFavorites() {
        try {
            int page = this.page;
            List<Vod> favorites = repository.getVodListForFav(vodType, page, 18);
            if (ValueUtil.isListEmpty(favorites)) {
                noMoreData = true;
                if (page == 0) showEmptyState();
                return;
            }
            List<Vod> currentList = vods.getValue();
            if (currentList == null) return;
            // A new list is built so the posted value is not the object observers already hold.
            List<Vod> newList = new ArrayList<>(currentList);
            newList.addAll(favorites);
            publishVods(SpecialVodCategoryId.Fav.getId(), newList);
            // Advanced only after a non-empty page, so an exception leaves page unchanged for the
            // next call.
            this.page++;
        } catch (Exception e) {
            navigator.showToast(R.string.error_failure_to_load_data);
        } finally {
            loading.postValue(false); /**   loading 状态   **/
        }
    }

    /**
     * Same flow as loadFavorites over the viewing history, also 18 per page, published under the
     * History id.
     */
    private void loadHistory() {
        try {
            int page = this.page;
            List<Vod> history = repository.getVodListForHistory(vodType, page, 18);
            if (ValueUtil.isListEmpty(history)) {
                noMoreData = true;
                if (page == 0) showEmptyState();
                return;
            }
            List<Vod> currentList = vods.getValue();
            if (currentList == null) return;
            List<Vod> newList = new ArrayList<>(currentList);
            newList.addAll(history);
            publishVods(SpecialVodCategoryId.History.getId(), newList);
            this.page++;
        } catch (Exception e) {
            navigator.showToast(R.string.error_failure_to_load_data);
        } finally {
            loading.postValue(false); /**   loading 状态   **/
        }
    }

    private void removeAllHistory() {
        repository.removeAllHistory(vodType);
    }
    /**  清除   **/
    private void confirmClearHistory() {
        clearVods();
        runInBackground(() -> removeAllHistory());
    }

    /**
     * Builds the letter picker once per type from the repository, putting an "all" entry with an
     * empty id at index 0, then opens it. Later calls reopen the cached picker with its current
     * selection.
     */
    private void loadFirstLetterFilter() {
        if (firstLetterFilter == null) {
            List<VodAbc> vodAbcs = repository.getVodAbcList(vodType);
            VodAbc all = new VodAbc();
            all.id = SpecialVodCategoryId.ALL.getId();
            all.abcId = "";
            all.vodType = vodType; //电影电视剧
            all.name = context.getString(R.string.all);
            vodAbcs.add(0, all);
            // Each item shows the name and carries abcId, which onFirstLetterSelected stores as
            // firstLetterId.
            List<SelectableItem<String>> items = vodAbcs.stream().map(it -> new SelectableItem<String>(it.name, it.abcId)).collect(Collectors.toList());
            firstLetterFilter = new ListFilter(SortOption.FirstLetter, items, 0);
            firstLetterFilter.setOnSelectedListener(this::onFirstLetterSelected);
        }
        navigator.openVodCategoryPicker(firstLetterFilter);
    }

    /**
     * Same pattern as the letter picker; items carry genresId values into genreId.
     */
    private void loadGenreFilter() {
        if (genreFilter == null) {
            List<VodGenre> vodGenres = repository.getVodGenreList(vodType);
            VodGenre all = new VodGenre();
            all.id = SpecialVodCategoryId.ALL.getId();
            all.genresId = "";
            all.vodType = vodType;
            all.name = context.getString(R.string.all);
            vodGenres.add(0, all);

            List<SelectableItem<String>> items = vodGenres.stream().map(it -> new SelectableItem<String>(it.name, it.genresId)).collect(Collectors.toList());
            genreFilter = new ListFilter(SortOption.Genre, items, 0);
            genreFilter.setOnSelectedListener(this::onGenreSelected);
        }
        navigator.openVodCategoryPicker(genreFilter);
    }

    /**
     * Only the task held in loadingFuture is affected.
     */
    private void cancelLoading() {
        FutureUtil.cancel(loadingFuture);
    }

    private SelectableItem<VodSortedType> sortTypeItem(VodSortedType vodSortedType) {
        return new SelectableItem<VodSortedType>(context.getString(vodSortedType.getTitleResId(context)), vodSortedType);
    }

    /**
     * Sort items come from every VodSortedType value in enum order and need no repository call.
     */
    private void loadSortFilter() {
        if (sortFilter == null) {
            List<SelectableItem<VodSortedType>> vodSortedTypeList = Arrays.asList(VodSortedType.values()).stream().map(it -> sortTypeItem(it)).collect(Collectors.toList());
            sortFilter = new SortFilter(SortOption.SortedBy, vodSortedTypeList, 0);
            sortFilter.setOnSelectedListener(this::onSortSelected);
        }
        navigator.openSortPicker(sortFilter);
    }

    /**
     * For example "<first letter label>: A"; genreLabel, yearLabel and sortLabel use the same
     * "label: value" form.
     */
    private String firstLetterLabel(String value) {
        return context.getString(R.string.first_letter) + ": " + value;
    }

    /**
     * Same pattern as the letter picker; items carry yearId values into yearId.
     */
    private void loadYearFilter() {
        if (yearFilter == null) {
            List<VodYear> vodYears = repository.getVodYearList(vodType);
            VodYear all = new VodYear();
            all.id = SpecialVodCategoryId.ALL.getId();
            all.yearId = "";
            all.vodType = vodType;
            all.name = context.getString(R.string.all);
            vodYears.add(0, all);

            List<SelectableItem<String>> items = vodYears.stream().map(it -> new SelectableItem<String>(it.name, it.yearId)).collect(Collectors.toList());
            yearFilter = new ListFilter(SortOption.Year, items, 0);
            yearFilter.setOnSelectedListener(this::onYearSelected);
        }
        navigator.openVodCategoryPicker(yearFilter);
    }

    private String genreLabel(String value) {
        return context.getString(R.string.genre) + ": " + value;
    }

    private String sortLabel(String value) {
        return context.getString(R.string.sorted) + ": " + value;
    }

    /**
     * Called from the password check callback and starts the category from page 0.
     */
    private void loadAdultCategory(VodCategory category) {
        loadVodsForCategory(category, true);
    }

    private String yearLabel(String value) {
        return context.getString(R.string.year) + ": " + value;
    }

    /**
     * Looks up the row, passes that Vod to repository.refreshVod, then posts the same list again
     * so observers are notified. It also posts the position so the one row can be redrawn. A
     * position with no Vod does nothing.
     */
    private void refreshVodAt(int position) {
        Vod vod = ValueUtil.getListValue(this.vods, position);
        if (vod == null) return;
        repository.refreshVod(vod);
        this.vods.postValue(this.vods.getValue());
        vodPosition.postValue(position);
    }


    /**
     * Marks loading and clears the empty flag, then dispatches. Ids at or below zero other than
     * All are special: Favorites and History each schedule their reader, and any other special id
     * schedules nothing. Real categories and All go to submitSyncTask under Xtream, else to
     * submitLoadTask, and that future is kept for cancellation. The setValue calls tie this to the
     * main thread.
     */
    private void loadVodsForCategory(VodCategory category, boolean startOver) {

        cancelLoading(); //取消正在执行的任务
            loading.setValue(true);  /**   loading 状态   **/
            empty.setValue(false);
            long id = category.id;
            // All is kept out of this branch so it is loaded like a real category.
            if (id <= 0 && id != SpecialVodCategoryId.ALL.getId()) {
                SpecialVodCategoryId specialId = SpecialVodCategoryId.of(category.id);
                switch (specialId) {
                    case Fav:
                       scheduleFavorites();
                        break;
                    case History:
                        scheduleHistory();
                        break;
                    default:
                        break;
                }
            } else if (appContext.getProtocol() == Protocol.Xtream) {
                loadingFuture = submitSyncTask(category, startOver);
            } else {
                loadingFuture = submitLoadTask(category, startOver);
            }



    }

    private void scheduleFavorites() {
        runInBackground(() -> loadFavorites());
    }

    private void scheduleHistory() {
        runInBackground(() -> loadHistory());
    }


    public int getPageSize() {
        return pageSize;
    }

    /**
     * May be null; the callers in this class check for null before using the category.
     */
    public VodCategory getSelectedCategory() {
        return ListDataUtil.getItem(categories, selectedIndex);
    }

    /**
     * A pick equal to the current yearId is ignored. Otherwise the title shows the item's name and
     * the selected category reloads from page 0 with the other filters kept.
     */
    public void onYearSelected(SelectableList<String> item) {
        SelectableItem<String> currentItem = item.getSelected();
        if (yearId.equals(currentItem.getValue())) {
            return;
        }
        yearId = currentItem.getValue();
        yearTitle.setValue(yearLabel(currentItem.getName()));
        reloadSelectedCategory();
    }

    public LiveData<String> getSortTitle() {
        return sortTitle;
    }


    public LiveData<String> getTitle() {
        return title;
    }

    public void changeVodType(VodType type) {
        // Clearing the index first makes the next selectCategory call treat any position as a new
        // selection. The letter, genre and year lists are built again for the type.
        selectedIndex = -1;
        // sortFilter is kept because its items come only from VodSortedType.
        firstLetterFilter = genreFilter = yearFilter = null;
        setVodTypeAndLoad(type);
    }

    public LiveData<String> getYearTitle() {
        return yearTitle;
    }

    /**
     * The refresh runs on the disk IO executor, and its results reach the UI through postValue.
     */
    public void refreshVod(int position) {
        runInBackground(()->refreshVodAt(position));
    }

    protected final MutableLiveData<String> sortTitle;
    protected final MutableLiveData<String> genreTitle;
    protected final MutableLiveData<String> yearTitle;
    protected final MutableLiveData<String> firstLetterTitle;

    /**
     * Reads pages for the current filters and appends them to the list. From page 0 it reads pages
     * 0 and 1 and stops with page at 2; a load-more call at page 2 reads one page and stops at 3.
     * An empty page sets noMoreData and, on page 0, shows the empty state. An ApiError becomes a
     * toast.
     */
    protected void fetchVods(VodCategory category, boolean startOver) {
        try {
            long categoryId = category.id;
            // Unused vods are pruned from the repository only when a listing starts over (category
            // selection, filter change), not for load-more.
            if (startOver) repository.removeAllNotUsedVod(vodType);
            String categoryIdValue = categoryId + "";
            // For example, category id 12 is sent as "12", while All is sent as its identity
            // string instead of its numeric id.
            if (categoryId == SpecialVodCategoryId.ALL.getId()) {
                categoryIdValue = SpecialVodCategoryId.ALL.getIdentity();
            }

            // The page posted earlier in this run may not be applied yet, so later pages append to
            // it and not to the value read back.
            List<Vod> posted = null;
            /**  每次最多加载两页   **/
            while (true) {
                // Read on each pass; adult rows are included when either the category is adult or
                // the setting is on.
                boolean adult = settings.getBoolean(SettingKey.ShowAdult);
                List<Vod> vods = repository.getVodList(
                        vodType, /**  影片类型   **/
                        categoryIdValue,
                        this.keyword,
                        firstLetterId, /**  字母参数，   **/
                        genreId, /**  类型参数，  **/
                        yearId, /**  年份参数，   **/
                        sortedType, /**  排序参数   **/
                        category.isAdult || adult,
                        page  /**   页码   **/
                        );
                // A cancelled load leaves page and list to the load that replaced it.
                if (Thread.currentThread().isInterrupted()) return;
                if (ValueUtil.isListEmpty(vods)) {
                    noMoreData = true;
                    if (page == 0) showEmptyState();
                    return;
                }
                repository.saveVodList(vods);
                List<Vod> currentList = posted != null ? posted : this.vods.getValue();
                if (currentList == null) return;
                List<Vod> newList = new ArrayList<>(currentList);
                newList.addAll(vods);
                publishVods(categoryId, newList);
                posted = newList;
                page++;
                if (page > 1) break;
            }
        } catch (ApiError e) {
            navigator.showToast(R.string.error_failure_to_load_data);
        } finally {
            // This runs on a worker thread, so postValue is used. The loading flag is cleared on
            // every exit, including the early returns for empty pages, but not by a cancelled load:
            // the flag then belongs to the load that replaced it.
            if (!Thread.currentThread().isInterrupted()) loading.postValue(false); /**   loading 状态   **/
        }
    }

    /**
     * Runs the action on the disk IO executor and hands the resulting future to FutureUtil with
     * the main thread executor.
     */
    protected void runInBackground(Runnable action) {
        FutureUtil.create(action, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
    }

    /**
     * Same hand-off as runInBackground, for a future that was already submitted elsewhere.
     */
    protected void observeFuture(ListenableFuture<?> future) {
        FutureUtil.create(future).action(executors.getMainThreadExecutor());
    }
    /**  添加特定分类   **/
    protected void addSpecialCategories(List<VodCategory> list) {
        if (appContext.getProtocol() != Protocol.Xtream) {
            list.add(0, specialCategory(SpecialVodCategoryId.ALL));
        }
        list.add(0, specialCategory(SpecialVodCategoryId.History));
        list.add(0, specialCategory(SpecialVodCategoryId.Fav));

    }
    /** 清空 影片数据    */
    public void clearVods() {
        if (selectedIndex < 0) {
            return;
        }
        this.vods.postValue(new ArrayList<>());
    }
    /**  创建特殊分类   **/
    protected VodCategory specialCategory(SpecialVodCategoryId specialId) {
        VodCategory category = new VodCategory();
        category.id = specialId.getId();
        category.number = (int) category.id;
        category.alias = category.name = context.getString(specialId.getTitleResId(context));
        category.vodType = vodType;
        return category;
    }
    /**  同步服务器，并加载   **/
    protected ListenableFuture<?> submitSyncTask(VodCategory category, boolean startOver) {
        ListenableFuture<?> future = executors.getNormalExecutor().submit(() -> syncCategoryAndLoad(category, startOver));
        observeFuture(future);
        return future;
    }
    /**  加载分类影片   **/
    protected ListenableFuture<?> submitLoadTask(VodCategory category, boolean startOver) {
        ListenableFuture<?> future = executors.getNormalExecutor().submit(() -> loadCategoryVods(category, startOver));
        observeFuture(future);
        return future;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelLoading();
    }

    /**
     * Returns a fresh All entry on each call, built the same way as the one in the category list.
     */
    public VodCategory createAllCategory() {
        return specialCategory(SpecialVodCategoryId.ALL);
    }

    public LiveData<ListData<VodCategory>> getCategories() {
        return categories;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public LiveData<Boolean> getHistoryMode() {
        return historyMode;
    }

    public LiveData<Boolean> getFirstLetterEnabled() {
        return firstLetterEnabled;
    }

    public LiveData<Boolean> getGenreEnabled() {
        return genreEnabled;
    }

    public LiveData<Boolean> getCanNavigate() {
        return canNavigate;
    }

    public LiveData<Boolean> getSortEnabled() {
        return sortEnabled;
    }

    /**
     * Skips while a load is running, after the last page, or with no selection. Otherwise it
     * continues at the current page without pruning the repository.
     */
    public void loadMoreVods() {
        if (ValueUtil.isTrue(loading)) { /**   loading 状态   **/
            return;
        }
        if(noMoreData){ return; }
        VodCategory category = ListDataUtil.getItem(categories, selectedIndex);
        if (category == null) return;
        loadVodsForCategory(category, false); /**  下载更多数据   **/
    }

    public void onClearHistoryClick() {
        // confirmClearHistory is passed as the callback to run on confirmation.
        navigator.confirmClearHistory(true, this::confirmClearHistory);
    }

    public LiveData<Boolean> getYearEnabled() {
        return yearEnabled;
    }

    /**
     * Building the picker reads the repository, so it runs on the disk IO executor, and the picker
     * is opened from there.
     */
    public void requestFirstLetterFilter() {
        runInBackground(()->loadFirstLetterFilter());
    }

    public LiveData<String> getFirstLetterTitle() {
        return firstLetterTitle;
    }

    public void requestGenreFilter() {
        runInBackground(()->loadGenreFilter());
    }

    public LiveData<String> getGenreTitle() {
        return genreTitle;
    }

    public void requestSortFilter() {
        runInBackground(()->loadSortFilter());
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void requestYearFilter() {
        runInBackground(()->loadYearFilter());
    }

    public LiveData<Boolean> getEmpty() {
        return empty;
    }

    /**
     * Reselecting the current position is ignored while it has rows; an empty list lets the same
     * position load again. A new selection cancels the old load, resets every filter and clears
     * the list before loading.
     */
    public void selectCategory(int position) {
        if (selectedIndex == position && !ValueUtil.isListEmpty(vods)) {
            return;
        }
        VodCategory category = ListDataUtil.getItem(categories, position);

        if (category == null) return;
        selectedIndex = position;
        cancelLoading();
        resetFilters();
        title.setValue(category.name);
        loading.setValue(false);
        this.vods.setValue(new ArrayList<>());

        // Only the History category turns historyMode on; Favorites and all others turn it off.
        if (category.id == SpecialVodCategoryId.Fav.getId()) {
            historyMode.setValue(false);
        } else if (category.id == SpecialVodCategoryId.History.getId()) {
            historyMode.setValue(true);
        } else {
            historyMode.setValue(false);
        }

        // Filter pickers are offered only under Stalker, and only for real categories and All.
        // Favorites, History and other protocols disable all four.
        if (appContext.getProtocol() == Protocol.Stalker && category.id != SpecialVodCategoryId.Fav.getId() && category.id != SpecialVodCategoryId.History.getId()) {
            firstLetterEnabled.setValue(true);
            genreEnabled.setValue(true);
            yearEnabled.setValue(true);
            sortEnabled.setValue(true);
        } else {
            firstLetterEnabled.setValue(false);
            genreEnabled.setValue(false);
            yearEnabled.setValue(false);
            sortEnabled.setValue(false);
        }

        // Adult categories load only from the password check callback; until then the list stays
        // empty.
        if (category.isAdult) {
            navigator.showPasswordCheck(true, () -> loadAdultCategory(category));
        } else {
            loadVodsForCategory(category, true);
        }
    }


    public LiveData<String> getTypeTitle() {
        return typeTitle;
    }

    /**
     * Same rule as onYearSelected, applied to firstLetterId.
     */
    public void onFirstLetterSelected(SelectableList<String> item) {
        SelectableItem<String> currentItem = item.getSelected();
        if (firstLetterId.equals(currentItem.getValue())) {
            return;
        }
        firstLetterId = currentItem.getValue();
        firstLetterTitle.setValue(firstLetterLabel(currentItem.getName()));
        reloadSelectedCategory();
    }

    public LiveData<List<Vod>> getVods() {
        return vods;
    }

    /**
     * Same rule as onYearSelected, applied to genreId.
     */
    public void onGenreSelected(SelectableList<String> item) {
        SelectableItem<String> currentItem = item.getSelected();
        if (genreId.equals(currentItem.getValue())) {
            return;
        }
        genreId = currentItem.getValue();
        genreTitle.setValue(genreLabel(currentItem.getName()));
        reloadSelectedCategory();
    }

    public LiveData<Integer> getVodPosition() {
        return vodPosition;
    }

    /**
     * Compares the enum values directly, and builds the title from the type's own resource rather
     * than the item name.
     */
    public void onSortSelected(SelectableList<VodSortedType> item) {
        SelectableItem<VodSortedType> currentItem = item.getSelected();
        VodSortedType type = currentItem.getValue();
        if (sortedType == type) {
            return;
        }
        sortedType = type;
        sortTitle.setValue(sortLabel(context.getString(type.getTitleResId(context))));
        reloadSelectedCategory();
    }
}
