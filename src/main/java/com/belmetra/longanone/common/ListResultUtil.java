/*
 * Pulls the item list out of a ListResult, either directly or from a LiveData's current value, so
 * callers need not check for a missing result.
 */
package com.belmetra.longanone.common;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.recyclerview.model.ListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list container, or of the one a LiveData holds. No container gives an empty
 * list, never null.
 */
public class ListResultUtil {

    public static <T> List<T> getList(LiveData<? extends ListResult<T>> live) {
        return getList(live.getValue());
    }

    public static <T> List<T> getList(ListResult<T> result) {
        // A missing result gives a fresh ArrayList on every call; a present one gives whatever its
        // getItems returns.
        return result == null ? new ArrayList<>() : result.getItems();
    }

    public static <T> List<T> getItems(LiveData<? extends ListResult<T>> live) {
        return getList(live);
    }
}
