/*
 * Drives player controls from a VodPlayerViewModel: a title label, a track text, a next button
 * whose visibility follows a LiveData flag, aspect ratio and track buttons, and an included
 * controller bar layout. Model or LiveData changes set bits in mDirtyFlags. executeBindings clears
 * them, re-reads only the matching values, hands the model to the controller bar and then runs the
 * bar's own bindings. Button clicks go through BindingClickListener to onClick, which calls the
 * current model by source id. The included bar shares lifecycle owner, invalidation and pending
 * state with this binding.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belmetra.longanone.generated.callback.BindingClickListener;
import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.livedata.ChannelItem;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;

public class VodPlayerControlsBinding extends PlayerControlsBaseBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes
            = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view at index 3 contains the included controller bar layout, whose binding is stored
        // at index 7 of the nine-entry mapped array.
        sIncludes.setIncludes(3, new String[]{"player_controller_bar"},
                new int[]{7}, new int[]{R.layout.player_controller_bar});
        sViewsWithIds = new SparseIntArray();
        // The title container is the only view located purely by id, at index 8.
        sViewsWithIds.put(R.id.title_container, 8);
    }

    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final FrameLayout aspectRatioButton;
    private final FrameLayout trackButton;
    private final FrameLayout nextButton;
    // listeners
    private final View.OnClickListener nextClickListener;
    /**
     * Each listener carries a source id and calls back into onClick, so all three buttons share
     * one dispatch method.
     */
    private final View.OnClickListener aspectRatioClickListener;
    private final View.OnClickListener trackClickListener;

    public VodPlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(VodPlayerControlsBinding.class, 341031843), sIncludes, sViewsWithIds));
    }

    private VodPlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1541283685),
                (PlayerControllerBarBinding) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1778494222)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1576682631)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1670963020)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1706718761)]);
        // Registers the included bar as a child binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.playerControllerBar);
        this.controllerContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1570471977)];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1548997214)];
        this.titleText.setTag(null);
        this.aspectRatioButton = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1541283685)];
        this.aspectRatioButton.setTag(null);
        this.trackButton = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1615635826)];
        this.trackButton.setTag(null);
        this.nextButton = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1710250991)];
        this.nextButton.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.nextClickListener = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1576682631));
        this.aspectRatioClickListener = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1670963020));
        this.trackClickListener = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodPlayerControlsBinding.class, -1548997214));
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included bar so its LiveData observers follow the same
        // lifecycle.
        this.playerControllerBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((VodPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VodPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is part of every mask except the listener mask, so a new model refreshes the
            // title, track text, next visibility and the bar's model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2 and 3 are the LiveData registered in executeBindings, and slot 1 is handled
        // as the included controller bar; an unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeTitle((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeControllerBar((PlayerControllerBarBinding) object, fieldId);
            }
            case 2: {
                return onChangeTrackItem((ChannelItem) object, fieldId);
            }
            case 3: {
                return onChangeNextVisible((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControllerBar(PlayerControllerBarBinding playerControllerBar, int fieldId) {
        // The bar's bit 0x2 is in no update mask, so it only schedules a pass that ends by running
        // the bar's own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackItem(ChannelItem viewModelTrackItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextVisible(LiveData<Boolean> viewModelNextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source id 1 plays the next item, 2 opens the aspect ratio dialog and 3 opens track
        // selection; a null model or any other id does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    // localize viewModel (could change during run)
                    VodPlayerViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = viewModel != null;
                    if (viewModelNotNull) {
                        viewModel.showTrackSelection();
                    }
                }
            } else {
                // localize viewModel (could change during run)
                PlayerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showAspectRatioDialog();
                }
            }
        } else {
            // localize viewModel (could change during run)
            PlayerViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.playNext();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlayerViewModel viewModel = this.viewModel;
        String viewModelTitleGetValue;
        String titleString;
        int nextButtonVisibility;
        // 0x3d covers every input bit except the controller bar (0x2); without one of them, all
        // locals stay null and only the bar's bindings run.
        if ((dirtyFlags & 0x3dL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData<String> titleLive = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(0, titleLive);
                viewModelTitleGetValue = titleLive != null ? titleLive.getValue() : null;
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                // The track item is read as a raw LiveData and its value cast to ChannelInfo,
                // whose text fills titleText.
                LiveData viewModelTrackItem = viewModel != null ? viewModel.getTrackItem() : null;
                updateLiveDataRegistration(2, viewModelTrackItem);
                ChannelItem.ChannelInfo viewModelTrackItemGetValue = viewModelTrackItem != null ? (ChannelItem.ChannelInfo) viewModelTrackItem.getValue() : null;
                titleString = viewModelTrackItemGetValue != null ? viewModelTrackItemGetValue.getText() : null;
            } else {
                titleString = null;
            }
            long nextVisibleFlags = dirtyFlags & 0x38L;
            if (nextVisibleFlags != 0L) {
                LiveData<Boolean> nextVisibleLive = viewModel != null ? viewModel.getNextVisible() : null;
                updateLiveDataRegistration(3, nextVisibleLive);
                // safeUnbox turns a null Boolean into false, so a missing model or value hides the
                // next button with View.GONE.
                boolean nextVisible = ViewDataBinding.safeUnbox(nextVisibleLive != null ? nextVisibleLive.getValue() : null);
                if (nextVisibleFlags != 0L) {
                    // Records in the local flags only which branch was taken: 0x80 for visible,
                    // 0x40 for hidden.
                    dirtyFlags |= nextVisible ? 0x80L : 0x40L;
                }
                nextButtonVisibility = nextVisible ? View.VISIBLE : View.GONE;
            } else {
                // 0 only fills the local; the button's visibility is set only under mask 0x38,
                // which always takes the branch above.
                nextButtonVisibility = 0;
            }
        } else {
            viewModelTitleGetValue = null;
            nextButtonVisibility = 0;
            titleString = null;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The bar gets the same model whenever the model is replaced or everything is
            // invalidated.
            this.playerControllerBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Listeners are attached only on a full invalidation, never on model or LiveData
            // changes, because onClick reads the model at click time.
            this.aspectRatioButton.setOnClickListener(this.aspectRatioClickListener);
            this.trackButton.setOnClickListener(this.trackClickListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.nextButton.setVisibility(nextButtonVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.titleLabel, viewModelTitleGetValue);
        }
        // Runs the bar's pending bindings last, after it has received the model above, so it
        // renders with the current one.
        executeBindingsOn(this.playerControllerBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): playerControllerBar
        flag 2 (0x4L): viewModel.trackItem
        flag 3 (0x8L): viewModel.nextVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll (click listeners)
        flag 6 (0x40L): viewModel.nextVisible ? VISIBLE : GONE, false branch
        flag 7 (0x80L): viewModel.nextVisible ? VISIBLE : GONE, true branch
    flag mapping end*/

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included bar also counts, so a rebind is reported even when this
        // binding's own flags are clear.
        if (this.playerControllerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x20 refreshes every view and reattaches listeners,
                // since every mask here includes that bit.
                mDirtyFlags = 0x20L;
        }
        // The bar is invalidated too, so both layouts redraw from the same rebind request.
        this.playerControllerBar.invalidateAll();
        requestRebind();
    }

}
