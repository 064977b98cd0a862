/*
 * Recycler adapter that shows a list of OptionItem rows. It passes the list to RecyclerAdapter,
 * inflates one row layout for every view type, and binds each row through an OptionViewHolder.
 */
package com.belmetra.longanone.ui.dialog.option;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.RecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;

public class OptionListAdapter<T> extends RecyclerAdapter<OptionItem<T>> {
    public OptionListAdapter(List<OptionItem<T>> dataList) {
        super(dataList);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.option_list_dialog_item;
    }

    @Override
    protected RecyclerViewHolder<OptionItem<T>> createHolder(View itemView, int viewType) {
        return new OptionViewHolder<>(itemView);
    }
}
