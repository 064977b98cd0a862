// Stand-in for the maker's library: a list adapter fed with ListResults; subclasses give the row
// layout and holder.
package com.belmetra.lib.ui.recyclerview;

import com.belmetra.lib.ui.recyclerview.data.ListResult;

import java.util.List;

public abstract class UIListAdapter<T> extends UIAdapter<T, UIViewHolder<T>> {
    public UIListAdapter(List<T> items) {
        super(items);
    }

    /** Same as setResult. */
    public void setItems(ListResult<T> result) {
        setResult(result);
    }
}
