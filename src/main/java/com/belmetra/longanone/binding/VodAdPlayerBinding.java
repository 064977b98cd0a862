/*
 * Keeps an ad player's title text, close caption, title visibility and skip container in step with
 * three LiveData values from a VodAdPlayerViewModel. Observer callbacks and setViewModel set bits
 * in mDirtyFlags and request a rebind. executeBindings swaps the flags out under the lock and
 * re-reads and re-registers only the LiveData whose masks match. It then writes only the affected
 * views. invalidateAll sets a full-refresh bit that every mask contains.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.longanone.module.vod.viewmodel.VodAdPlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class VodAdPlayerBinding extends VodAdPlayerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Only R.id.player_container is located by id, into slot 4 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.player_container, 4);
    }

    @NonNull
    private final FrameLayout playerContainer;
    @NonNull
    private final FrameLayout skipContainer;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView closeText;
    /**
     * Dirty bits are 1 title, 2 can-close, 4 skip visible, 8 view model replaced, and 16 full
     * refresh from invalidateAll.
     */
    private long mDirtyFlags;

    public VodAdPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(VodAdPlayerBinding.class, 90954756), INCLUDES, VIEW_IDS));
    }

    private VodAdPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodAdPlayerBinding.class, -1826759722),
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodAdPlayerBinding.class, -1791360776)]);
        this.mDirtyFlags = -1L;
        this.playerContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodAdPlayerBinding.class, -1820549068)];
        this.playerContainer.setTag(null);
        this.skipContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodAdPlayerBinding.class, -1921040111)];
        this.skipContainer.setTag(null);
        this.titleText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodAdPlayerBinding.class, -1799074305)];
        this.titleText.setTag(null);
        this.closeText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodAdPlayerBinding.class, -1826759722)];
        this.closeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 0 is the title LiveData. Only field id 0 marks bit 1 and asks for a rebind, and
     * other ids return false.
     */
    private boolean onTitleChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Local field 1 is the can-close LiveData, and it marks bit 2.
     */
    private boolean onCanCloseChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Local field 2 is the skip-visible LiveData, and it marks bit 4.
     */
    private boolean onSkipVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 match the updateLiveDataRegistration slots in executeBindings, and any other
        // id returns false.
        if (localFieldId == 0) {
            return onTitleChanged((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onCanCloseChanged((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onSkipVisibleChanged((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Only variable id 4 sets the view model, and other ids return false.
        if (4 != variableId) {
            return false;
        }
        setViewModel((VodAdPlayerViewModel) variableValue);
        return true;
    }

    @Override
    public void setViewModel(@Nullable VodAdPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28, so a new model re-reads and re-registers all three
            // LiveData.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int canCloseVisibility;
        String closeLabel;
        String titleValue;
        int skipVisibility;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VodAdPlayerViewModel model = this.viewModel;
        // 31 covers all five bits. With none set, the defaults stay, and each guarded write below
        // is skipped too.
        if ((31 & dirtyFlags) != 0) {
            // 25 is 16|8|1, so a full refresh, a new model or a title change re-reads the title.
            if ((25 & dirtyFlags) != 0) {
                LiveData<String> title = model != null ? model.getTitle() : null;
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    titleValue = title.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((26 & dirtyFlags) != 0) {
                LiveData<Boolean> canClose = model != null ? model.getCanClose() : null;
                updateLiveDataRegistration(1, canClose);
                // A null model or value unboxes to false. With true, titleText gets 8 (GONE) and
                // the ad_close string. With false, titleText gets 0 (VISIBLE) and the
                // ad_waiting_close string.
                boolean canCloseNow = ViewDataBinding.safeUnbox(canClose != null ? canClose.getValue() : null);
                if ((26 & dirtyFlags) != 0) {
                    if (canCloseNow) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 512;
                    }
                }
                canCloseVisibility = canCloseNow ? 8 : 0;
                if (canCloseNow) {
                    closeLabel = this.closeText.getResources().getString(R.string.ad_close);
                } else {
                    closeLabel = this.closeText.getResources().getString(R.string.ad_waiting_close);
                }
            } else {
                canCloseVisibility = 0;
                closeLabel = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> skipVisible = model != null ? model.getSkipVisible() : null;
                updateLiveDataRegistration(2, skipVisible);
                boolean skipNow = ViewDataBinding.safeUnbox(skipVisible != null ? skipVisible.getValue() : null);
                if ((dirtyFlags & 28) != 0) {
                    if (skipNow) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // skipContainer is VISIBLE only when skip-visible is true, and GONE otherwise.
                skipVisibility = skipNow ? 0 : 8;
            } else {
                skipVisibility = 0;
            }
        } else {
            titleValue = null;
            closeLabel = null;
            skipVisibility = 0;
            canCloseVisibility = 0;
        }
        // These guards repeat the masks used above, so each view is written only when one of its
        // inputs changed.
        if ((dirtyFlags & 28) != 0) {
            this.skipContainer.setVisibility(skipVisibility);
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((26 & dirtyFlags) != 0) {
            // The can-close value sets titleText's visibility in the same step that writes the
            // close caption.
            this.titleText.setVisibility(canCloseVisibility);
            TextViewBindingAdapter.setText(this.closeText, closeLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed into the flags. Because 16 is in every mask,
            // the next pass still recomputes every view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}
