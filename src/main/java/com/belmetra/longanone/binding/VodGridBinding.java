/*
 * Drives two visibilities from a grid view model: the loading bar is shown only while the loading
 * LiveData is true, and the video grid is hidden while the empty LiveData is true. setViewModel
 * and the two registered LiveData sources set bits in dirtyFlags and request a rebind.
 * executeBindings swaps the flags to zero under the lock, reads again only the sources whose masks
 * match, and sets visibility on the matching views. The constructor ends with invalidateAll so
 * that the first pass covers both views.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.belmetra.longanone.module.vod.viewmodel.VodGridViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class VodGridBinding extends VodGridBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 is the loading value, 2 the empty value, 4 the view model and 8 a full rebind.
     */
    private long dirtyFlags;

    private final FrameLayout gridContainer;
    private final ContentLoadingProgressBar loadingBar;

    public VodGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(VodGridBinding.class, -291947746), sIncludes, sViewsWithIds));
    }

    private VodGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base's binding id and the FrameLayout it receives share an index; the
        // FragmentContainerView is also passed to the base.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodGridBinding.class, 2112990488), (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodGridBinding.class, 2112990488)], (FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodGridBinding.class, 2085305071)]);
        this.dirtyFlags = -1L;
        this.gridContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodGridBinding.class, 2091515725)];
        this.gridContainer.setTag(null);
        this.loadingBar = (ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(VodGridBinding.class, 1991024682)];
        this.loadingBar.setTag(null);
        this.videoGrid.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeEmpty((LiveData) object, fieldId);
        }
        return onChangeLoading((LiveData) object, fieldId);
    }

    /**
     * A value change (fieldId 0) marks bit 1, which only the loading-bar mask of 13 includes.
     */
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 falls only in mask 14, so an empty change touches just the grid.
     */
    private boolean onChangeEmpty(LiveData<Boolean> Empty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((VodGridViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VodGridViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE;
        int loadingBarViewModelLoadingGetValueViewGONELoadingBarAndroidViewViewVISIBLE;
        long dirtyFlags;
        boolean viewModelLoadingGetValue;
        LiveData<Boolean> viewModelLoading;
        boolean viewModelEmptyGetValue;
        LiveData<Boolean> viewModelEmpty;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VodGridViewModel vodGridViewModel = this.viewModel;
        if ((dirtyFlags & 15) != 0) {
            int videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE2 = 0;
            if ((dirtyFlags & 13) != 0) {
                viewModelLoading = vodGridViewModel != null ? vodGridViewModel.getLoading() : null;
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox maps a null model, LiveData or value to false, so with no data the bar
                // is GONE.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 13) != 0) {
                    dirtyFlags |= viewModelLoadingGetValue ? 128L : 64L;
                }
                // The reverse of the grid rule: 0 (VISIBLE) while loading, 8 (GONE) otherwise.
                loadingBarViewModelLoadingGetValueViewGONELoadingBarAndroidViewViewVISIBLE = viewModelLoadingGetValue ? 0 : 8;
            } else {
                loadingBarViewModelLoadingGetValueViewGONELoadingBarAndroidViewViewVISIBLE = 0;
            }
            if ((dirtyFlags & 14) != 0) {
                viewModelEmpty = vodGridViewModel != null ? vodGridViewModel.getEmpty() : null;
                updateLiveDataRegistration(1, viewModelEmpty);
                // The same null handling applies: a missing empty value counts as false, which
                // leaves the grid VISIBLE.
                viewModelEmptyGetValue = ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : null);
                if ((dirtyFlags & 14) != 0) {
                    if (viewModelEmptyGetValue) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // GONE (8) once the list has ended empty, VISIBLE otherwise.
                if (viewModelEmptyGetValue) {
                    videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE2 = 8;
                }
                videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE = videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE2;
            } else {
                videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE = 0;
            }
        } else {
            videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE = 0;
            loadingBarViewModelLoadingGetValueViewGONELoadingBarAndroidViewViewVISIBLE = 0;
        }
        if ((dirtyFlags & 13) != 0) {
            this.loadingBar.setVisibility(loadingBarViewModelLoadingGetValueViewGONELoadingBarAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 14) != 0) {
            this.videoGrid.setVisibility(videoGridViewModelEmptyGetValueViewGONEVideoGridAndroidViewViewVISIBLE);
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
            // Bit 8 is in both masks, so the first pass sets both visibilities.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    static {
        // Gives video_grid index 3 in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.video_grid, 3);
    }
}
