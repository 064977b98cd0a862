/*
 * Binds the player view model to a controller layout that includes a nested controller bar
 * binding. The model's title LiveData fills channelTitle, the name from its media-helper channel
 * info fills titleView, and the same model is passed on to the controller bar. Changes from
 * setViewModel or from the registered LiveData set bits in dirtyFlags and request a rebind.
 * executeBindings clears those bits under the lock, updates only the affected views, then always
 * runs the controller bar's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the controller bar as well.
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

import com.belmetra.longanone.module.iptv.viewmodel.IptvEpgPlayerViewModel;
import com.belmetra.longanone.ui.common.livedata.ChannelItem;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class PlayerControllerBinding extends PlayerControllerBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // bit 1: controller bar, 2: title, 4: channel, 8: view model, 16: full rebind
    private long dirtyFlags = -1;

    private final FrameLayout titleContainer;

    private final TextView titleView;


    /**
     * Builds a six-slot bindings array, with the included controller bar binding placed at index 4
     * as set in sIncludes.
     */
    public PlayerControllerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(PlayerControllerBinding.class, -224145842), sIncludes, sViewsWithIds));
    }

    private PlayerControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(PlayerControllerBinding.class, -2141860319), (PlayerControllerBarBinding) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControllerBinding.class, -2106461373)], (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControllerBinding.class, -2141860319)], (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControllerBinding.class, 2058826588)], (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControllerBinding.class, 2114153782)]);
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.controllerBar);
        this.controllerRoot.setTag(null);
        this.titleContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControllerBinding.class, -2135649665)];
        this.titleContainer.setTag(null);
        this.titleView = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControllerBinding.class, -2114174902)];
        this.titleView.setTag(null);
        this.channelTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeChannel((ChannelItem) object, fieldId);
            }
            return onChangeTitle((LiveData) object, fieldId);
        }
        return onChangeControllerBar((PlayerControllerBarBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.controllerBar.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeControllerBar(PlayerControllerBarBinding ControllerBar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeChannel(ChannelItem Channel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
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

    public void setViewModel(IptvEpgPlayerViewModel ViewModel) {
        // Bit 8 is in masks 24, 26 and 28, so on the next pass a new model reaches the controller
        // bar and both text views.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String titleMediaHelperChannel;
        String titleTitleValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlayerViewModel player = this.viewModel;
        if ((dirtyFlags & 30) != 0) {
            if ((dirtyFlags & 26) != 0) {
                // Slot 1 observes the title. A null model leaves both the LiveData and the text
                // null, so channelTitle is cleared.
                LiveData<String> titleViewModelTitle = player != null ? player.getTitle() : null;
                updateLiveDataRegistration(1, titleViewModelTitle);
                titleTitleValue = titleViewModelTitle != null ? titleViewModelTitle.getValue() : null;
            } else {
                titleTitleValue = null;
            }
            if ((28 & dirtyFlags) != 0) {
                // Slot 2 observes the media helper. A null LiveData, a null value or null channel
                // info each lead to a null name.
                LiveData<ChannelItem.ChannelInfo> titleViewModelMediaMediaHelperChannel = player != null ? player.getMediaHelper() : null;
                updateLiveDataRegistration(2, titleViewModelMediaMediaHelperChannel);
                ChannelItem.ChannelInfo titleMediaHelper = titleViewModelMediaMediaHelperChannel != null ? titleViewModelMediaMediaHelperChannel.getValue() : null;
                titleMediaHelperChannel = titleMediaHelper != null ? titleMediaHelper.getName() : null;
            } else {
                titleMediaHelperChannel = null;
            }
        } else {
            titleMediaHelperChannel = null;
            titleTitleValue = null;
        }
        if ((dirtyFlags & 24) != 0) {
            this.controllerBar.setViewModel(player);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleMediaHelperChannel);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.channelTitle, titleTitleValue);
        }
        // Runs outside the flag checks, so the controller bar applies its own pending changes on
        // every pass of this binding.
        ViewDataBinding.executeBindingsOn(this.controllerBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar also counts, so a rebind is not skipped when only the
        // child is dirty.
        return this.controllerBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 satisfies every mask in executeBindings, and the bar is invalidated as well
            // so it also rebinds fully.
            this.dirtyFlags = 16L;
        }
        this.controllerBar.invalidateAll();
        requestRebind();
    }

    static {
        // Six binding slots: index 3 hosts the include whose binding sits at index 4, and
        // title_container takes index 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(3, new String[]{"player_controller_bar"}, new int[]{4}, new int[]{R.layout.player_controller_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_container, 5);
    }
}
