// Stand-in for the maker's library: runs work on executors and delivers its outcome to callbacks.
package com.belmetra.lib.commons.future;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class FutureUtil {
    private FutureUtil() {
    }

    /** Callbacks for a future that is already running. */
    public static <T> Task<T> create(ListenableFuture<T> future) {
        return new Task<>(() -> future);
    }

    /** Callbacks for work that action submits to workExecutor. */
    public static <T> Task<T> create(Callable<T> work, Executor workExecutor) {
        return new Task<>(() -> Futures.submit(work, workExecutor));
    }

    public static Task<Object> create(Runnable work, Executor workExecutor) {
        return create(() -> {
            work.run();
            return null;
        }, workExecutor);
    }

    /** Work that action runs at once on the calling thread. */
    public static <T> Task<T> create(Callable<T> work) {
        return create(work, MoreExecutors.directExecutor());
    }

    public static <T> ListenableFuture<T> asyncTask(Callable<T> work, Executor workExecutor) {
        return Futures.submit(work, workExecutor);
    }

    /** Cancels and interrupts the future; null is ignored. */
    public static void cancel(Future<?> future) {
        if (future != null) future.cancel(true);
    }

    public static final class Task<T> {
        private final Supplier<ListenableFuture<T>> start;
        private Consumer<? super T> onSuccess;
        private Consumer<Throwable> onError;
        private Runnable onFinish;

        private Task(Supplier<ListenableFuture<T>> start) {
            this.start = start;
        }

        public Task<T> onSuccess(Consumer<? super T> onSuccess) {
            this.onSuccess = onSuccess;
            return this;
        }

        /** Also gets the CancellationException of a cancelled future. */
        public Task<T> onError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        /** Runs after onSuccess or onError. */
        public Task<T> onFinish(Runnable onFinish) {
            this.onFinish = onFinish;
            return this;
        }

        /** Starts the work if it is not running yet; the callbacks run on callbackExecutor. */
        public ListenableFuture<T> action(Executor callbackExecutor) {
            ListenableFuture<T> future = start.get();
            Futures.addCallback(future, new FutureCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    try {
                        if (onSuccess != null) onSuccess.accept(result);
                    } finally {
                        if (onFinish != null) onFinish.run();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    try {
                        if (onError != null) onError.accept(error);
                        else Log.w("FutureUtil", "Task failed", error);
                    } finally {
                        if (onFinish != null) onFinish.run();
                    }
                }
            }, callbackExecutor);
            return future;
        }
    }
}
