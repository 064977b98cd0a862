// Stand-in for the maker's library: the base of its list adapters; holds the items, inflates and
// binds the rows, and reports row clicks and focus changes.
package com.belmetra.lib.ui.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.lib.ui.recyclerview.model.ListResult;

import java.util.ArrayList;
import java.util.List;

public abstract class UIAdapter<T, VH extends UIViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener<H> {
        void onItemClick(H holder);
    }

    public interface OnItemFocusListener<H> {
        void onItemFocus(H holder, boolean hasFocus);
    }

    protected List<T> items;
    private OnItemClickListener<? super VH> clickListener;
    private OnItemFocusListener<? super VH> focusListener;

    public UIAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    /** Layout of the rows of this view type. */
    protected int getItemLayout(int viewType) {
        throw new IllegalStateException(getClass().getName() + " names no item layout");
    }

    /** Holder for a freshly inflated row, which is focusable unless the holder changes that. */
    protected abstract VH createHolder(View view, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        view.setFocusable(true);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onItemClick(holder);
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) focusListener.onItemFocus(holder, hasFocus);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The position serves as id, which holds while items are only appended. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Null when the position is out of range. */
    public T getItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /** Shows these items (the list itself is kept) and redraws every row. */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Shows the result's items; null shows none. A data.ListResult of action Changed redraws only
     * its changed rows, any other result every row.
     */
    public void setResult(ListResult<T> result) {
        this.items = result != null ? result.getItems() : new ArrayList<>();
        if (result instanceof com.belmetra.lib.ui.recyclerview.data.ListResult<T> data
                && data.getAction() == com.belmetra.lib.ui.recyclerview.data.ListResult.Action.Changed) {
            notifyItemRangeChanged(data.getStart(), data.getCount());
        } else {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        setItems(new ArrayList<>());
    }

    public void setOnItemClickListener(OnItemClickListener<? super VH> listener) {
        clickListener = listener;
    }

    public void setOnItemFocusListener(OnItemFocusListener<? super VH> listener) {
        focusListener = listener;
    }

    /** Same as setOnItemFocusListener. */
    public void setOnItemFocusChangeListener(OnItemFocusListener<? super VH> listener) {
        setOnItemFocusListener(listener);
    }
}
