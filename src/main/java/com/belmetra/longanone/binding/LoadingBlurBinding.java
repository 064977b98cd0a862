/*
 * Binds a layout that holds a blur view and a loading indicator, with no variables and no binding
 * expressions, so its only state is mDirtyFlags, which invalidateAll raises and executeBindings
 * clears. The public constructor has mapBindings collect the root's views into an array. It hands
 * that array to the private constructor, which passes the views to the base class, tags the root
 * and calls invalidateAll so that one pass is pending.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.stalker_pure.R;
import com.wang.avi.AVLoadingIndicatorView;

import eightbitlab.com.blurview.BlurView;

public class LoadingBlurBinding extends LoadingBlurBindingBase   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /** Cache the sparse array of view ids used by the layout. */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in the bindings array where mapBindings stores the loading
        // indicator found under this id.
        sViewsWithIds.put(R.id.loading_view, 1);
    }

    public LoadingBlurBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor with the views array that mapBindings builds from
        // root.
        this(bindingComponent ,root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(LoadingBlurBinding.class, 202977181), sIncludes, sViewsWithIds));
    }

    // dirty flag 数量最多为64
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId , Object object , int fieldId) {
        // No LiveData or observable is registered here, so every change report is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int id ,Object variable) {
        // Returns true for any id while storing nothing, since no variable is read by this layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings(){
        // With nothing to apply, the pass only clears the flags, under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            // 没有绑定表达式，只需将dirtyFlag清零
            mDirtyFlags = 0;
        }
    }

    /**
     * Marks the bindings dirty and schedules them to be executed again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value means a pass is pending, so one bit is enough.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Indicates whether there are bindings still waiting to be executed.
     *
     * @return true if some dirty flag is set, false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from creation, because mDirtyFlags starts at -1, until executeBindings clears
            // it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    private LoadingBlurBinding(@NonNull DataBindingComponent bindingComponent , @NonNull View root , @NonNull Object[] bindings) {
        super(
                bindingComponent ,
                root ,
                DataBinderLayoutIdLoader.getBindingId2(LoadingBlurBinding.class, -1708526646) ,
                (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(LoadingBlurBinding.class, -1708526646)] ,
                (AVLoadingIndicatorView) bindings[DataBinderLayoutIdLoader.getBindingId2(LoadingBlurBinding.class, -1809017689)]
       );
        blurView.setTag(null);
        setRootTag(root);
    // Leaves one pass pending, so the first rebind runs executeBindings and clears the flag.
    invalidateAll();
    }
}
