/*
 * Holds the channel rows of the current category and publishes them through getList, with
 * getLoading true while reads run. refresh, reload, clear and loadNextPage all go through load.
 * load cancels any read in progress, runs the new read on the disk executor and hands its rows to
 * onRead on the main thread, where items, sorted and hasMore change together. sort and resetOrder
 * reorder the loaded rows without a read. Index lookups and appends work against items, so items
 * must stay the list last published.
 */
package com.belmetra.longanone.ui.iptv.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.ui.menu.ChannelOrderMode;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The channels of one category, read from the repository a page at a time on the disk executor.
 * The rows are changed and published on the main thread; the neighbour and page lookups run on
 * the disk executor and leave the rows alone.
 */
public class ChannelManager {
    /** Rows read at a time. */
    protected static final int PAGE_SIZE = 50;

    protected final AppContext appContext;
    protected final IAppExecutors executors;
    protected final ISettings settings;
    protected final IRepository repository;
    protected final MutableLiveData<ListResult<TvChannel>> list = new MutableLiveData<>(ListResult.empty());
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    protected Consumer<Throwable> onErrorListener;
    protected TvCategory category;
    protected TvChannel selected;
    /** The rows last published: the loaded pages, in the store's order unless sorted. */
    protected List<TvChannel> items = new ArrayList<>();
    /**
     * True after sort. False after resetOrder or any read that is not an append; resetOrder does
     * nothing while it is false.
     */
    protected boolean sorted;
    /**
     * Set by onRead from the size of the last read; loadNextPage reads nothing while it is false.
     */
    protected boolean hasMore;
    protected ListenableFuture<List<TvChannel>> loadFuture;

    public ChannelManager(AppContext appContext, IAppExecutors executors, ISettings settings, IRepository repository) {
        this.appContext = appContext;
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;
    }

    /** Gets the errors of the loads; a cancelled load reports none. */
    public void setOnErrorListener(Consumer<Throwable> listener) {
        onErrorListener = listener;
    }

    public TvCategory getCategory() {
        return category;
    }

    /** The category the next load reads; the rows stay until then. */
    public void setCategory(TvCategory category) {
        this.category = category;
    }

    /** The focused channel: refresh and reload read on to its page. */
    public void select(TvChannel channel) {
        selected = channel;
    }

    public LiveData<ListResult<TvChannel>> getList() {
        return list;
    }

    /** True while pages are read. */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Reads the category from its first row on to the page that holds the focused channel, or
     * else the playing one, and publishes the rows as a new list (Init).
     */
    public void refresh() {
        // target and focus are copied now, so a setCategory or select made while the read runs
        // does not change what it reads.
        TvCategory target = category;
        TvChannel focus = selected;
        load(() -> readUntil(target, focus), ListResult.Action.Init, false);
    }

    /** As refresh, with the rows dropped at once, so the old ones are not shown meanwhile. */
    public void reload() {
        publish(new ArrayList<>(), ListResult.Action.Init);
        refresh();
    }

    /** Stops a running read and publishes an empty list. */
    public void reset() {
        FutureUtil.cancel(loadFuture);
        // loading and hasMore are cleared here, so nothing shows as busy, and loadNextPage stays
        // idle until a later read sets hasMore.
        loading.setValue(false);
        hasMore = false;
        publish(new ArrayList<>(), ListResult.Action.Init);
    }

    /** Drops the rows and reads the first page again; the list then moves to its first row. */
    public void clear() {
        reset();
        TvCategory target = category;
        load(() -> readPage(target, 0), ListResult.Action.ToFirst, false);
    }

    /**
     * Orders the rows by the number they show (the channel's number, or its number in the
     * category under ChannelOrderMode.OrderByCategory); the list then moves to its last row.
     */
    public void sort() {
        List<TvChannel> rows = new ArrayList<>(items);
        rows.sort(Comparator.comparingInt(this::shownNumber));
        sorted = true;
        publish(rows, ListResult.Action.ToLast);
    }

    /** Puts sorted rows back in the category's order; rows in that order are left alone. */
    public void resetOrder() {
        if (!sorted) return;
        List<TvChannel> rows = new ArrayList<>(items);
        // A row with a categoryNumber above 0 sorts by it, any other row by its number. For
        // example, a row with category number 0 and number 3 comes after a row with category
        // number 2.
        rows.sort(Comparator.comparingInt(channel -> channel.categoryNumber > 0 ? channel.categoryNumber : channel.number));
        sorted = false;
        // Published as a change to every row rather than as a new list; hasMore and the loaded
        // pages stay as they are.
        list.setValue(ListResult.changed(items = rows, 0, rows.size()));
    }

    /** Appends the category's next page as changed rows; nothing while a read runs or when all are read. */
    public void loadNextPage() {
        // Any read in progress blocks the next page, so the same offset is not requested again
        // while its read runs.
        if (!hasMore || (loadFuture != null && !loadFuture.isDone())) return;
        TvCategory target = category;
        // The offset is the count of loaded rows: after two full pages it is 100, so the read
        // starts at row 100.
        int offset = items.size();
        load(() -> readPage(target, offset), ListResult.Action.Changed, true);
    }

    /** The row of the channel, by id; -1 when it is not loaded. */
    public int indexOf(TvChannel channel) {
        return ValueUtil.index(items, (index, item) -> item.id == channel.id);
    }

    /** Replaces the row at index by what update makes of it, and publishes that row as changed. */
    public void updateItem(int index, Function<TvChannel, TvChannel> update) {
        // index must lie within the loaded rows. The element is replaced in items itself, and that
        // list is published again.
        items.set(index, update.apply(items.get(index)));
        list.setValue(ListResult.changed(items, index, 1));
    }

    /**
     * Runs on a background thread, after the channel's guide was stored: its programme airing now
     * is read, then its row takes that and the update time on the main thread.
     */
    public void updateChannel(TvChannel channel) {
        TvEpg now = readCurrentEpg(channel);
        executors.getMainThreadExecutor().execute(() -> {
            // Looked up again on the main thread, because the rows may have been replaced, sorted
            // or reset since the call; a channel no longer loaded is skipped.
            int index = indexOf(channel);
            if (index == -1) return;
            updateItem(index, item -> {
                item.currentEpg = now;
                // The row object is changed in place and returned as the same instance. The update
                // time comes from the channel passed in, which may be a different instance from
                // the row.
                item.lastUpdateEpgTime = channel.lastUpdateEpgTime;
                return item;
            });
        });
    }

    /** Runs on the disk executor. The channel before this one in the category, the last before the first. */
    public TvChannel previousOf(TvChannel channel) {
        return neighbourOf(channel, -1);
    }

    /** Runs on the disk executor. The channel after this one in the category, the first after the last. */
    public TvChannel nextOf(TvChannel channel) {
        return neighbourOf(channel, 1);
    }

    /** Runs on the disk executor. A page of the category from offset, read anew, with the programmes airing now. */
    public List<TvChannel> loadFrom(int offset) {
        return readPage(category, offset);
    }

    public ChannelOrderMode getOrderMode() {
        ChannelOrderMode mode = ChannelOrderMode.findByValue(settings.getInt(SettingKey.IptvChannelNumberMode));
        return mode == null ? ChannelOrderMode.Normal : mode;
    }

    /** Null when the channel is not in the category, which then has no neighbour of it. */
    protected TvChannel neighbourOf(TvChannel channel, int step) {
        if (channel == null || category == null) return null;
        // Reads from the repository, not from the loaded rows, passing offset 0 and count -1.
        List<TvChannel> all = repository.getTvChannelListByName(category, "%", 0, -1);
        int index = ValueUtil.index(all, (i, item) -> item.id == channel.id);
        if (index == -1) return null;
        // Wraps around. With 10 channels, step -1 from index 0 gives (0 - 1 + 10) % 10 = 9, the
        // last row, and step 1 from index 9 gives 0.
        return all.get((index + step + all.size()) % all.size());
    }

    protected List<TvChannel> readPage(TvCategory target, int offset) {
        // With no category the page is empty, which ends readUntil at once and leaves hasMore
        // false.
        if (target == null) return new ArrayList<>();
        List<TvChannel> page = repository.getTvChannelListByName(target, "%", offset, PAGE_SIZE);
        for (TvChannel channel : page) {
            channel.currentEpg = readCurrentEpg(channel);
        }
        return page;
    }

    /** Whole pages until one holds the channel (or, with none, the playing one) or the category ends. */
    protected List<TvChannel> readUntil(TvCategory target, TvChannel focus) {
        List<TvChannel> rows = new ArrayList<>();
        List<TvChannel> page;
        do {
            page = readPage(target, rows.size());
            rows.addAll(page);
        } while (page.size() == PAGE_SIZE && !holds(page, focus));
        return rows;
    }

    private static boolean holds(List<TvChannel> page, TvChannel focus) {
        return ValueUtil.index(page, (i, item) -> focus == null ? item.isPlaying : item.id == focus.id) != -1;
    }

    /** The stored programme airing now, or null. */
    protected TvEpg readCurrentEpg(TvChannel channel) {
        long now = appContext.now();
        List<TvEpg> epg = repository.getEpgList(channel, now, 1);
        // Asks for one programme from now and keeps it only if checkIsNow accepts it, so a gap in
        // the stored guide gives null.
        return epg.isEmpty() || !epg.get(0).checkIsNow(now) ? null : epg.get(0);
    }

    protected int shownNumber(TvChannel channel) {
        return getOrderMode() == ChannelOrderMode.OrderByCategory ? channel.categoryNumber : channel.number;
    }

    /** A read replaces any running one; append adds its rows to the list instead of replacing it. */
    protected void load(Callable<List<TvChannel>> read, ListResult.Action action, boolean append) {
        // Cancelling first keeps a replaced read from publishing; onError ignores its
        // CancellationException.
        FutureUtil.cancel(loadFuture);
        loading.setValue(true);
        ListenableFuture<List<TvChannel>> future = FutureUtil.create(read, executors.getDiskIOExecutor())
                .onSuccess(rows -> onRead(rows, action, append))
                .onError(this::onError)
                .onFinish(() -> loading.setValue(loadFuture != null && !loadFuture.isDone()))
                .action(executors.getMainThreadExecutor());
        loadFuture = future;
    }

    private void onRead(List<TvChannel> rows, ListResult.Action action, boolean append) {
        // A result that fills whole pages means more may follow: 50 or 100 rows give true, 37 or 0
        // give false. A category of exactly 50 rows gives true, and the next page then comes back
        // empty and sets it false.
        hasMore = !rows.isEmpty() && rows.size() % PAGE_SIZE == 0;
        if (append) {
            // An append builds a new list and publishes only the new rows as changed, starting at
            // the old size. For example, 50 loaded rows plus a page of 50 publish positions 50 to
            // 99.
            List<TvChannel> all = new ArrayList<>(items);
            all.addAll(rows);
            list.setValue(ListResult.changed(items = all, all.size() - rows.size(), rows.size()));
        } else {
            sorted = false;
            publish(rows, action);
        }
    }

    private void onError(Throwable t) {
        if (t instanceof CancellationException || onErrorListener == null) return;
        onErrorListener.accept(t);
    }

    protected void publish(List<TvChannel> rows, ListResult.Action action) {
        items = rows;
        list.setValue(ListResult.of(rows, action));
    }
}
