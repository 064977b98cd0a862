/*
 * Exposes its one flag read-only as LiveData; the flag starts at false, and no method here changes
 * it.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A row of vods on the detail screen, as its binding shows it: the row's list, or in its place the
 * "no video" card while rowVisibility holds true.
 */
public class VodDetailRowViewModel extends ViewModel {
    private final MutableLiveData<Boolean> rowVisibility = new MutableLiveData<>(false);

    public LiveData<Boolean> getRowVisibility() {
        return rowVisibility;
    }
}
