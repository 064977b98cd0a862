/*
 * Builds the category list a TV or radio screen shows and publishes it through getList. load reads
 * on the disk executor and sets the LiveData on the main thread. Each load or reset cancels the
 * read before it, so an older answer cannot replace a newer one. The type and the ShowAdult
 * setting are read when the read runs, and failures other than cancellation go to the error
 * listener.
 */
package com.belmetra.longanone.ui.iptv.data;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.config.SettingKey;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

/**
 * The categories of TV (or radio) channels, read on the disk executor: the all-channels category,
 * then the groups (the favourites first), then the portal's categories that the category editor
 * did not hide. Adult ones are left out unless ShowAdult is set.
 */
public class CategoryManager {
    protected final Context context;
    protected final IAppExecutors executors;
    protected final ISettings settings;
    protected final IRepository repository;
    /**
     * Starts empty, so observers get a value before the first load.
     */
    protected final MutableLiveData<ListResult<TvCategory>> list = new MutableLiveData<>(ListResult.empty());
    /**
     * Defaults to IPTV channels until setType picks another type.
     */
    protected IptvChannelType type = IptvChannelType.Iptv;
    protected Consumer<Throwable> onErrorListener;
    protected ListenableFuture<List<TvCategory>> loadFuture;

    public CategoryManager(Context context, IAppExecutors executors, ISettings settings, IRepository repository) {
        this.context = context;
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;
    }

    /** Radio lists the radio categories. */
    public void setType(IptvChannelType type) {
        this.type = type;
    }

    public void setOnErrorListener(Consumer<Throwable> listener) {
        onErrorListener = listener;
    }

    public LiveData<ListResult<TvCategory>> getList() {
        return list;
    }

    /** Stops a running read and publishes an empty list. */
    public void reset() {
        FutureUtil.cancel(loadFuture);
        list.setValue(ListResult.empty());
    }

    public void load() {
        FutureUtil.cancel(loadFuture);
        // The result is published with ListResult.of, replacing the whole list.
        loadFuture = FutureUtil.create(this::readCategories, executors.getDiskIOExecutor())
                .onSuccess(categories -> list.setValue(ListResult.of(categories)))
                .onError(this::onError)
                .action(executors.getMainThreadExecutor());
    }

    protected List<TvCategory> readCategories() {
        boolean showAdult = settings.getBoolean(SettingKey.ShowAdult);
        List<TvCategory> categories = new ArrayList<>();
        // The all-channels entry always comes first: the radio form for Radio, the TV form for
        // every other type.
        categories.add(type == IptvChannelType.Radio
                ? TvCategory.createRadioAllCategory(context) : TvCategory.createAllCategory(context));
        // Groups are added as the repository returns them, without the isHide filter applied to
        // normal categories.
        categories.addAll(repository.getTvCategoryList(type, IptvCategoryType.Group, showAdult));
        for (TvCategory category : repository.getTvCategoryList(type, IptvCategoryType.Normal, showAdult)) {
            // Normal categories flagged isHide are skipped; the others keep the repository's
            // order.
            if (!category.isHide) categories.add(category);
        }
        return categories;
    }

    private void onError(Throwable t) {
        // Cancellations come from load and reset replacing the read and are not errors; with no
        // listener, the error is dropped.
        if (t instanceof CancellationException || onErrorListener == null) return;
        onErrorListener.accept(t);
    }
}
