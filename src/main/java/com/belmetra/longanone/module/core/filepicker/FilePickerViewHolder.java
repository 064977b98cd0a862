/*
 * Binds one File to a row. The name goes into the title view; a directory gets a leading slash and
 * a folder icon, and anything else gets a file icon.
 */
package com.belmetra.longanone.module.core.filepicker;

import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;

import java.io.File;

public class FilePickerViewHolder extends BaseRecyclerViewHolder<File> {
    private final TextView titleView;

    public FilePickerViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(File file) {
        super.bind(file);
        String name = file.getName();

        if (file.isDirectory()) {
            // The slash marks folders in the text as well as by icon; for example, a directory
            // named Music shows as /Music.
            name = "/" + name;
            // Both branches set the left drawable, so a recycled row never keeps the icon of the
            // file it showed before.
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(com.belmetra.longanone.stalker_pure.R.drawable.ic_folder, 0, 0, 0);
        } else {
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(com.belmetra.longanone.stalker_pure.R.drawable.ic_file, 0, 0, 0);
        }
        this.titleView.setText(name);
    }
}
