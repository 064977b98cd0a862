// Stand-in for the maker's library: the grid layout of its TV lists.
package com.belmetra.lib.ui.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class UIGridLayoutManager extends GridLayoutManager {
    public UIGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
