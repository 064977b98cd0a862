/*
 * A binding for a layout with no variables and no expressions. It only tracks whether a binding
 * pass is pending, with one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of vod_card_item_no_movie. The layout binds no expression; vod_detail_row_list_layout
 * includes it and shows it in place of its list.
 */
public class VodCardItemNoMovieBinding extends ViewDataBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to the one bit
     * this binding uses. hasPendingBindings therefore stays true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VodCardItemNoMovieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // setRootTag tags the root view with this binding, so the data-binding library can find
        // the binding again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
