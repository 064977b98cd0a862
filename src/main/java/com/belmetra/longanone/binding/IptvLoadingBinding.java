/*
 * Binds the IPTV loading layout to an IptvViewModel, showing or hiding the mEmptyIcon image
 * according to the view model's category panel visibility. setViewModel raises bit 0x2,
 * invalidateAll bit 0x4, and a change of the registered LiveData bit 0x1 through onFieldChange
 * slot 0. executeBindings then reads that LiveData, re-registers it and sets the icon's
 * visibility. The flags are shared state guarded by the binding's lock.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class IptvLoadingBinding extends IptvLoadingBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final FrameLayout mContainer0;
    @NonNull
    private final AppCompatImageView mEmptyIcon;

    static {
        // data_list has an id but no expression, and slot 2 lets mapBindings collect it for the
        // base class.
        sViewsWithIds.put(R.id.data_list, 2);
    }

    public IptvLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(IptvLoadingBinding.class, 915433790), sIncludes, sViewsWithIds));
    }
    private IptvLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(IptvLoadingBinding.class, -1096561079)

            , (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvLoadingBinding.class, -974595273)]
        );

        this.mContainer0 = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvLoadingBinding.class, -996070036)];
        this.mContainer0.setTag(null);
        this.mEmptyIcon = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvLoadingBinding.class, -1096561079)];
        this.mEmptyIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside executeBindings' mask 0x7, so the icon is re-evaluated on
                // the next pass.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
        private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
            // Only a change of the whole value (fieldId 0) raises bit 0x1. Returning true asks the
            // base class for a rebind.
            if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                return true;
            }
            return false;
        }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, as the view model. Any other id returns false.
        if (4 == variableId) {
            setViewModel((IptvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Bit 0x2 makes the next pass read getCategoryPanelVisible from the new model and move the
     * slot 0 registration to it. A null model drops the registration and leaves the icon visible.
     */
    public void setViewModel(@Nullable IptvViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IptvViewModel viewModel = this.viewModel;
        long modelDirtyFlags = dirtyFlags & 0x7L;
        // The default 0 equals View.VISIBLE, so the icon is shown unless the panel value is true.
        int emptyIconVisibility = 0;

        if (modelDirtyFlags != 0) {
                LiveData<Boolean> viewModelCategoryPanelVisible;
                if (viewModel != null) {
                    // read viewModel.categoryPanelVisible
                    viewModelCategoryPanelVisible = viewModel.getCategoryPanelVisible();
                } else {
                    viewModelCategoryPanelVisible = null;
                }
                updateLiveDataRegistration(0, viewModelCategoryPanelVisible);

                // read visible ? View.INVISIBLE : View.VISIBLE
                boolean visible = ViewDataBinding.safeUnbox(viewModelCategoryPanelVisible != null ? viewModelCategoryPanelVisible.getValue() : null);
                if (modelDirtyFlags != 0) {
                    dirtyFlags |= visible ? 0x10L : 0x8L;
                }
                // A true panel value makes the icon INVISIBLE while keeping its space. False or no
                // value leaves it VISIBLE, since safeUnbox of null gives false.
                if (visible) {
                    emptyIconVisibility = View.INVISIBLE;
                }
        }
        // Any dirty bit in the mask rewrites the icon's visibility, so invalidateAll, a new model
        // and a LiveData change all reach it.
        if ((dirtyFlags & 0x7L) != 0) {
                this.mEmptyIcon.setVisibility(emptyIconVisibility);
        }
    }
}
