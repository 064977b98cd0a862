/*
 * Drives two overlays of the video player screen from a view model's isLoading and isPlaying
 * LiveData. setViewModel stores the model and marks it dirty. executeBindings then reads both
 * LiveData, subscribes to them as local fields 0 and 1, and sets the visibility of pauseIcon and
 * bufferingContainer from their values. onFieldChange turns later LiveData changes into dirty
 * bits, so only the affected view is updated.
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

import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class VodPlayerBinding extends VodPlayerBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The player container has an id but no binding expression, so mapBindings stores it at
        // slot 3 through this map.
        sViewsWithIds.put(R.id.player_container, 3);
    }
    /**
     * 0x1 follows isLoading (local field 0), 0x2 follows isPlaying (local field 1), 0x4 marks a
     * new view model and 0x8 a full invalidation. The constructor's invalidateAll replaces the
     * initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mPlayerContainer;
    @NonNull
    private final AppCompatImageView pauseIcon;
    @NonNull
    private final FrameLayout bufferingContainer;

    public VodPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(VodPlayerBinding.class, -336821912), sIncludes, sViewsWithIds));
    }
    private VodPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodPlayerBinding.class, 2068116322),
            (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerBinding.class, 2040430905)]
            );
        this.mPlayerContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerBinding.class, 2046641559)];
        this.mPlayerContainer.setTag(null);
        this.pauseIcon = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerBinding.class, 1946150516)];
        this.pauseIcon.setTag(null);
        this.bufferingContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerBinding.class, 2068116322)];
        this.bufferingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 4 matches the id setViewModel passes to notifyPropertyChanged. Other ids return
            // false and change nothing.
            if (4 == variableId) {
                    setViewModel((VodPlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VodPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both group masks, 0xd and 0xe, so a new view model re-reads and
            // re-subscribes both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the ones passed to updateLiveDataRegistration in executeBindings,
        // and the two must stay in step. Other ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeLoadingState((LiveData) object, fieldId);
            }
            case 1: {
                return onChangePlayingState((LiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // Only field id 0, the LiveData value, counts. Returning true lets the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayingState(LiveData<Boolean> ViewModelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a change during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelIsPlaying = null;
        int viewModelIsPlayingViewVISIBLEViewGONE = 0;
        boolean viewModelIsPlayingGetValueBoolean = false;
        LiveData<java.lang.Boolean> viewModelIsLoading = null;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        boolean viewModelIsLoadingGetValueBoolean = false;
        PlayerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is the isLoading bit plus the view-model and invalidate bits. Mask 0xe
            // below does the same for isPlaying.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Registers local field 0 again on each pass through this branch, so a new
                    // view model's LiveData replaces the old subscription. A null LiveData drops
                    // the subscription.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    // read viewModel.isLoading().getValue()
                    viewModelIsLoadingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    // Bits 0x10 to 0x80 mark which branch was taken, but only in the local copy.
                    // The view updates test just 0xd and 0xe.
                    if(viewModelIsLoadingGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isLoading().getValue() ? View.GONE : View.VISIBLE
                    viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGetValueBoolean) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPlaying
                        viewModelIsPlaying = viewModel.isPlaying();
                    }
                    updateLiveDataRegistration(1, viewModelIsPlaying);


                    // read viewModel.isPlaying().getValue()
                    viewModelIsPlayingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsPlaying != null ? viewModelIsPlaying.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsPlayingGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isPlaying().getValue() ? View.VISIBLE : View.GONE
                    viewModelIsPlayingViewVISIBLEViewGONE = ((viewModelIsPlayingGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // For example, isLoading true hides pauseIcon (GONE), while false or a null value shows
        // it, because safeUnbox maps null to false.
        if ((dirtyFlags & 0xdL) != 0) {

            this.pauseIcon.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        // bufferingContainer is VISIBLE only while isPlaying holds true. With no view model both
        // LiveData are null, so pauseIcon shows and bufferingContainer is GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.bufferingContainer.setVisibility(viewModelIsPlayingViewVISIBLEViewGONE);
        }
    }
}
