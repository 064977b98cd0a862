// Stand-in for the maker's library: a holder for a row inflated through data binding.
package com.belmetra.lib.ui.recyclerview;

import androidx.databinding.ViewDataBinding;

public class BindingViewHolder<B extends ViewDataBinding, T> extends UIViewHolder<T> {
    protected final B binding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
