/*
 * Binds a password dialog layout that has no variables. The constructor casts the blur view, two
 * plain views, the soft digital input view and an inner LinearLayout out of the bindings array. It
 * clears the lookup tags of the blur view and the input container, then triggers one pass through
 * invalidateAll. executeBindings only clears the dirty flag, because nothing is observed and
 * setVariable stores nothing.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.core.dialog.password.SoftDigitalInputView;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class PasswordInputBinding extends PasswordInputBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags;
    /**
     * Held here rather than in the base class. It is the only view besides the blur view whose tag
     * is cleared.
     */
    private final LinearLayout inputContainer;

    public PasswordInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(PasswordInputBinding.class, 912801631), sIncludes, sViewsWithIds));
    }

    private PasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding.class, -998702193), (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding.class, -998702193)], (View) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding.class, -1004912847)], (SoftDigitalInputView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding.class, -969513901)], (View) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding.class, -977227430)]);
        // -1 marks everything dirty until invalidateAll, called last, replaces it with 1.
        this.dirtyFlags = -1L;
        this.blurView.setTag(null);
        this.inputContainer = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding.class, -1099193236)];
        this.inputContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any id as accepted without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only resets the flag that invalidateAll set.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Gives the two password rows and the input view indexes 2, 3 and 4 in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.new_pwd_layout, 2);
        sViewsWithIds.put(R.id.confirm_pwd_layout, 3);
        sViewsWithIds.put(R.id.input_view, 4);
    }
}
