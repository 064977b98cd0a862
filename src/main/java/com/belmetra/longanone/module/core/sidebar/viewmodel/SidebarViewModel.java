/*
 * Turns the chosen sidebar item into its title text by resolving the item's string resource with
 * the context given at construction.
 */
package com.belmetra.longanone.module.core.sidebar.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.longanone.sidebar.SidebarItem;

/**
 * The sidebar's title: the name of the section it was opened for.
 */
public class SidebarViewModel extends ViewModel {
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final MutableLiveData<String> title = new MutableLiveData<>();

    public SidebarViewModel(Context context) {
        this.context = context;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    /**
     * setValue must be called on the main thread, so setSection must be called there.
     */
    public void setSection(SidebarItem item) {
        title.setValue(context.getString(item.getTitleRes()));
    }
}
