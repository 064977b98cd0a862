/*
 * Shows a dialog listing files that match a pattern and returns the one chosen. onCreateView
 * inflates the binding. initViews then wires the adapter to the view model's files, loading and
 * empty-state LiveData, and hands over the filter last, after every observer is attached. A click
 * passes the file to the caller's consumer and dismisses the dialog.
 */
package com.belmetra.longanone.module.core.filepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.binding.FilePickerLayoutBinding;
import com.belmetra.longanone.dialog.BaseDialogFragment;
import com.belmetra.longanone.stalker_pure.R;

import java.io.File;
import java.util.function.Consumer;

/**
 * Lists the files of the removable storage whose path matches filter, a regular expression. The
 * file clicked is handed to onPicked and the dialog closes.
 */
public class FilePickerFragment extends BaseDialogFragment {
    /**
     * Kept only to be passed to the view model's setFilter in initViews.
     */
    private final String filter;
    /**
     * Called on the main thread with the clicked file, before the dialog dismisses.
     */
    private final Consumer<File> onPicked;
    protected FilePickerLayoutBinding binding;
    protected FilePickerViewModel viewModel;
    protected FilePickerAdapter adapter;

    public FilePickerFragment(String filter, Consumer<File> onPicked) {
        this.filter = filter;
        this.onPicked = onPicked;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.file_picker_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        View root = binding.getRoot();
        TextView titleView = root.findViewById(R.id.title);
        ContentLoadingProgressBar progressBar = root.findViewById(R.id.progress_bar);
        UIRecyclerView fileList = root.findViewById(R.id.data_list);
        adapter = new FilePickerAdapter();
        // The listener receives the view holder, whose item is the File shown in that row.
        adapter.setOnItemClickListener(holder -> onFileClicked(holder.getItem()));
        fileList.setAdapter(adapter);

        // Scoped to this fragment, so the view model and its list live as long as the dialog, not
        // the activity.
        viewModel = new ViewModelProvider(this).get(FilePickerViewModel.class);
        // Observers are tied to the view lifecycle, so they stop when the dialog's view is
        // destroyed even if the fragment object remains.
        viewModel.getFiles().observe(getViewLifecycleOwner(), adapter::submit);
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            // ContentLoadingProgressBar applies a minimum delay before showing and a minimum time
            // once shown, so a short scan may never show the bar.
            if (loading) {
                progressBar.show();
            } else {
                progressBar.hide();
            }
        });
        // The title tells when the scan found no file.
        viewModel.getEmptyState().observe(getViewLifecycleOwner(),
                empty -> titleView.setText(empty ? getString(R.string.file_is_not_exist) : ""));
        viewModel.setFilter(filter);
    }

    private void onFileClicked(File file) {
        // The consumer runs before dismiss, while the fragment is still attached.
        onPicked.accept(file);
        dismiss();
    }
}
