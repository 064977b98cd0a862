/*
 * Binds the blur option list layout without any data. The constructor maps the layout's views into
 * an array, hands the BlurView and the UIRecyclerView to the base class, and schedules a first
 * pass. Since nothing is bound, each pass only clears the dirty flag that invalidateAll sets,
 * after which hasPendingBindings returns false.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class BlurOptionListBinding extends BlurOptionListBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The option list has an id but no binding expression, so mapBindings finds it through
        // this id-to-index map and stores it at slot 1 of the bindings array.
        sViewsWithIds.put(R.id.option_list, 1);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public BlurOptionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(BlurOptionListBinding.class, 1245552693), sIncludes, sViewsWithIds));
    }
    private BlurOptionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(BlurOptionListBinding.class, -665951134)
            ,(BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(BlurOptionListBinding.class, -665951134)]
            ,(UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(BlurOptionListBinding.class, -766442177)]
            );
        // Clears the tag that mapBindings used to locate this view, which leaves the tag free for
        // other code.
        this.blurView.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
