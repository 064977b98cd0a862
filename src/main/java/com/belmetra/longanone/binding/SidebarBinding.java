/*
 * Shows a sidebar view model's title LiveData in the sidebar title text view, next to a menu
 * recycler view and a layout held by the base class. setViewModel and changes to the observed
 * title LiveData set dirty bits and request a rebind. executeBindings takes and clears the bits
 * under the lock, re-registers the title LiveData and writes its current value into the text view.
 * invalidateAll, run from the constructor, guarantees the first pass.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.core.sidebar.viewmodel.SidebarViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class SidebarBinding extends SidebarBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags;
    private final FrameLayout sidebarContainer;
    private final TextView sidebarTitle;

    public SidebarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(SidebarBinding.class, 1381068840), sIncludes, sViewsWithIds));
    }

    private SidebarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the recycler and a LinearLayout. sidebarTitle is read below from the
        // same index that the base's binding id comes from.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(SidebarBinding.class, -630926028), (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(SidebarBinding.class, -536645639)], (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(SidebarBinding.class, -508960222)]);
        // -1 keeps everything dirty until invalidateAll, at the end of the constructor, sets it to
        // 4.
        this.dirtyFlags = -1L;
        this.sidebarContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(SidebarBinding.class, -530434985)];
        this.sidebarContainer.setTag(null);
        this.sidebarTitle = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(SidebarBinding.class, -630926028)];
        this.sidebarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitle((LiveData) object, fieldId);
    }

    /**
     * fieldId 0 is a change of the LiveData value. Other ids return false and leave the flags
     * alone.
     */
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((SidebarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SidebarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<String> viewModelTitle;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SidebarViewModel viewModel = this.viewModel;
        String title = null;
        if ((dirtyFlags & 7) != 0) {
            viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
            // Re-registering slot 0 moves the observer to the current model's LiveData, so its
            // title changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                title = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.sidebarTitle, title);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the mask of 7, so the next pass fetches and shows the title.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        // Gives the sidebar and menu_list views indexes 2 and 3 in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sidebar, 2);
        sViewsWithIds.put(R.id.menu_list, 3);
    }
}
