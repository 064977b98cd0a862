// Stand-in for the maker's library: the holder that BaseRecyclerAdapter creates.
package com.belmetra.lib.ui.recyclerview;

import android.view.View;

public class BaseViewHolder<T> extends UIViewHolder<T> {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
