// Stand-in for the maker's library: a list of items handed to an adapter; the base of its list containers.
package com.belmetra.lib.ui.recyclerview.model;

import java.util.ArrayList;
import java.util.List;

public class ListResult<T> {
    private final List<T> items;

    /** A null list reads as empty. */
    public ListResult(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public List<T> getItems() {
        return items;
    }
}
