/*
 * Shows a fixed logo image above a list whose contents are not bound here. There are no variables
 * or observables. invalidateAll sets bit 0x1, and executeBindings loads R.drawable.ic_logo into
 * logoView through TvViewBindings.loadLogo whenever that bit is set. The logo is therefore loaded
 * on the first bind and again after each invalidateAll.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.stalker_pure.R;

public class LogoListBinding
        extends LogoListBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // data_list has no expression and is mapped to slot 2 by its id; the constructor passes it
        // to the base class as a ListView.
        VIEW_ID_MAP.put(R.id.data_list, 2);
    }

    private final AppCompatImageView logoView;
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LogoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        DataBinderLayoutIdLoader.getBindingId(LogoListBinding.class, 14457521),
                        INCLUDES,
                        VIEW_ID_MAP));
    }

    private LogoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId2(LogoListBinding.class, -1897046305),
                (ListView) bindings[DataBinderLayoutIdLoader.getBindingId2(LogoListBinding.class, -1875571542)]);

        rootLayout = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(LogoListBinding.class, -1897046305)];
        rootLayout.setTag(null);

        // logoView is the one view this binding writes to.
        logoView = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(LogoListBinding.class, -1997537348)];
        logoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing observable is registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and ignores the value, since this binding has no variables to store.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 comes only from invalidateAll, including the call made by the constructor.
        if ((dirtyFlags & 0x1) != 0) {

            TvViewBindings.loadLogo(logoView, AppCompatResources.getDrawable(logoView.getContext(), R.drawable.ic_logo));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the one flag bit that makes executeBindings load the logo again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
