/*
 * Binds a layout with a BlurView and a ProgressBar that has no variables and observes no data, so
 * a binding pass only clears the dirty flag. The public constructor collects the views through
 * mapBindings. The private constructor passes the BlurView and ProgressBar to the base class, tags
 * the root and calls invalidateAll to schedule the first pass.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class BlurProgressBinding extends BlurProgressBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps R.id.progress_bar to slot 1 of the array that mapBindings fills, so the ProgressBar is
     * found by its id.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.progress_bar, 1);
    }

    /**
     * Nonzero while a binding pass is pending. The constructor and invalidateAll set it, and
     * executeBindings clears it.
     */
    private long mDirtyFlags;

    public BlurProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(BlurProgressBinding.class, -542700984), INCLUDES, VIEW_IDS));
    }

    private BlurProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(BlurProgressBinding.class, 1840762485),
                (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(BlurProgressBinding.class, 1840762485)],
                (ProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(BlurProgressBinding.class, 1740271442)]);
        this.mDirtyFlags = -1L;
        // Clears the BlurView's tag now that the view is held in the bindings array.
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // The layout declares no variables, so every id gets true and its value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
