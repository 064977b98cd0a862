/*
 * Binds a layout holding a title, a MAC text view and a button, with no bound expressions and no
 * variables. The constructor passes the three views to the base class and schedules one pass. No
 * LiveData is observed, so after that pass only invalidateAll can mark the binding dirty again.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.webapi.R;

public class MacAddressBinding extends BaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title, btn and mac ids to slots 1, 2 and 3 of the bindings array that mapBindings
     * returns.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.btn, 2);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.mac, 3);
    }

    private final FrameLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings reports true until the constructor's invalidateAll sets
     * 0x1, the only bit used. executeBindings clears it.
     */
    private long dirtyFlags = -1L;


    public MacAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(MacAddressBinding.class, 474092140), sIncludes, sViewsWithIds));
    }

    private MacAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(MacAddressBinding.class, -1437411685)
                , (AppCompatButton) bindings[DataBinderLayoutIdLoader.getBindingId2(MacAddressBinding.class, -1415936922)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(MacAddressBinding.class, -1443622339)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(MacAddressBinding.class, -1537902728)]
                );
        // The root FrameLayout has its tag cleared like the other bound views.
        this.mboundView0 = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(MacAddressBinding.class, -1437411685)];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions; only the dirty state is cleared
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
