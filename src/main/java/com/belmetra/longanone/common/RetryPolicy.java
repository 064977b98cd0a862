/*
 * Keeps a retry counter with a fixed ceiling, plus three LiveData values for an observer. canRetry
 * uses up retries until the ceiling and then switches ready off and error on; reset sets the
 * counter to zero and turns ready back on. Every LiveData update goes through publish, so any
 * thread may call these methods.
 */
package com.belmetra.longanone.common;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Counts the retries of one playback and publishes its state: ready while playback may go on,
 * error once it has failed, and a message to show with it.
 */
public class RetryPolicy {
    private static final int DEFAULT_MAX_RETRIES = 3;

    private final int maxRetries;
    private int retries;
    private final MutableLiveData<Boolean> ready = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> error = new MutableLiveData<>(false);
    private final MutableLiveData<String> message = new MutableLiveData<>();

    public RetryPolicy() {
        this(DEFAULT_MAX_RETRIES);
    }

    public RetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * Uses up one retry and tells whether it may be made. Once none is left, the playback is
     * marked failed.
     */
    public synchronized boolean canRetry() {
        // Example: with the default of 3, the first three calls return true, and the fourth marks
        // the playback failed and returns false.
        if (retries < maxRetries) {
            retries++;
            return true;
        }
        markFailed();
        return false;
    }

    /**
     * A new playback, or one that has started: all retries are available again.
     */
    public synchronized void reset() {
        retries = 0;
        publish(error, false);
        publish(message, null);
        publish(ready, true);
    }

    /**
     * Changes only the published state, not the counter, so a later canRetry still sees the
     * retries used up.
     */
    public void markFailed() {
        publish(ready, false);
        publish(error, true);
    }

    public LiveData<Boolean> getReady() {
        return ready;
    }

    public LiveData<Boolean> getError() {
        return error;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    private static <T> void publish(MutableLiveData<T> live, T value) {
        // On the main thread setValue applies at once; from other threads postValue passes the
        // value to the main thread, where only the latest of several pending posts is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setValue(value);
        } else {
            live.postValue(value);
        }
    }
}
