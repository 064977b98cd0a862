// Stand-in for the maker's library: a RecyclerView holder that keeps the item it shows.
package com.belmetra.lib.ui.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /** Called by the adapter with the row's item; subclasses show it. */
    public void bind(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
