/*
 * Binding for a layout with a LinearLayout root and two FragmentContainerView children, looked up
 * by the category_list and channel_list ids. The public constructor has mapBindings collect the
 * views into an array, using sViewsWithIds to place each id, and hands the array to the private
 * constructor. That constructor passes the two containers to the base class, registers the root
 * and calls invalidateAll. The class takes no variables and observes nothing, so executeBindings
 * only clears the dirty flag.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmetra.longanone.stalker_pure.R;

/**
 * Layout for the entire category & channel list
 */
public class CategoryChannelBinding extends CategoryChannelBindingBase{

    // views
    private final LinearLayout layoutRoot;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings pass resets it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings fills: category_list goes to
        // index 1 and channel_list to index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_list, 1);
        sViewsWithIds.put(R.id.channel_list, 2);
    }

    public CategoryChannelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId(CategoryChannelBinding.class, -431919442),
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is no data to push into the views, so a binding pass only marks the binding
            // clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the rebind requested next runs
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private CategoryChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(CategoryChannelBinding.class, 1951544028),
                (FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(CategoryChannelBinding.class, 1851052985)],
                (FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(CategoryChannelBinding.class, 1973018791)]);
        layoutRoot = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(CategoryChannelBinding.class, 1951544028)];
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
