/*
 * Binds a layout with three view ids, category_list, channel_list and epg_list, whose
 * FragmentContainerView instances go to CategoryBindingBase while the LinearLayout root stays in
 * this class. The public constructor maps the views under root into an array, and the private one
 * picks entries from it by indices that DataBinderLayoutIdLoader.getBindingId2 returns. No
 * variable is bound and nothing is observed, so mDirtyFlags only moves between 0x1, set by
 * invalidateAll(), and zero, set by executeBindings().
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;

public class CategoryChannelEpgBinding extends CategoryBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to a slot number in the array that mapBindings fills, so those
     * views can be picked out of it later.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.category_list, 1);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.channel_list, 2);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.epg_list, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public CategoryChannelEpgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array built here is handed straight to the private constructor, which reads every
        // view from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(CategoryChannelEpgBinding.class, 689873315), sIncludes, sViewsWithIds));
    }
    private CategoryChannelEpgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three containers are cast from the array; a slot holding another view type would
        // make the cast throw at construction.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(CategoryChannelEpgBinding.class, -1221630510)
            , (androidx.fragment.app.FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(CategoryChannelEpgBinding.class, -1322121553)]
            , (androidx.fragment.app.FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(CategoryChannelEpgBinding.class, -1200155747)]
            , (androidx.fragment.app.FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(CategoryChannelEpgBinding.class, -1227841164)]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(CategoryChannelEpgBinding.class, -1221630510)];
        // The root layout's tag is cleared once its view has been taken from the array.
        this.rootLayout.setTag(null);
        // Attaches this binding to root as a tag, so the binding can be found again from the view.
        setRootTag(root);
        // invalidateAll() narrows the all-ones starting value to the single initial flag 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is written under the lock before requestRebind(), so the pass that call
            // schedules sees the raised flag.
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
        // Accepts any variable id and ignores the value, returning true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever raises a flag here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has no expressions to evaluate; it only clears the flags so hasPendingBindings() turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
