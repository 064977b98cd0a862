/*
 * Binds an IptvTimeShiftPlayerViewModel to two views: timeShiftIcon is hidden while model.playing
 * holds true, and playerContainer is shown only while model.loading holds true. setModel() and the
 * two LiveData listeners each OR one bit into mDirtyFlags under the lock and request a rebind.
 * executeBindings() takes and clears the bits in one locked step, reads only the LiveData that the
 * bits select, re-registers observers on them and sets the visibilities affected. Bits 0x1, 0x2,
 * 0x4 and 0x8 stand for playing, loading, the model and invalidateAll() in that order.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;

public class IptvTimeShiftPlayerBinding2 extends TimeShiftBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only player_container is listed here; timeShiftContainer and timeShiftIcon are still
        // taken from the array by index in the private constructor.
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.player_container, 3);
    }
    // views
    private final android.widget.FrameLayout playerContainer;
    private final android.widget.FrameLayout timeShiftContainer;
    private final androidx.appcompat.widget.AppCompatImageView timeShiftIcon;

    public IptvTimeShiftPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(IptvTimeShiftPlayerBinding2.class, 323371975), sIncludes, sViewsWithIds));
    }
    private IptvTimeShiftPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the root index and one FrameLayout from the array, and this class
        // keeps its own container and icon fields.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding2.class, -1566657087)
            , (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding2.class, -1594342504)]
            );
        // Each view kept as a field is read from the array by an index from getBindingId2 and has
        // its tag cleared straight away.
        this.timeShiftContainer = (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding2.class, -1588131850)];
        this.timeShiftContainer.setTag(null);
        this.timeShiftIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding2.class, -1688622893)];
        this.timeShiftIcon.setTag(null);
        // playerContainer is read with the same getBindingId2 argument that the super call uses as
        // its root index, so the field refers to that same array entry.
        this.playerContainer = (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding2.class, -1566657087)];
        this.playerContainer.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the all-ones starting value with 0x8 alone. 0x8 lies inside both 0xd and
        // 0xe, so the first executeBindings() pass sets both views once, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any bits raised earlier, since a full pass
            // recomputes both views anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, whether it came from setModel(), a LiveData
            // change or invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false and leaves the model
        // as it was.
        if (4 == variableId) {
            setModel((com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel Model) {
        // The field is stored before the flag is raised, so the next executeBindings() pass already reads the
        // new model.
        this.model = Model;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model makes the next pass re-read both
            // LiveData and re-register both observers.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of this binding hear that variable 4 changed, and requestRebind() then
        // schedules the pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is model.playing and slot 1 is model.loading, matching the updateLiveDataRegistration(0, ...) and updateLiveDataRegistration(1,
        // ...) calls in executeBindings(). Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onPlayingChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 so the next pass re-reads playing; 0x1 is in 0xd but not in 0xe, so only
     * timeShiftIcon is set again.
     */
    private boolean onPlayingChanged(androidx.lifecycle.LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that the change matters, so it requests a
            // rebind.
            return true;
        }
        return false;
    }
    /**
     * Example: loading turns true and sets 0x2; 0x2 & 0xd is 0 and 0x2 & 0xe is 0x2, so the pass
     * skips timeShiftIcon and sets playerContainer to VISIBLE.
     */
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<Boolean> LiveData, int fieldId) {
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
            // Copying and clearing in one locked block means a change that arrives during the pass
            // raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for a missing model or LiveData; safeUnbox turns a null Boolean
        // into false, so a null playing gives VISIBLE and a null loading gives GONE.
        java.lang.Boolean playerModelLoadingGetValue = null;
        java.lang.Boolean playerModelPlayingGetValue = null;
        int playerModelLoadingViewVISIBLEViewGONE = 0;
        int playerModelPlayingViewGONEViewVISIBLE = 0;
        // The model is read once into a local, so a setModel() call during the pass cannot mix two
        // models within it.
        com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel model = this.model;
        androidx.lifecycle.LiveData<Boolean> playerModelLoading = null;
        boolean playerModelPlayingGetValueInt0 = false;
        androidx.lifecycle.LiveData<Boolean>playerModelPlaying = null;
        boolean playerModelLoadingGetValueJavaLangBooleanFalse = false;


        // 0xf covers all four source bits; if none is set, nothing is read and no visibility is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xdL) != 0) {
                        // With no model, playerModelPlaying stays null and the icon falls back to
                        // VISIBLE.
                        if(model != null) {
                            // read model.playing
                            playerModelPlaying = model.getPlaying();
                        }
                        // Registering on slot 0 replaces whatever LiveData was observed there
                        // before; with null the slot is left without an observer, so an old
                        // model's LiveData no longer triggers this binding.
                        updateLiveDataRegistration(0, playerModelPlaying);
                        // read model.playing.getValue()
                        playerModelPlayingGetValue = (playerModelPlaying != null) ? playerModelPlaying.getValue() : null;
                        // read ViewDataBinding.safeUnbox(model.playing.getValue())
                        playerModelPlayingGetValueInt0 = ViewDataBinding.safeUnbox(playerModelPlayingGetValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(playerModelPlayingGetValueInt0) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read ViewDataBinding.safeUnbox(model.playing.getValue()) ? View.GONE : View.VISIBLE
                        playerModelPlayingViewGONEViewVISIBLE = ((playerModelPlayingGetValueInt0) ? (View.GONE) : (View.VISIBLE));
                }

                if ((dirtyFlags & 0xeL) != 0) {


                        if(model != null) {
                            // read model.loading
                            playerModelLoading = model.getLoading();
                        }

                        // Slot 1 is kept apart from slot 0, so a change to loading alone does not
                        // redraw the icon.
                        updateLiveDataRegistration(1, playerModelLoading);
                        // read model.loading.getValue()
                        playerModelLoadingGetValue = (playerModelLoading != null) ? playerModelLoading.getValue() : null;
                        // read ViewDataBinding.safeUnbox(model.loading.getValue())
                        playerModelLoadingGetValueJavaLangBooleanFalse = ViewDataBinding.safeUnbox(playerModelLoadingGetValue);

                    if((dirtyFlags & 0xeL) != 0) {
                        if(playerModelLoadingGetValueJavaLangBooleanFalse) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read ViewDataBinding.safeUnbox(model.loading.getValue()) ? View.VISIBLE : View.GONE
                        playerModelLoadingViewVISIBLEViewGONE = ((playerModelLoadingGetValueJavaLangBooleanFalse) ? (View.VISIBLE) : (View.GONE));
                }

        }
        // The setters run outside the lock, and each one only when its own mask matched; the
        // untouched default 0 equals View.VISIBLE and would otherwise show the icon during a
        // loading-only pass.
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: playing holds true, so the icon is set to View.GONE; false or no value
            // gives View.VISIBLE.
            this.timeShiftIcon.setVisibility(playerModelPlayingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: loading holds true, so the container is set to View.VISIBLE; false, null or
            // no model gives View.GONE.
            this.playerContainer.setVisibility(playerModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.playing
        flag 1 (0x2L): model.loading
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): model.playing.getValue() is false
        flag 5 (0x20L): model.playing.getValue() is true
        flag 6 (0x40L): model.loading.getValue() is false
        flag 7 (0x80L): model.loading.getValue() is true
    flag mapping end*/
}
