/*
 * Binds the time-shift player screen to an IptvTimeShiftPlayerViewModel. The title LiveData fills
 * titleText, the EPG data's current item name fills mboundView1, and the same view model is passed
 * to the included player_controller_bar binding. mDirtyFlags uses bit 0x1 for the controller, 0x2
 * for the title, 0x4 for the EPG data, 0x8 for setViewModel and 0x10 for invalidateAll.
 * updateLiveDataRegistration ties each LiveData to a local field id, so an emission reaches
 * onFieldChange, which sets the matching bit and lets the library schedule a rebind. The lifecycle
 * owner, invalidation and pending checks are passed on to the included binding.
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

import com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel;
import com.belmetra.longanone.player.ui.model.ChannelInfo;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class IptvTimeShiftPlayerBinding extends IptvTimeShiftPlayerBindingBase {
    /**
     * Six slots in the bindings array; the view in slot 3 contains an include.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // The player_controller_bar layout included inside the view at slot 3 becomes a child
        // binding stored in slot 4.
        INCLUDES.setIncludes(3, new String[]{"player_controller_bar"}, new int[]{4}
                , new int[]{R.layout.player_controller_bar});
        VIEW_ID_MAP = new SparseIntArray();
        // title_container has no expression, so it is mapped to slot 5 by its id alone.
        VIEW_ID_MAP.put(R.id.title_container, 5);
    }

    // views
    private final TextView mboundView1;
    private final FrameLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public IptvTimeShiftPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId(IptvTimeShiftPlayerBinding.class, -135912441), INCLUDES, VIEW_ID_MAP));
    }

    private IptvTimeShiftPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding.class, -2053626918),
                (PlayerControllerBarBinding) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding.class, -2018227972)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding.class, -2053626918)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding.class, 2147059989)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding.class, -2092580113)]);
        // Makes controllerBar a contained binding, so its bindings run from this binding's
        // executeBindings through executeBindingsOn.
        setContainedBinding(controllerBar);
        controllerContainer.setTag(null);

        rootLayout = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding.class, -2047416264)];
        rootLayout.setTag(null);
        mboundView1 = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvTimeShiftPlayerBinding.class, -2025941501)];
        mboundView1.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local ids follow the registrations in executeBindings, with 1 for the title and 2 for the
     * EPG data; id 0 is handled as the controller binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeController((PlayerControllerBarBinding) object, fieldId);
            case 1:
                return onChangeTitleData((LiveData<String>) object, fieldId);
            case 2:
                return onChangeEpgData((ChannelInfo) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the whole-object change; any other field id returns false, so no rebind is
     * requested, and the two handlers below work the same way.
     */
    private boolean onChangeController(PlayerControllerBarBinding controller, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTitleData(LiveData<String> titleData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeEpgData(ChannelInfo epgData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * LiveData bindings observe only while a lifecycle owner is set, so the same owner is handed
     * to the included bar.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        controllerBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 4, the view model, is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((IptvTimeShiftPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed: both texts become null and controllerBar receives a null view model.
     */
    public void setViewModel(IptvTimeShiftPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        // Bit 0x8 falls in masks 0x1a, 0x1c and 0x18, so a new view model refreshes the title, the
        // EPG name and the controller's view model together.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> ViewModelTitleData = null;
        IptvTimeShiftPlayerViewModel ViewModel = mViewModel;
        String ViewModelTitleDataValue = null;
        ChannelInfo ViewModelEpgData = null;
        String ViewModelEpgDataValueName = null;
        ChannelInfo.Item ViewModelEpgDataValue = null;
        // Mask 0x1e covers every input except the controller's 0x1, which on its own leads only to
        // executeBindingsOn at the end.
        if ((dirtyFlags & 0x1e) != 0) {
            // Mask 0x1a means a title emission, a new view model or a full refresh. Example: a
            // title emission sets only 0x2, and 0x2 & 0x1c is 0, so the EPG data is not read again
            // and mboundView1 keeps its text.
            if ((dirtyFlags & 0x1a) != 0) {
                if (ViewModel != null) {
                    ViewModelTitleData = ViewModel.getTitle();
                }
                // Called even with null, so the previous view model's title LiveData stops being
                // observed.
                updateLiveDataRegistration(1, ViewModelTitleData);
                if (ViewModelTitleData != null) {
                    // read ViewModel.getTitle().getValue()
                    ViewModelTitleDataValue = ViewModelTitleData.getValue();

                }
            }
            if ((dirtyFlags & 0x1c) != 0) {
                if (ViewModel != null) {
                    ViewModelEpgData = ViewModel.getEpgData();
                }
                updateLiveDataRegistration(2, ViewModelEpgData);
                if (ViewModelEpgData != null) {
                    // read ViewModel.epgData.getValue()
                    ViewModelEpgDataValue = ViewModelEpgData.getValue();
                }
                // A null EPG value leaves the name null, and mboundView1 then shows no text.
                if ((ViewModelEpgDataValue) != null) {
                    // read ViewModel.epgData.getValue().name
                    ViewModelEpgDataValueName = ViewModelEpgDataValue.getName();
                }
            }
        }
        // The view model is passed on only when it changed or on a full refresh.
        if ((dirtyFlags & 0x18) != 0) {
            controllerBar.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            TextViewBindingAdapter.setText(mboundView1, ViewModelEpgDataValueName);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            TextViewBindingAdapter.setText(titleText, ViewModelTitleDataValue);
        }
        // Runs the included binding's pending work on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(controllerBar);
    }

    /**
     * Pending when this binding or the included bar has unconsumed flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controllerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Also invalidates the included bar, so a full refresh covers both layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        controllerBar.invalidateAll();
        requestRebind();
    }

}
