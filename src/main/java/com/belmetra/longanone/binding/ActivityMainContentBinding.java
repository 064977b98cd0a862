/*
 * Adds dirty-flag bookkeeping to MainContentBinding for one variable, the view model. setViewModel
 * and setVariable set bit 0x1, invalidateAll sets 0x2, and executeBindings clears both, since no
 * view expression reads the model. hasPendingBindings reports whether either bit is still set.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belmetra.longanone.module.main.viewmodel.MainContentViewModel;

/**
 * Binds activity_main_content, the host of the home fragment. The view model is kept for the
 * layout; no view shows an expression of it.
 */
public class ActivityMainContentBinding extends MainContentBinding {

    /**
     * Replaced in the constructor by invalidateAll; the bits in use are 0x1 for a new view model
     * and 0x2 for a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 from an earlier setViewModel is dropped;
            // that is harmless because the pass binds nothing from the model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the view model; other ids return false.
        if (4 == variableId) {
            // The cast fails with ClassCastException if the object is not a MainContentViewModel;
            // null passes and clears the model.
            setViewModel((MainContentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainContentViewModel viewModel) {
        // The field is written before the flag is set, so a pass triggered by the flag already
        // sees the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORed in so a pending invalidateAll bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that id 4 changed.
        notifyPropertyChanged(4);
        // Schedules the pass that clears the flags again.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits at once; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
