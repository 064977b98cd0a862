// Stand-in for the maker's library: thread pools for normal and disk work, and the main thread.
package com.belmetra.lib.commons.future;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppExecutors implements IAppExecutors {
    private static final AtomicInteger threadCount = new AtomicInteger();
    private final int normalThreads;
    private final int diskIOThreads;
    private final int threadPriority;
    private final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;
    private ListeningExecutorService normalExecutor;
    private ListeningExecutorService diskIOExecutor;

    /**
     * @param normalThreads  threads of the normal executor
     * @param diskIOThreads  threads of the disk IO executor
     * @param threadPriority java.lang.Thread priority of the pool threads
     */
    public AppExecutors(int normalThreads, int diskIOThreads, int threadPriority) {
        this.normalThreads = normalThreads;
        this.diskIOThreads = diskIOThreads;
        this.threadPriority = threadPriority;
        reset();
    }

    /** A fixed pool of size daemon threads. */
    public static ExecutorService newExecutorService(int size) {
        return newExecutorService(size, Thread.NORM_PRIORITY);
    }

    private static ExecutorService newExecutorService(int size, int priority) {
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "app-pool-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
            return thread;
        };
        return Executors.newFixedThreadPool(size, factory);
    }

    @Override
    public synchronized ListeningExecutorService getDiskIOExecutor() {
        return diskIOExecutor;
    }

    @Override
    public synchronized ListeningExecutorService getNormalExecutor() {
        return normalExecutor;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public synchronized void reset() {
        if (normalExecutor != null) normalExecutor.shutdownNow();
        if (diskIOExecutor != null) diskIOExecutor.shutdownNow();
        normalExecutor = MoreExecutors.listeningDecorator(newExecutorService(normalThreads, threadPriority));
        diskIOExecutor = MoreExecutors.listeningDecorator(newExecutorService(diskIOThreads, threadPriority));
    }
}
