/*
 * Binds a layout with three UIRecyclerView views, menu_list, submenu_list and option_value_list,
 * which go to MenuBindingBase while the FrameLayout root stays here. The public constructor maps
 * the views under root into an array, and the private one picks entries from it by indices that
 * getBindingId2 returns. Nothing is bound or observed, so the dirty flag only moves between 0x1,
 * set by invalidateAll(), and zero after executeBindings().
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;

public class MenuOptionBinding extends MenuBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each of the three list ids to a slot number in the array that mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.menu_list, 1);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.submenu_list, 2);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.option_value_list, 3);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public MenuOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array built here is the only source of views for the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(MenuOptionBinding.class, 391754105), sIncludes, sViewsWithIds));
    }
    private MenuOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each list is cast from its array slot; a slot holding another view type would make the
        // cast throw at construction.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(MenuOptionBinding.class, -1519749720)
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(MenuOptionBinding.class, -1620240763)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(MenuOptionBinding.class, -1525960374)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(MenuOptionBinding.class, -1498274957)]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(MenuOptionBinding.class, -1519749720)];
        // The root FrameLayout's tag is cleared once the view has been taken from the array.
        this.rootLayout.setTag(null);
        // Attaches this binding to root as a tag, so the binding can be found again from the view.
        setRootTag(root);
        // invalidateAll() narrows the all-ones starting value to the single initial flag 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writing the flag under the lock before requestRebind() makes the scheduled pass see
            // it.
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
        // Any variable id is accepted and its value ignored; the method returns true in every
        // case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so no change ever raises a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate; a pass only clears the flags so hasPendingBindings() turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
