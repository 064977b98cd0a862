/*
 * Binds a PIN entry layout with a BlurView, a SoftDigitalInputView, two TextViews, a plain View
 * and a LinearLayout, and has no variables or observed data. The private constructor passes five
 * of these views to PinVerifyBinding and keeps only the LinearLayout in this class. A binding pass
 * does nothing but clear the dirty flag that invalidateAll sets.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.core.dialog.password.SoftDigitalInputView;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class PasswordInputBinding2 extends PinVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 2 to 5 hold views found by id: the edit layout, the title (id from the webapi
     * library's R class), the notice and the input view.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.pwd_edit_layout, 2);
        VIEW_IDS.put(com.belmetra.lib.commons.webapi.R.id.title, 3);
        VIEW_IDS.put(R.id.notice, 4);
        VIEW_IDS.put(R.id.input_view, 5);
    }

    /**
     * Held here rather than in the base class. Its tag is cleared right after it is read from the
     * bindings array.
     */
    @NonNull
    private final LinearLayout passwordLayout;
    private long mDirtyFlags;

    public PasswordInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(PasswordInputBinding2.class, 1112858353), INCLUDES, VIEW_IDS));
    }

    private PasswordInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding2.class, -798645470),
                (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding2.class, -798645470)],
                (SoftDigitalInputView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding2.class, -843809319)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding2.class, -769457178)],
                (View) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding2.class, -777170707)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding2.class, -804856124)]);
        // Replaced by 1 when invalidateAll runs at the end of this constructor. The nonzero value
        // keeps hasPendingBindings true until executeBindings runs.
        this.mDirtyFlags = -1L;
        this.blurView.setTag(null);
        this.passwordLayout = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PasswordInputBinding2.class, -899136513)];
        this.passwordLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // The layout declares no variables, so any id gets true and its value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
