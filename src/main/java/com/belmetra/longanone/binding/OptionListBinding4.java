/*
 * Binds an option list layout that has no variables. The constructor finds the option list, the
 * expand container and the option value list by id, hands them to the base class together with the
 * root FrameLayout, and schedules one pass. Each pass only clears the dirty flag, so
 * hasPendingBindings returns false until invalidateAll runs again.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.stalker_pure.R;

public class OptionListBinding4 extends OptionListBinding4Base  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no binding expressions, so mapBindings locates them
        // through this map and stores them at slots 1 to 3.
        sViewsWithIds.put(R.id.option_list, 1);
        sViewsWithIds.put(R.id.expand, 2);
        sViewsWithIds.put(R.id.option_value_list, 3);
    }
    /**
     * The value -1 keeps the binding pending until the constructor's invalidateAll sets it to 0x1,
     * and executeBindings later resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mContainer;

    public OptionListBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(OptionListBinding4.class, -29385862), sIncludes, sViewsWithIds));
    }
    private OptionListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(OptionListBinding4.class, -1940889687)
            ,(LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding4.class, -1919414924)]
            ,(UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding4.class, -2041380730)]
            ,(UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding4.class, -1947100341)]
            );
        // The root FrameLayout is read from the same bindings index that the super call receives
        // as its third argument, and its tag is cleared like that of any bound view.
        this.mContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionListBinding4.class, -1940889687)];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing to bind. Any non-zero value
                // makes hasPendingBindings return true.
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
