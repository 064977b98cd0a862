/*
 * Binds a layout whose root linear container holds two fragment containers, registered under the
 * category list and channel list ids, and passes both to the base class as fields. Construction
 * maps the views, clears the root's tag, tags the root with this binding and marks it dirty. With
 * no variables and no observed fields, executeBindings only clears the pending flag.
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

public class ChannelListBinding extends ChannelListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    /**
     * Slots 1 and 2 of the mapped array receive the two fragment containers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.category_list, 1);
        sViewsWithIds.put(R.id.channel_list, 2);
    }

    private final LinearLayout channelContainer;

    public ChannelListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(ChannelListBinding.class, -619802152), sIncludes, sViewsWithIds));
    }

    private ChannelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(ChannelListBinding.class, 1763661318),
                (FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelListBinding.class, 1663170275)],
                (FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelListBinding.class, 1785136081)]);
        this.channelContainer = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelListBinding.class, 1763661318)];
        // Clears the container's mapping marker tag so the tag is free for other use.
        this.channelContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id reports success and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, which leaves hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
