/*
 * Holds the confirm dialog's views and binds no data into them. The constructor maps the layout
 * once through mapBindings and VIEW_ID_MAP and hands the views to ConfirmDialogBindingBase.
 * invalidateAll sets bit 0x1 only so that executeBindings has something to clear; a rebind changes
 * no view.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class ConfirmDialogBinding
        extends ConfirmDialogBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Each id gets its own slot in the bindings array, 1 through 8, so mapBindings can find views
     * that carry no binding expression; the constructor reads the slots back by index.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.dialog, 1);
        // This id, like title and cancel_button, comes from the shared webapi library's R class
        // rather than this module's R.
        VIEW_ID_MAP.put(com.belmetra.lib.commons.webapi.R.id.icon, 2);
        VIEW_ID_MAP.put(com.belmetra.lib.commons.webapi.R.id.title, 3);
        VIEW_ID_MAP.put(R.id.subtitle, 4);
        VIEW_ID_MAP.put(R.id.btn_group, 5);
        VIEW_ID_MAP.put(com.belmetra.lib.commons.webapi.R.id.cancel_button, 6);
        VIEW_ID_MAP.put(R.id.ok_button, 7);
        VIEW_ID_MAP.put(R.id.extra, 8);
    }

    private long mDirtyFlags = -1L;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        DataBinderLayoutIdLoader.getBindingId(ConfirmDialogBinding.class, -33451895),
                        INCLUDES,
                        VIEW_ID_MAP));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast at each slot must match the view mapBindings stored there, or construction
        // throws ClassCastException.
        super(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -1944955715),
                (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -1944955715)],
                (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -1990119564)],
                (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -2084734729)],
                (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -2045446758)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -2081202499)],
                (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -1923480952)],
                (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, 2141989336)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -1915767423)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConfirmDialogBinding.class, -1951166369)]);

        // Clears the tag mapBindings used to locate the blur view.
        blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable is registered, so no field change can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and reports success without storing the value, so calling it never
     * changes the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only consumes the pending flag, because there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True only between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
