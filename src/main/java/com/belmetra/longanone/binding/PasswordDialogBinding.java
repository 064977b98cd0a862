/*
 * Holds the views of a password dialog, looked up once in the constructor, without binding any
 * data to them. No variable is stored and no field is observed, so executeBindings only clears
 * mDirtyFlags and leaves every view as the layout defined it.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.core.dialog.password.SoftDigitalInputView;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class PasswordDialogBinding extends PasswordDialogBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four views that have an id but no expression take slots 2 to 5 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.old_pwd_layout, 2);
        sViewsWithIds.put(R.id.new_pwd_layout, 3);
        sViewsWithIds.put(R.id.confirm_pwd_layout, 4);
        sViewsWithIds.put(R.id.input_view, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * mapBindings walks root once and returns the views by slot for the private constructor.
     */
    public PasswordDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(PasswordDialogBinding.class, 1295419309), sIncludes, sViewsWithIds));
    }
    private PasswordDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the blur view, the digit input view and three plain views, each
        // cast from its slot; a different view type at a slot throws ClassCastException.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(PasswordDialogBinding.class, -616084514)
                , (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordDialogBinding.class, -616084514)]
                , (View) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordDialogBinding.class, -586896222)]
                , (SoftDigitalInputView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordDialogBinding.class, -661248363)]
                , (View) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordDialogBinding.class, -622295168)]
                , (View) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordDialogBinding.class, -594609751)]);
        this.blurView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordDialogBinding.class, -716575557)];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // invalidateAll sets bit 0x1, so hasPendingBindings reports true until the first pass
        // clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
