/*
 * Binds a layout with a BlurView, a UIRecyclerView and a title TextView that has no variables and
 * observes no data, so a binding pass only resets the dirty flag. mapBindings gathers the views,
 * and the private constructor hands all three to the base class. It then tags the root and calls
 * invalidateAll to schedule the first pass.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class OptionListBinding3 extends OptionListBinding3Base {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slot 1 holds the title, whose id comes from the webapi library's R class. Slot 2 holds the
     * option list, whose id comes from this app's R class. mapBindings uses these ids to find both
     * views.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        VIEW_IDS.put(com.belmetra.longanone.stalker_pure.R.id.option_list, 2);
    }

    private long mDirtyFlags;

    public OptionListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(OptionListBinding3.class, 714695636), INCLUDES, VIEW_IDS));
    }

    private OptionListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(OptionListBinding3.class, -1196808190),
                (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding3.class, -1196808190)],
                (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding3.class, -1175333427)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding3.class, -1297299233)]);
        // Starts as -1, and invalidateAll at the end of the constructor replaces it with 1.
        // hasPendingBindings reports that value until executeBindings runs.
        this.mDirtyFlags = -1L;
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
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
