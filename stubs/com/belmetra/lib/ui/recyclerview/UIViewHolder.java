// Stand-in for the maker's library: the holder that the list adapters hand to their listeners.
package com.belmetra.lib.ui.recyclerview;

import android.view.View;

public class UIViewHolder<T> extends ItemViewHolder<T> {
    public UIViewHolder(View itemView) {
        super(itemView);
    }

    /** Same as getItem. */
    public T getData() {
        return getItem();
    }

    /** The row's adapter position. */
    public int getItemPosition() {
        return getAdapterPosition();
    }

    /** Shows the row as focused through setItemSelected. */
    public void setFocused(boolean focused) {
        setItemSelected(focused);
    }

    /** Marks the row's views selected (which also starts marquee text). */
    public void setItemSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
