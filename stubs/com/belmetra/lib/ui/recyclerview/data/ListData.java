// Stand-in for the maker's library: a list of items for an adapter.
package com.belmetra.lib.ui.recyclerview.data;

import com.belmetra.lib.ui.recyclerview.model.ListResult;

import java.util.List;

public class ListData<T> extends ListResult<T> {
    private ListData(List<T> items) {
        super(items);
    }

    public static <T> ListData<T> of(List<T> items) {
        return new ListData<>(items);
    }
}
