package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout that has no variables. all_button and data_list are passed to the base class, and
 * only rootLayout is kept here. Nothing is observed and n() has no expressions to evaluate.
 */
public class DataListBinding extends DataListBindingBase {

    private static final androidx.databinding.ViewDataBinding.j sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.all_button, 1);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.data_list, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public DataListBinding(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(DataListBinding.class, 971526687), sIncludes, sViewsWithIds));
    }
    private DataListBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -939977139)
            , (android.widget.Button) bindings[DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -1040468182)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -918502376)]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(DataListBinding.class, -939977139)];
        this.rootLayout.setTag(null);
        O(root);
        // z() narrows the all-ones starting value to the single initial flag 0x1.
        z();
    }

    @Override
    public void z() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        H();
    }

    @Override
    public boolean x() {
        // Reports pending work until n() has run once after z() and cleared the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean P(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean D(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no outside change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void n() {
        synchronized(this) {
            // There is nothing to evaluate; a pass only clears the flags, so x() then reports no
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
