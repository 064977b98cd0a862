/*
 * Serves a movie list to other apps through a single content URI. A query first requires the
 * connected account to be fully logged in. It then loads the movie categories and the newest-added
 * movies of the first category on a one-thread executor, and the calling thread blocks until that
 * task signals a semaphore. The fetched list is saved to the repository and copied into a
 * ContentStore, and the store's cursor is returned. Insert, update, delete and getType do nothing
 * and answer zero or null.
 */
package com.belmetra.longanone.module.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public class DataProvider extends ContentProvider {
    private final static QLog LOG = QLog.build(DataProvider.class);
    /**
     * Only the recommend_vod path of this authority maps to code 1. Every other URI gets NO_MATCH,
     * and query returns null for it.
     */
    private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.belmetra.longanone.stalker_pure.android.stalker.provider", "/recommend_vod", 1);
    }

    /**
     * Created in onCreate and shared by every query, which clears and refills it each time.
     */
    private ContentStore contentStore;

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        contentStore = new ContentStore(getContext());
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        LOG.d("query");
        int code = uriMatcher.match(uri);
        if (code != 1) {
            return null;
        }


        // The repository comes from the application's Hilt component through the
        // RepositoryProvider entry point declared below.
        IRepository repository = EntryPointAccessors.fromApplication(getContext().getApplicationContext(),
                RepositoryProvider.class).getRepository();
        // With no completed login there is nothing to serve, so the caller gets null rather than a
        // cursor.
        if (repository.getConnectedAccountLoginState() != AccountLoginState.Done) {
            return null;
        }

        try {
            // 在后台线程加载电影列表, 并等待其完成
            Semaphore semaphore = new Semaphore(0);
            // Filled on the worker thread. The semaphore acquire below makes the calling thread
            // read it only after the worker has released.
            List list = new ArrayList<>();
            ExecutorService executor = AppExecutors.newExecutorService(1);
            executor.submit(() -> {
                try {
                    List<VodCategory> categories = repository.getVodCategoryList(VodType.Movie, false,
                            false);
                    // If the movie category list is empty, the special ALL category id is used in
                    // place of the first category's id.
                    long categoryId = SpecialVodCategoryId.ALL.getId();
                    if (!categories.isEmpty()) {
                        categoryId = categories.get(0).id;
                    }
                    List result = repository.getVodList(VodType.Movie, String.valueOf(categoryId),
                            "", "", "", "", VodSortedType.AddTime, false, 0);
                    list.addAll(result);
                } catch (ApiError e) {
                    e.printStackTrace();
                } finally {
                    // Released in finally so the caller never waits forever. After an ApiError or
                    // any other exception the list stays empty and query goes on with it.
                    semaphore.release();
                }
            });
            // The pool's thread ends once the task is done.
            executor.shutdown();
            // Blocks until the task releases its single permit. An interrupt here lands in the
            // catch below, and query returns null.
            semaphore.acquire();
            LOG.d("list size: " + list.size());
            repository.saveVodList(list);
            AtomicReference<Cursor> ret = new AtomicReference<>();
            // Clearing, inserting and creating the cursor go through the store's execute. The
            // cursor comes back through an AtomicReference because the lambda cannot assign a
            // local variable.
            contentStore.execute(() -> {
                contentStore.clear();
                contentStore.insertAll(list);
                ret.set(contentStore.getCursor());
            });
            return ret.get();

        } catch (Exception e) {
            LOG.d(e);
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * Hilt entry point used to reach IRepository from this provider.
     */
    public interface RepositoryProvider {
        IRepository getRepository();
    }
}
