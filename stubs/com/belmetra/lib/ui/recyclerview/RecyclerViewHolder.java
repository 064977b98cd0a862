// Stand-in for the maker's library: the holder that RecyclerAdapter creates.
package com.belmetra.lib.ui.recyclerview;

import android.view.View;

public class RecyclerViewHolder<T> extends UIViewHolder<T> {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
