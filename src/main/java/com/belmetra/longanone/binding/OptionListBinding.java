/*
 * Binds an option-list layout made of a blur container and a recycler list. The constructor hands
 * both views to the base class and schedules one binding pass. There are no variables or observed
 * fields, so each pass only clears the dirty flag, and hasPendingBindings is true only between a
 * rebind request and that pass. Every read and write of the flag happens under the instance lock,
 * so checks and updates see a consistent value.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class OptionListBinding extends BaseOptionListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.option_list, 1);
    }

    private long dirtyFlags = -1L;

    public OptionListBinding(DataBindingComponent roots, View root) {
        this(roots, root, mapBindings(roots, root,
                DataBinderLayoutIdLoader.getBindingId(OptionListBinding.class, 1008608773), includes, viewsWithIds));
    }

    /**
     * Receives the view array that mapBindings filled in the public constructor; the casts throw
     * ClassCastException if a mapped view is not of the expected type.
     */
    private OptionListBinding(DataBindingComponent roots, View root, Object[] bindings) {
        super(roots, root, DataBinderLayoutIdLoader.getBindingId2(OptionListBinding.class, -902895054)
     , (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding.class, -902895054)]
     , (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding.class, -1003386097)]
    );
        blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules the pass that resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
