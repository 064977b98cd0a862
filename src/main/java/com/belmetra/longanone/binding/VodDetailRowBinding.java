/*
 * Binds a detail row that switches between a recycler list and an included no-movie card, driven
 * by a LiveData<Boolean> on the model. Calls to setModel and changes to the LiveData set bits in
 * dirtyFlags and request a rebind. executeBindings then reads the model, re-registers the LiveData
 * observer in local field slot 0 and applies both visibilities. The included card binding is a
 * child: invalidation, pending checks, the lifecycle owner and each binding pass are all forwarded
 * to it. A lifecycle owner must be set for the LiveData observer to receive updates.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.vod.viewmodel.VodDetailRowViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class VodDetailRowBinding extends BaseVodDetailRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Declares one include: the vod_card_item_no_movie layout nested under the root view at
        // index 0, whose binding is stored at slot 2 of the mapped array.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(
            0,
            new String[] {"vod_card_item_no_movie"},
            new int[] {2},
            new int[] {
                R.layout.vod_card_item_no_movie
            });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.belmetra.lib.commons.webapi.R.id.title, 3);
    }

    // views
    private final LinearLayout containerLayout;
    private final VodCardItemNoMovieBinding noMovieBinding;

    /**
     * Bits: 0x1 means the rowVisibility LiveData changed, 0x2 means a model was set, and 0x4 means
     * full invalidation. executeBindings acts when any of the three is set (mask 0x7).
     */
    private long dirtyFlags = -1L;

    public VodDetailRowBinding(DataBindingComponent roots, View root) {
        this(roots, root, mapBindings(roots, root,
                DataBinderLayoutIdLoader.getBindingId(VodDetailRowBinding.class, 358688148), includes, viewsWithIds));
    }

    private VodDetailRowBinding(DataBindingComponent roots, View root, Object[] bindings) {
        super(roots, root, DataBinderLayoutIdLoader.getBindingId2(VodDetailRowBinding.class, -1653306720)
     , (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailRowBinding.class, -1653306720)]
     , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailRowBinding.class, -1559026331)]
    );
        recyclerView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailRowBinding.class, -1552815677)];
        this.containerLayout.setTag(null);
        this.noMovieBinding = (VodCardItemNoMovieBinding) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailRowBinding.class, -1531340914)];
        // Registers the card binding as a child so that its rebinds are driven through this
        // binding.
        setContainedBinding(noMovieBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noMovieBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included card also counts, so callers waiting on this row also
        // wait for the card.
        if (noMovieBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, which falls inside the 0x7 mask, so the next pass recomputes
            // visibility even when neither the model nor the LiveData changed.
            dirtyFlags = 4;
        }
        noMovieBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowVisibility((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowVisibility(LiveData<Boolean> RowVisibility, int fieldId) {
        // Only field id 0 marks the row dirty; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((VodDetailRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(VodDetailRowViewModel Model) {
        this.model = Model;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 4, the same id that setVariable accepts, before
        // scheduling the pass that reads the new model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the field under the lock, so a change arriving mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValueViewVISIBLEViewGONE = 0;
        VodDetailRowViewModel model = this.model;
        LiveData<java.lang.Boolean> rowVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValueViewGONEViewVISIBLE = 0;
        java.lang.Boolean rowVisibilityValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.rowVisibility
                    rowVisibility = model.getRowVisibility();
                }
                // Called on every dirty pass. A new model moves the observer to its LiveData, and
                // with no model the null argument leaves slot 0 without any LiveData.
                updateLiveDataRegistration(0, rowVisibility);


                if (rowVisibility != null) {
                    // read model.rowVisibility.getValue()
                    rowVisibilityValue = rowVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.rowVisibility.getValue())
                androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValue = ViewDataBinding.safeUnbox(rowVisibilityValue);
            // Records in the local copy which branch was taken; these bits above 0x7 are not
            // written back to the field.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.rowVisibility.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValue) ? (View.VISIBLE) : (View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.rowVisibility.getValue()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValue) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: with no model, or with a LiveData whose value is null, safeUnbox gives false,
        // so the list is VISIBLE and the card root is GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views are always opposite: true shows the card and hides the list.
            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValueViewGONEViewVISIBLE);
            this.noMovieBinding.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxRowVisibilityValueViewVISIBLEViewGONE);
        }
            // Runs the card's own pending bindings on every pass, whether or not this row's bits
            // were dirty.
            ViewDataBinding.executeBindingsOn(this.noMovieBinding);
    }
}
