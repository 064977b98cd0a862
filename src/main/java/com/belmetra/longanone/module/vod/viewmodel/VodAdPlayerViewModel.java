/*
 * Holds the ad player's UI state as LiveData. onAdStarted sets the title, shows the skip control
 * and, after CLOSE_DELAY_MILLIS on the main looper, turns canClose on. onCleared drops pending
 * callbacks, so the delayed update never fires after the view model is gone.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the ad player: the ad's title, the close box shown while it plays, and whether it may
 * be closed yet, which it may 5 s after it started.
 */
public class VodAdPlayerViewModel extends ViewModel {
    private static final long CLOSE_DELAY_MILLIS = 5000L;

    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canClose = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> skipVisible = new MutableLiveData<>(false);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void onAdStarted(String adTitle) {
        // LiveData.setValue must run on the main thread, so onAdStarted must be called from it.
        title.setValue(adTitle);
        skipVisible.setValue(true);
        // Each call posts its own delay, and canClose is never set back to false here. Once true,
        // it stays true for the life of this view model.
        handler.postDelayed(() -> canClose.setValue(true), CLOSE_DELAY_MILLIS);
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<Boolean> getCanClose() {
        return canClose;
    }

    public LiveData<Boolean> getSkipVisible() {
        return skipVisible;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
