/*
 * Binds a VodDetailViewModel to a detail screen with a background image, an included info layout
 * and an included row-list layout. In executeBindings, the view model's vod and loading LiveData
 * are registered under local field ids 1 and 2. Their changes, and changes reported by the two
 * included bindings under ids 0 and 3, come back through onFieldChange as dirty bits.
 * executeBindings tests those bits to decide which LiveData to read again and which views to
 * update, and at the end it always runs the included bindings' own pending work. setLifecycleOwner
 * and invalidateAll are passed down to both included bindings.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class VodDetailBinding3 extends VodDetailBinding3Base {

    // Views
    private final FrameLayout backgroundContainer;
    private final AppCompatImageView vodBackground;
    private final LinearLayout rowContainer;
    private final LinearLayout seasonContainer;

    /**
     * Bits: 0x1 row-list binding changed, 0x2 vod changed, 0x4 loading changed, 0x8 info binding
     * changed, 0x10 view model set, 0x20 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 11 slots: the two includes go to slots 5 and 6 inside the parents
        // at slots 2 and 3, and the views looked up by id go to slots 7 through 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"vod_detail_info_layout"},
                new int[]{5}, new int[]{R.layout.vod_detail_info_layout});
        sIncludes.setIncludes(3, new String[]{"vod_detail_row_list_layout"},
                new int[]{6}, new int[]{R.layout.vod_detail_row_list_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.vod_detail_bg, 8);
        // The content id comes from a library's R class, not this module's.
        sViewsWithIds.put(com.belmetra.lib.commons.webapi.R.id.content, 9);
        sViewsWithIds.put(R.id.season_container, 10);
    }

    public VodDetailBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId(VodDetailBinding3.class, -618898959),
                sIncludes, sViewsWithIds));
    }

    private boolean onChangeInfoBinding(VodDetailBindingBase vodDetailInfoLayout, int fieldId) {
        // fieldId 0 means the whole object changed; a change to a single property returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 is in none of the masks executeBindings tests. Returning true still
                // requests a rebind, and that pass always runs the included bindings at its end.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowListBinding(RecommendBinding vodDetailRowListLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag(LiveData<Boolean> flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 falls in the 0x34 mask, so only the loading visibility is recomputed.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVod(LiveData<Vod> vod, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 falls in the 0x32 mask, so only the vod value is read again and the
                // background image reloaded.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeRowListBinding((RecommendBinding) object, fieldId);
            case 1:
                return onChangeViewModelVod((LiveData<Vod>) object, fieldId);
            case 2:
                return onChangeViewModelFlag((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeInfoBinding((VodDetailBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same owner so their own LiveData observation follows this
        // screen's lifecycle.
        infoBinding.setLifecycleOwner(lifecycleOwner);
        rowListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the view model, the same id notified in setViewModel.
        if (4 == variableId) {
            setViewModel((VodDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(VodDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 lies in every mask executeBindings tests, so a new view model re-registers both
            // LiveData and refreshes all views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String imageUrl = null;
        VodDetailViewModel viewModel = this.viewModel;
        LiveData<Vod> vod = null;
        LiveData<Boolean> flag = null;
        int loading = 0;
        Vod vodValue = null;
        // 0x36 combines 0x20, 0x10, 0x4 and 0x2. For example, a vod change sets 0x2: 0x2 & 0x32 is
        // nonzero, so the image reloads, but 0x2 & 0x34 is 0, so the loading state is left alone.
        if ((dirtyFlags & 0x36) != 0) {
            if ((dirtyFlags & 0x32) != 0) {
                if (viewModel != null) {
                    vod = viewModel.getVod();
                }
                // Registering a null LiveData drops the observer of the previous one, so an old
                // view model's vod no longer triggers rebinds.
                updateLiveDataRegistration(1, vod);
                if (vod != null) {
                    vodValue = vod.getValue();
                }
                if (vodValue != null) {
                    imageUrl = vodValue.image;
                }
            }
            if ((dirtyFlags & 0x34) != 0) {
                if (viewModel != null) {
                    flag = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, flag);

                // safeUnbox turns a null value into false, so a missing view model or an unset
                // flag gives GONE.
                boolean loadingValue = ViewDataBinding.safeUnbox(flag != null ? flag.getValue() : null);
                if ((dirtyFlags & 0x34) != 0) {
                    if (loadingValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // true maps to VISIBLE and false to GONE, and the result is applied to
                // infoContainer below.
                loading = loadingValue ? View.VISIBLE : View.GONE;
            }
        }

        // Only a new view model or invalidateAll (0x30) passes the view model to the info binding;
        // LiveData changes alone do not.
        if ((dirtyFlags & 0x30) != 0) {
            this.infoBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.infoContainer.setVisibility(loading);
        }
        if ((dirtyFlags & 0x32) != 0) {
            TvViewBindings.loadImage(this.vodBackground, imageUrl); // view, image
        }
        // These run in every pass, so changes pending in the included layouts are flushed even
        // when none of this binding's masks matched.
        ViewDataBinding.executeBindingsOn(this.infoBinding);
        ViewDataBinding.executeBindingsOn(this.rowListBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // The screen counts as pending while either included layout still has work queued.
        if (infoBinding.hasPendingBindings()) return true;
        if (rowListBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 matches every mask, and the cascade makes both included layouts rebind fully as
            // well.
            mDirtyFlags = 0x20L;
        }
        infoBinding.invalidateAll();
        rowListBinding.invalidateAll();
        requestRebind();
    }

    private VodDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1793752811),
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1556542274)],
                (ScrollView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1621615160)],
                (VodDetailBindingBase) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1719400670)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1793752811)],
                (RecommendBinding) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1624785505)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1588033741)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1628317735)]
        );

        this.backgroundContainer  = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1764564519)];
        this.backgroundContainer .setTag(null);
        this.vodBackground = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1664073476)];
        this.vodBackground.setTag(null);

        // Marks the included binding as contained in this one, so its rebind requests go through
        // this parent.
        setContainedBinding(this.infoBinding);
        this.infoContainer.setTag(null);

        this.rowContainer = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1786039282)];
        this.rowContainer.setTag(null);
        this.seasonContainer = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding3.class, 1758353865)];
        this.seasonContainer.setTag(null);
        setContainedBinding(this.rowListBinding);
        setRootTag(root);
        // Schedules the first full pass, which registers both LiveData and fills every view.
        invalidateAll();
    }
}
