/*
 * Adapts EditableItem rows to the edit_category_list_item data-binding layout. Each holder keeps
 * its own inflated binding and passes every bound item to it, so the layout's expressions read the
 * row's name, checked flag and sort state.
 */
package com.belmetra.longanone.ui.dialog.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.lib.ui.recyclerview.RecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.longanone.binding.EditItemBinding;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

/**
 * Rows of the menu editor, each an EditableItem bound to edit_category_list_item.
 */
public class MenuListAdapter extends RecyclerAdapter<EditableItem> {
    public MenuListAdapter() {
        // Starts with an empty list; rows come in through the base adapter.
        super(new ArrayList<>());
    }

    @Override
    public RecyclerViewHolder<EditableItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        EditItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.edit_category_list_item, parent, false);
        return new RecyclerViewHolder<EditableItem>(binding.getRoot()) {
            @Override
            public void bind(EditableItem item) {
                super.bind(item);
                binding.setItem(item);
                // Evaluates the bindings now rather than on the next frame, so a reused row does
                // not show the previous item's values.
                binding.executePendingBindings();
            }
        };
    }

    @Override
    protected RecyclerViewHolder<EditableItem> createHolder(View view, int viewType) {
        // Holders are built by the onCreateViewHolder override instead; a call here throws.
        throw new UnsupportedOperationException("rows are created in onCreateViewHolder");
    }
}
