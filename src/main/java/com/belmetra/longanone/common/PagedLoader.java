/*
 * Builds up pages of items that a subclass fetches on a background executor, and after each load
 * publishes a snapshot of everything loaded so far, plus a loading flag. load submits one task
 * that reads from the next unread page up to the requested count. The task then adds its items and
 * moves the page cursor while holding the instance lock, the same lock every public mutator holds.
 * A generation counter, raised by cancelLoading and therefore by reset, marks tasks whose results
 * must be thrown away.
 */
package com.belmetra.longanone.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.PagedList;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Loads a list page by page on the normal executor and publishes all the items loaded so far,
 * with a loading flag. A load reads the next page, or the pages up to the count set with setPage;
 * an empty page ends the list. reset starts the list over. Results of a load that was cancelled or
 * reset meanwhile are dropped.
 */
public abstract class PagedLoader<T> {
    protected final IAppExecutors executors;
    protected final int pageSize;
    protected final MutableLiveData<PagedList<T>> listData = new MutableLiveData<>(new PagedList<>(new ArrayList<>()));
    protected final MutableLiveData<Boolean> loadingData = new MutableLiveData<>(false);
    private final List<T> items = new ArrayList<>();
    /**
     * Number of pages already added to items; the next load starts at this page index.
     */
    private int loadedPages = 0;
    /**
     * Target page count for a load; each load still reads at least one page beyond loadedPages.
     */
    private int pageCount = 1;
    /**
     * Set when a page comes back empty or null; load then does nothing until reset clears it.
     */
    private boolean ended = false;
    /**
     * A task keeps the value it started under and drops its results if this has changed. It is
     * volatile because the worker also reads it outside the lock, in the error path.
     */
    private volatile int generation = 0;
    /**
     * The task of the latest load; a new load is refused while it has not finished.
     */
    private ListenableFuture<?> future;
    private Consumer<Throwable> errorListener;

    protected PagedLoader(IAppExecutors executors, int pageSize) {
        this.executors = executors;
        this.pageSize = pageSize;
    }

    /** One page of the list, page 0 first; empty or null after the last one. */
    protected abstract List<T> fetchPage(int page, int size) throws Exception;

    /** Called on the worker with all the items, once a load has ended. */
    protected void onLoaded(List<T> items, boolean ended) {
    }

    /** The first load reads this many pages (at least one). */
    public void setPage(int pageCount) {
        this.pageCount = pageCount;
    }

    /** Called, off the main thread, with the error of a failed page. */
    public void setErrorListener(Consumer<Throwable> errorListener) {
        this.errorListener = errorListener;
    }

    public synchronized void load() {
        if (ended || (future != null && !future.isDone())) {
            return;
        }
        int from = loadedPages;
        // Example: after two pages with pageCount 1, from is 2 and to is 3, so one page is read; a
        // first load after setPage(4) reads pages 0 to 3.
        int to = Math.max(from + 1, pageCount);
        // Read under the lock, so the task can later tell whether a cancel or reset happened after
        // it was submitted.
        int current = generation;
        loadingData.postValue(true);
        future = executors.getNormalExecutor().submit(() -> loadPages(current, from, to));
    }

    public synchronized void reset() {
        cancelLoading();
        // cancelLoading runs first so that no older task can add its pages to the cleared items.
        items.clear();
        loadedPages = 0;
        ended = false;
        listData.postValue(new PagedList<>(new ArrayList<>()));
    }

    /** Stops a running load; the pages it was reading are read again by the next load. */
    public synchronized void cancelLoading() {
        FutureUtil.cancel(future);
        future = null;
        // Raising the generation makes a task that is already running, or past cancellation,
        // discard its pages.
        generation++;
        loadingData.postValue(false);
    }

    public LiveData<PagedList<T>> getListLiveData() {
        return listData;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingData;
    }

    private void loadPages(int loadGeneration, int from, int to) {
        List<T> loaded = new ArrayList<>();
        boolean last = false;
        // Declared outside the loop so that it still holds the index of the page that failed or
        // came back empty; loadedPages is set to it, and the next load starts again there.
        int page = from;
        try {
            for (; page < to; page++) {
                List<T> pageItems = fetchPage(page, pageSize);
                if (pageItems == null || pageItems.isEmpty()) {
                    last = true;
                    break;
                }
                loaded.addAll(pageItems);
            }
        } catch (Exception e) {
            if (errorListener != null && loadGeneration == generation) {
                errorListener.accept(e);
            }
        }
        synchronized (this) {
            // A cancel or reset after this task started means newer state owns items, so nothing
            // from this task is applied.
            if (loadGeneration != generation) {
                return;
            }
            items.addAll(loaded);
            loadedPages = page;
            ended = last;
            // Publishes a copy, so later loads that add to items do not change a list already
            // handed out.
            List<T> all = new ArrayList<>(items);
            listData.postValue(new PagedList<>(all));
            loadingData.postValue(false);
            // Runs while the lock is held, with the same list that was just posted.
            onLoaded(all, last);
        }
    }
}
