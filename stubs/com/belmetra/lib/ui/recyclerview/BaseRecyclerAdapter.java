// Stand-in for the maker's library: a list adapter whose subclasses name the row layout and holder
// through any one of its hooks.
package com.belmetra.lib.ui.recyclerview;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.data.ListData;
import com.belmetra.lib.ui.recyclerview.data.ListResult;

import java.util.List;

public class BaseRecyclerAdapter<T> extends UIAdapter<T, BaseViewHolder<T>> {
    public BaseRecyclerAdapter(List<T> items) {
        super(items);
    }

    // Layout hooks: each defaults to the next one; a subclass overrides one of them.
    @Override
    protected int getItemLayout(int viewType) {
        return getLayoutRes(viewType);
    }

    protected int getLayoutRes(int viewType) {
        return getItemLayoutId(viewType);
    }

    protected int getItemLayoutId(int viewType) {
        return getItemLayoutRes(viewType);
    }

    protected int getItemLayoutRes(int viewType) {
        return super.getItemLayout(viewType);
    }

    // Holder hooks, the same way.
    @Override
    protected BaseViewHolder<T> createHolder(View view, int viewType) {
        return createItemViewHolder(view, viewType);
    }

    protected BaseViewHolder<T> createItemViewHolder(View view, int viewType) {
        return onCreateItemViewHolder(view, viewType);
    }

    protected BaseRecyclerViewHolder<T> onCreateItemViewHolder(View view, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no holder");
    }

    /** Same as setResult. */
    public void submit(ListResult<T> result) {
        setResult(result);
    }

    public void setItems(ListData<T> data) {
        setResult(data);
    }

    /** Same as setOnItemClickListener. */
    public void setClickListener(OnItemClickListener<? super BaseViewHolder<T>> listener) {
        setOnItemClickListener(listener);
    }

    /** Same as setOnItemFocusListener. */
    public void setFocusListener(OnItemFocusListener<? super BaseViewHolder<T>> listener) {
        setOnItemFocusListener(listener);
    }
}
