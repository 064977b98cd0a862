/*
 * Binds a player layout's view model to the visibility of two views: the logo image is hidden
 * while the model's playing LiveData is true, and the container is hidden while its
 * controls-visible LiveData is false. Changes arrive through setViewModel or through onFieldChange
 * callbacks from the registered LiveData. Each change sets a bit in dirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits under the object lock and updates only
 * the views whose bits are set. invalidateAll, called at the end of construction, forces the first
 * full pass.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.longanone.module.iptv.viewmodel.IptvEpgPlayerViewModel;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class DvrPlayerBinding extends DvrPlayerBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 is the playing LiveData, 2 the controls-visible LiveData, 4 the view model and 8 a
     * full rebind. The initial -1 is replaced by 8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    private final FrameLayout dvrContainer;
    private final AppCompatImageView dvrLogo;
    private final FrameLayout playerContainer;

    /**
     * Maps the root's views into a bindings array using sViewsWithIds, then hands that array to
     * the private constructor.
     */
    public DvrPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(DvrPlayerBinding.class, 30194879), sIncludes, sViewsWithIds));
    }

    /**
     * Casts entries of the bindings array into view fields and clears each view's lookup tag.
     * invalidateAll runs last so that the first pass sees every field assigned.
     */
    private DvrPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(DvrPlayerBinding.class, -1859834182), (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(DvrPlayerBinding.class, -1852120653)], (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(DvrPlayerBinding.class, -1887519599)]);
        this.dvrContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(DvrPlayerBinding.class, -1859834182)];
        this.dvrContainer.setTag(null);
        this.dvrLogo = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(DvrPlayerBinding.class, -1981799988)];
        this.dvrLogo.setTag(null);
        this.playerContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(DvrPlayerBinding.class, -1881308945)];
        this.playerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local id 0 is the playing LiveData and 1 the controls-visible LiveData, as registered in
     * executeBindings. Any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeDvrVisible((LiveData) object, fieldId);
        }
        return onChangeLogoVisible((LiveData) object, fieldId);
    }

    /**
     * Only fieldId 0, a change of the LiveData value, marks bit 1 and reports a change. The lock
     * keeps this OR from interleaving with the read-and-clear in executeBindings.
     */
    private boolean onChangeLogoVisible(LiveData<Boolean> LogoVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Marks bit 2 so the next pass recomputes only the container's visibility.
     */
    private boolean onChangeDvrVisible(LiveData<Boolean> DvrVisible, int fieldId) {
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
            setViewModel((IptvEpgPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IptvEpgPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE;
        int dvrLogoViewModelPlayingGetValueViewGONEDvrLogoAndroidViewViewVISIBLE;
        long dirtyFlags;
        boolean viewModelControlsVisibleGetValue;
        LiveData<Boolean> viewModelControlsVisible;
        boolean viewModelPlayingGetValue;
        LiveData<Boolean> viewModelPlaying;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlayerViewModel playerViewModel = this.viewModel;
        if ((dirtyFlags & 15) != 0) {
            int dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE2 = 0;
            if ((dirtyFlags & 13) != 0) {
                // Registering slot 0 on the current LiveData sends its later changes to
                // onFieldChange with local id 0. A null model gives a null LiveData, and safeUnbox
                // turns a null value into false, so the logo shows (0).
                viewModelPlaying = playerViewModel != null ? playerViewModel.getPlaying() : null;
                updateLiveDataRegistration(0, viewModelPlaying);
                viewModelPlayingGetValue = ViewDataBinding.safeUnbox(viewModelPlaying != null ? viewModelPlaying.getValue() : null);
                if ((dirtyFlags & 13) != 0) {
                    dirtyFlags |= viewModelPlayingGetValue ? 32L : 16L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the logo is hidden while playing is
                // true.
                dvrLogoViewModelPlayingGetValueViewGONEDvrLogoAndroidViewViewVISIBLE = viewModelPlayingGetValue ? 8 : 0;
            } else {
                dvrLogoViewModelPlayingGetValueViewGONEDvrLogoAndroidViewViewVISIBLE = 0;
            }
            if ((dirtyFlags & 14) != 0) {
                viewModelControlsVisible = playerViewModel != null ? playerViewModel.getControlsVisible() : null;
                updateLiveDataRegistration(1, viewModelControlsVisible);
                viewModelControlsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelControlsVisible != null ? viewModelControlsVisible.getValue() : null);
                if ((dirtyFlags & 14) != 0) {
                    if (viewModelControlsVisibleGetValue) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // The container stays VISIBLE (0) unless controls-visible is false, when it
                // becomes GONE (8).
                if (!viewModelControlsVisibleGetValue) {
                    dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE2 = 8;
                }
                dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE = dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE2;
            } else {
                dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE = 0;
            }
        } else {
            dvrLogoViewModelPlayingGetValueViewGONEDvrLogoAndroidViewViewVISIBLE = 0;
            dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE = 0;
        }
        if ((dirtyFlags & 13) != 0) {
            this.dvrLogo.setVisibility(dvrLogoViewModelPlayingGetValueViewGONEDvrLogoAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 14) != 0) {
            this.dvrContainer.setVisibility(dvrContainerViewModelControlsVisibleGetValueViewGONEDvrContainerAndroidViewViewVISIBLE);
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
            // Bit 8 alone satisfies both masks, so every binding expression is recomputed.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    static {
        // Maps view ids to their index in the bindings array built by mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.player_container, 3);
        sViewsWithIds.put(R.id.dvr_logo, 4);
    }
}
