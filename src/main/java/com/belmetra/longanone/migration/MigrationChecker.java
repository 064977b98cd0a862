/*
 * needsMigration reports whether any database file exists. migrate forces the repository's store
 * open with an account count on the normal executor, then posts onDone to the main thread.
 */
package com.belmetra.longanone.migration;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.future.IAppExecutors;

/**
 * Brings the data an earlier install left in the app's databases up to date before first use.
 * Opening the local store runs its schema upgrade, which can take a while, so it runs on the
 * normal executor while the dialog shows: the splash's startup holds the disk executor's one
 * thread until the dialog calls back.
 */
public class MigrationChecker {
    private final Context context;
    private final IRepository repository;
    private final IAppExecutors executors;

    public MigrationChecker(Context context, IRepository repository, IAppExecutors executors) {
        this.context = context;
        this.repository = repository;
        this.executors = executors;
    }

    /**
     * True when the app already has databases, from an earlier install.
     */
    public boolean needsMigration() {
        // Counts any database the app owns; a fresh install has none, so the result is false.
        return context.databaseList().length > 0;
    }

    /**
     * Opens the store, then calls onDone on the main thread.
     */
    public void migrate(Callback onDone) {
        executors.getNormalExecutor().execute(() -> {
            // The count is ignored; the call only opens the store and its upgrade.
            repository.getAccountCount();
            // Posted only after the count returns, so if the count throws, onDone is never called.
            executors.getMainThreadExecutor().execute(onDone::call);
        });
    }
}
