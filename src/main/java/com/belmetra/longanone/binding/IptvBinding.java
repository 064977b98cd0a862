/*
 * Shows or hides one panel of an IPTV layout from a single Boolean LiveData on IptvViewModel. The
 * constructor finds the views once and calls invalidateAll. setViewModel and changes to the
 * observed flag each set a bit in mDirtyFlags, and executeBindings then re-reads the flag under
 * observer slot 0 and applies the result to mboundView1.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Binds the IPTV layout to an IptvViewModel. The mDirtyFlags bits are 0x1 categoryPanelVisible, 0x2 view
 * model replaced, and 0x4 full refresh. 0x8 and 0x10 record the false and true branch of
 * categoryPanelVisible.
 */
public class IptvBinding extends IptvBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The one view with an id but no binding expression is stored at slot 2 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_list, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * mapBindings walks root once and returns the views by slot for the private constructor.
     */
    public IptvBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(IptvBinding.class, 667611292), sIncludes, sViewsWithIds));
    }
    private IptvBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(IptvBinding.class, -1344383577)
                , (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvBinding.class, -1222417771)]);
        this.mboundView0 = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvBinding.class, -1243892534)];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvBinding.class, -1344383577)];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // invalidateAll sets bit 0x4, so the first pass reads the flag and sets the panel
        // visibility.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((IptvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable IptvViewModel viewModel) {
        super.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the flag from the new view model and move
            // observer slot 0 to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelCategoryPanelVisible((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategoryPanelVisible(LiveData<java.lang.Boolean> viewModelCategoryPanelVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change during the pass triggers another pass
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // categoryPanelVisible
        boolean categoryPanelVisible = false;
        // viewModel
        IptvViewModel viewModel = super.mViewModel;
        // viewModel.categoryPanelVisible
        LiveData<java.lang.Boolean> viewModelCategoryPanelVisible = null;
        // categoryPanelVisible ? View.VISIBLE : View.GONE
        int categoryPanelVisibility = 0;

        // Mask 0x7 means any of the three input bits re-reads categoryPanelVisible. A null view model or
        // an unset value unboxes to false.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.getCategoryPanelVisible()
                viewModelCategoryPanelVisible = viewModel != null ? viewModel.getCategoryPanelVisible() : null;
            // Slot 0 matches case 0 in onFieldChange; registering a new LiveData here drops the
            // observer on the old one.
            updateLiveDataRegistration(0, viewModelCategoryPanelVisible);


                // read categoryPanelVisible
                categoryPanelVisible = safeUnbox(viewModelCategoryPanelVisible != null ? viewModelCategoryPanelVisible.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                // Worked case: a full refresh with the flag true turns dirtyFlags 0x4 into 0x14,
                // and the panel becomes VISIBLE.
                if(categoryPanelVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read categoryPanelVisible ? View.VISIBLE : View.GONE
                categoryPanelVisibility = (categoryPanelVisible) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model the flag unboxes to false and the panel is GONE, so it takes no
            // space in the layout.
            this.mboundView1.setVisibility(categoryPanelVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll or any pending change until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than ORing; 0x4 alone already hits mask 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
