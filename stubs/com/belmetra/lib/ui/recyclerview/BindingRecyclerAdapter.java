// Stand-in for the maker's library: a list adapter whose subclasses inflate rows through data binding.
package com.belmetra.lib.ui.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/** Subclasses create the holders in onCreateViewHolder; their row layouts must be focusable. */
public abstract class BindingRecyclerAdapter<B extends ViewDataBinding, T> extends UIAdapter<T, BindingViewHolder<B, T>> {
    public BindingRecyclerAdapter(List<T> items) {
        super(items);
    }

    @Override
    public abstract BindingViewHolder<B, T> onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    protected BindingViewHolder<B, T> createHolder(View view, int viewType) {
        throw new UnsupportedOperationException("rows are created in onCreateViewHolder");
    }
}
