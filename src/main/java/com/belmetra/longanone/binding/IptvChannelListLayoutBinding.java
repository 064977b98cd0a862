/*
 * Keeps an IptvViewModel without drawing anything from it. setViewModel or setVariable stores the
 * model, sets bit 0x1 and schedules a pass; invalidateAll sets 0x2; executeBindings only clears
 * the bits. hasPendingBindings therefore reports true between any of these calls and the next
 * pass.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;

/**
 * Binding of iptv_channel_list_layout. The layout keeps the view model but binds no expression of it:
 * IptvChannelListFragment fills its data_list itself.
 */
public class IptvChannelListLayoutBinding extends ViewDataBinding {

    @Nullable
    private IptvViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public IptvChannelListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so no LiveData or observable is ever registered here.
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((IptvViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable IptvViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 4 goes to property-change listeners, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so no change can set a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero makes hasPendingBindings false until the next setViewModel or
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
