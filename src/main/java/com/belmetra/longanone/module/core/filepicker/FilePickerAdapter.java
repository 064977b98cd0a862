/*
 * Recycler adapter for File rows. It starts from an empty list, uses one item layout for every row
 * and creates a FilePickerViewHolder for each row.
 */
package com.belmetra.longanone.module.core.filepicker;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.io.File;
import java.util.ArrayList;

public class FilePickerAdapter extends BaseRecyclerAdapter<File> {

    public FilePickerAdapter() {
        // Starts with an empty mutable list, so no rows show until items are added later.
        super(new ArrayList<>());
    }

    @Override
    protected BaseRecyclerViewHolder<File> createHolder(View view, int viewType) {
        return new FilePickerViewHolder(view);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        // The viewType argument is ignored, so every row shares this single layout.
        return R.layout.file_picker_list_item;
    }
}
