/*
 * Base dialog that lists the options held in an OptionListData and reacts to clicks on them.
 * Subclasses supply the binding. onViewReady then styles the title, attaches the adapter, scrolls
 * near the selected index, focuses that row once it has been laid out, and sets up the blur
 * background with the data's style. A click records the new selection in the data, and the result
 * of the data's onSelect callback decides whether rows are redrawn or the dialog closes.
 */
package com.belmetra.longanone.ui.dialog.option;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.lib.ui.recyclerview.RecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;

import eightbitlab.com.blurview.BlurView;

import java.util.List;

public abstract class OptionListDialog<T, B extends ViewDataBinding> extends BaseDialogFragment {
    /**
     * Supplied at construction and shared with the onSelect callback, which receives this same
     * object.
     */
    protected final OptionListData<T> data;
    protected B binding;
    protected UIRecyclerView recyclerView;
    protected RecyclerAdapter<OptionItem<T>> adapter;

    public OptionListDialog(OptionListData<T> data) {
        this.data = data;
    }

    /**
     * The returned root must contain views with the ids title, option_list and blurView, because
     * onViewReady looks them up by id.
     */
    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Override to use different row views; the default shows each option through OptionViewHolder.
     */
    public RecyclerAdapter<OptionItem<T>> createAdapter(List<OptionItem<T>> dataList) {
        return new OptionListAdapter<>(dataList);
    }

    @Override
    protected void onViewReady() {
        View parentView = binding.getRoot();
        TextView titleView = parentView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
        ThemeUtil.setStyledText(titleView, data.getTitle(), data.getStyle());
        recyclerView = parentView.findViewById(R.id.option_list);
        adapter = createAdapter(data.getOptions());
        adapter.setOnItemClickListener(this::onOptionSelected);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusedByDefault(true);
        recyclerView.enableFocusMemory();

        int position = data.getSelectedIndex();
        // Scroll a few rows above the selection so it is not at the very top
        int firstVisiblePosition = position - 4;
        if (firstVisiblePosition >= adapter.getItemCount()) {
            firstVisiblePosition = adapter.getItemCount() - 1;
        }
        recyclerView.scrollToPosition(firstVisiblePosition);
        // Posted so that focusing happens after the scroll request has had a chance to lay out the
        // selected row.
        recyclerView.post(() -> focusItem(position));

        BlurView blurView = parentView.findViewById(R.id.blurView);
        BlurHelper.setupBlur(requireActivity(), blurView, data.style);
    }

    private void focusItem(int position) {
        // Returns null when the row is not currently laid out, and in that case nothing is focused
        // or selected.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if (vh != null) {
            vh.itemView.requestFocus();
            vh.itemView.setSelected(true);
        }
    }

    /**
     * Marks the clicked option as selected, then acts on onSelect's result. Refresh rebinds the
     * previous and the new row, Dismiss calls dismiss(), and any other value does nothing.
     */
    public void onOptionSelected(RecyclerViewHolder<OptionItem<T>> holder) {
        int position = holder.getAdapterPosition();
        // The selection is recorded before onSelect runs, so the callback sees the clicked option
        // as selected.
        data.select(position);
        OptionAction optionAction = data.getOnSelect().apply(data);

        switch (optionAction) {
            case Refresh: {
                // A previous index of -1 means nothing was selected before, so only the new row is
                // redrawn.
                if (data.getPreviousIndex() > -1) {
                    adapter.notifyItemChanged(data.getPreviousIndex());
                }
                adapter.notifyItemChanged(position);
                break;
            }
            case Dismiss: {
                dismiss();
            }
            default: {
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);

        return binding.getRoot();
    }
}
