// Stand-in for the maker's library: the app's shared executors.
package com.belmetra.lib.commons.future;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Executor;

public interface IAppExecutors {
    /** For database and file work. */
    ListeningExecutorService getDiskIOExecutor();

    /** For other background work, such as network calls. */
    ListeningExecutorService getNormalExecutor();

    /** Runs tasks on the main thread. */
    Executor getMainThreadExecutor();

    /** Stops every task still queued or running and starts fresh executors. */
    void reset();
}
