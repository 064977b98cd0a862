/*
 * Binds a loading overlay that has no bound variables or observed LiveData; its views are handed
 * to the base class as fields. invalidateAll sets a single bit and executeBindings only clears it,
 * so hasPendingBindings is true just until the first pass.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;

import com.belmetra.longanone.stalker_pure.R;

public class LoadingOverlayBinding extends LoadingOverlayBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id, mapped to their slots 1 and 2 in the bindings array.
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    private long mDirtyFlags = -1L;

    public LoadingOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(LoadingOverlayBinding.class, 1285123138), sIncludes, sViewsWithIds));
    }
    private LoadingOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(LoadingOverlayBinding.class, -626380688)
            , (eightbitlab.com.blurview.BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(LoadingOverlayBinding.class, -626380688)]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[DataBinderLayoutIdLoader.getBindingId2(LoadingOverlayBinding.class, -726871731)]
            , (com.belmetra.lib.ui.progressbar.ProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(LoadingOverlayBinding.class, -604905925)]
            );
        // Clears the tag that mapBindings used to find the blur view.
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No LiveData is ever registered here, so this returns false and a field change never
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the flags is what makes
        // hasPendingBindings report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
