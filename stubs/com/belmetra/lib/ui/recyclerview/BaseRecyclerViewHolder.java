// Stand-in for the maker's library: a BaseViewHolder whose subclasses show the item in bindItem.
package com.belmetra.lib.ui.recyclerview;

import android.view.View;

public class BaseRecyclerViewHolder<T> extends BaseViewHolder<T> {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(T item) {
        super.bind(item);
        bindItem(item);
    }

    /** Hook for subclasses; does nothing here. */
    public void bindItem(T item) {
    }
}
