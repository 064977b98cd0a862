/*
 * Adapter that lists every ThemeStyle constant in declaration order, using one row layout and a
 * StyleViewHolder for each row.
 */
package com.belmetra.longanone.ui.dialog.style;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.RecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.Arrays;

public class StyleListAdapter extends RecyclerAdapter<ThemeStyle> {
    public StyleListAdapter() {
        // Arrays.asList wraps a fresh values() array in a fixed-size list, so adding or removing
        // items through it throws UnsupportedOperationException.
        super(Arrays.asList(ThemeStyle.values()));
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.change_style_item_layout;
    }

    @Override
    protected RecyclerViewHolder<ThemeStyle> createHolder(View itemView, int viewType) {
        return new StyleViewHolder(itemView);
    }
}
