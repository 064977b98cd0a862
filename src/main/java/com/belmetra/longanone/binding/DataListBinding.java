package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout that has no variables. all_button and data_list are passed to the base class, and
 * only rootLayout is kept here. Nothing is observed and executeBindings() has no expressions to evaluate.
 */
public class DataListBinding extends DataListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.all_button, 1);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.data_list, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public DataListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(DataListBinding.class, 971526687), sIncludes, sViewsWithIds));
    }
    private DataListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -939977139)
            , (android.widget.Button) bindings[DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -1040468182)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -918502376)]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -939977139)];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() narrows the all-ones starting value to the single initial flag 0x1.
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
        // Reports pending work until executeBindings() has run once after invalidateAll() and cleared the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no outside change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate; a pass only clears the flags, so hasPendingBindings() then reports no
            // pending work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
