// Stand-in for the maker's library: a list adapter for option lists; subclasses give the row
// layout and holder.
package com.belmetra.lib.ui.recyclerview;

import java.util.List;

public abstract class RecyclerAdapter<T> extends UIAdapter<T, RecyclerViewHolder<T>> {
    public RecyclerAdapter(List<T> items) {
        super(items);
    }
}
