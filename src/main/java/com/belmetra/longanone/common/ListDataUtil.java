/*
 * Reads one item from the list a LiveData currently holds and gives null rather than throwing when
 * nothing is loaded yet or the index falls outside the list.
 */
package com.belmetra.longanone.common;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.recyclerview.data.ListData;

import java.util.List;

/**
 * One item of the list a LiveData holds.
 */
public class ListDataUtil {

    /**
     * Null when the LiveData holds no list or the index is outside it (for example -1).
     */
    public static <T> T getItem(LiveData<ListData<T>> live, int index) {
        ListData<T> data = live.getValue();
        if (data == null) {
            return null;
        }
        List<T> items = data.getItems();
        // Example: with three items, index 3 fails the upper check and gives null, and so does -1
        // for no selection.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
