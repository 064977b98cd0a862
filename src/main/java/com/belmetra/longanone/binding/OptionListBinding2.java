/*
 * Holds the views of an option list layout without binding any variables. The constructor gets a
 * blur view and a recycler view from the bindings array and passes them to the base class. The
 * dirty-flag methods only track whether the single pass requested by invalidateAll has run. No
 * LiveData is observed, so onFieldChange never reports a change.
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

public class OptionListBinding2 extends OptionListBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags;

    public OptionListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(OptionListBinding2.class, -671926581), sIncludes, sViewsWithIds));
    }

    private OptionListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(OptionListBinding2.class, 1711536888), (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding2.class, 1711536888)], (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding2.class, 1611045845)]);
        // Set to -1 before invalidateAll narrows it to 1, so hasPendingBindings stays true until
        // executeBindings clears it.
        this.dirtyFlags = -1L;
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Gives option_list index 1 in the bindings array filled by mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.option_list, 1);
    }
}
