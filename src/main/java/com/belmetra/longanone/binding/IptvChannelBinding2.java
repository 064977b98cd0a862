/*
 * Keeps a channel screen's frames, logo, progress views and a text view in step with LiveData
 * values read from an IptvViewModel. setViewModel and each observed LiveData change set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock. It re-reads and re-registers only the LiveData whose mask matches, and writes only the
 * views fed by those values. onFieldChange sends each observer callback, by its local field id, to
 * the handler that sets the matching bit. invalidateAll sets a full-refresh bit, which also runs
 * the one-time logo load.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class IptvChannelBinding2 extends IptvChannelBinding2Base {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * R.id.channel_info is located by id into slot 9 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.channel_info, 9);
    }

    /**
     * Views held only by this class. Each is read from the bindings array at an index looked up
     * through DataBinderLayoutIdLoader, and its tag is cleared in the constructor.
     */
    @NonNull
    private final FrameLayout liveFrame;
    @NonNull
    private final FrameLayout errorFrame;
    @NonNull
    private final AppCompatImageView logoImage;
    @NonNull
    private final FrameLayout loadingFrame;
    @NonNull
    private final FrameLayout playbackFrame;
    @NonNull
    private final LinearLayout infoPanel;
    @NonNull
    private final TextView channelNameText;
    /**
     * Dirty bits are 1 playback message, 2 loading, 4 playback error, 8 hidden state, 16 controls
     * visible, 32 playback ready, 64 view model replaced, and 128 full refresh from invalidateAll.
     */
    private long mDirtyFlags;

    public IptvChannelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(IptvChannelBinding2.class, 433941684), INCLUDES, VIEW_IDS));
    }

    private IptvChannelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1617341149),
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1620511494)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1578053178)],
                (SpinKitView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1448373843)]);
        // The -1 is overwritten with 128 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.liveFrame = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1477562135)];
        this.liveFrame.setTag(null);
        this.errorFrame = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1456087372)];
        this.errorFrame.setTag(null);
        this.logoImage = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1483772789)];
        this.logoImage.setTag(null);
        this.loadingFrame = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1522725984)];
        this.loadingFrame.setTag(null);
        this.playbackFrame = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1617341149)];
        this.playbackFrame.setTag(null);
        this.infoPanel = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1685584380)];
        this.infoPanel.setTag(null);
        this.channelNameText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding2.class, -1613808919)];
        this.channelNameText.setTag(null);
        // loadingView and busyView belong to the base class, and their tags are cleared here as
        // well.
        this.loadingView.setTag(null);
        this.busyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles local field 0, the playback message LiveData. Field id 0 marks bit 1 and returns
     * true so a rebind is requested, and any other id is ignored.
     */
    private boolean onChannelNameChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Handles local field 1, which executeBindings registers as the loading LiveData, and marks
     * bit 2.
     */
    private boolean onLiveChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Local field 2 is the playback error LiveData, and it marks bit 4.
     */
    private boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Local field 3 is the hidden-state LiveData, and it marks bit 8.
     */
    private boolean onBusyChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Local field 4 is the controls-visible LiveData, and it marks bit 16.
     */
    private boolean onPlayingChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Local field 5 is the playback-ready LiveData, and it marks bit 32.
     */
    private boolean onFavoriteChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the first argument of each updateLiveDataRegistration call in
        // executeBindings. An unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChannelNameChanged((LiveData) object, fieldId);
            case 1:
                return onLiveChanged((LiveData) object, fieldId);
            case 2:
                return onLoadingChanged((LiveData) object, fieldId);
            case 3:
                return onBusyChanged((LiveData) object, fieldId);
            case 4:
                return onPlayingChanged((LiveData) object, fieldId);
            case 5:
                return onFavoriteChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Only variable id 4 is accepted. Other ids return false and leave the view model
        // unchanged.
        if (4 != variableId) {
            return false;
        }
        setViewModel((IptvViewModel) variableValue);
        return true;
    }

    @Override
    public void setViewModel(@Nullable IptvViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // All six masks in executeBindings include bit 64, so a new model makes every LiveData
            // be re-read and its observer moved to the new model's LiveData.
            this.mDirtyFlags |= 64;
        }
        // Notifies listeners of variable id 4 before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int loadingVisibility;
        int errorVisibility;
        String messageValue;
        int playbackVisibility;
        int controlsVisibility;
        int busyVisibility;
        int infoVisibility;
        long dirtyFlags;
        // The bits are copied and reset under the lock. A change that arrives during this pass
        // then sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IptvViewModel model = this.viewModel;
        // 255 covers all eight bits. If none is set, every value keeps its default, and every
        // guarded write below is skipped as well.
        if ((255 & dirtyFlags) != 0) {
            // 193 is 128|64|1, so a full refresh, a new view model or a message change re-reads
            // the message.
            if ((dirtyFlags & 193) != 0) {
                LiveData<String> message = model != null ? model.getPlaybackMessage() : null;
                // Registering again on each pass keeps local field 0 observing the current model's
                // message LiveData.
                updateLiveDataRegistration(0, message);
                if (message != null) {
                    messageValue = message.getValue();
                } else {
                    messageValue = null;
                }
            } else {
                messageValue = null;
            }
            if ((dirtyFlags & 194) != 0) {
                LiveData<Boolean> loading = model != null ? model.getLoading() : null;
                updateLiveDataRegistration(1, loading);
                // safeUnbox turns a null LiveData or null value into false. With true, errorFrame
                // gets 0 (VISIBLE) and loadingView gets 4 (INVISIBLE). With false, errorFrame gets
                // 8 (GONE) and loadingView gets 0.
                boolean loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 194) != 0) {
                    if (loadingValue) {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 16384;
                    }
                }
                errorVisibility = loadingValue ? 0 : 8;
                loadingVisibility = loadingValue ? 4 : 0;
            } else {
                errorVisibility = 0;
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 196) != 0) {
                LiveData<Boolean> error = model != null ? model.getPlaybackError() : null;
                updateLiveDataRegistration(2, error);
                boolean errorValue = ViewDataBinding.safeUnbox(error != null ? error.getValue() : null);
                if ((dirtyFlags & 196) != 0) {
                    if (errorValue) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                // A true playback error shows playbackFrame with 0, and false or a missing value
                // hides it with 8 (GONE).
                playbackVisibility = errorValue ? 0 : 8;
            } else {
                playbackVisibility = 0;
            }
            if ((dirtyFlags & 200) != 0) {
                LiveData<Boolean> stateHidden = model != null ? model.getStateHidden() : null;
                updateLiveDataRegistration(3, stateHidden);
                boolean stateHiddenValue = ViewDataBinding.safeUnbox(stateHidden != null ? stateHidden.getValue() : null);
                if ((dirtyFlags & 200) != 0) {
                    if (stateHiddenValue) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // busyView is VISIBLE when the hidden-state value is true and INVISIBLE (4)
                // otherwise, so it keeps its space in the layout.
                busyVisibility = stateHiddenValue ? 0 : 4;
            } else {
                busyVisibility = 0;
            }
            if ((dirtyFlags & 208) != 0) {
                LiveData<Boolean> controls = model != null ? model.getControlsVisible() : null;
                updateLiveDataRegistration(4, controls);
                boolean controlsValue = ViewDataBinding.safeUnbox(controls != null ? controls.getValue() : null);
                if ((dirtyFlags & 208) != 0) {
                    if (controlsValue) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                // This value is applied to loadingFrame below: true gives 0 (VISIBLE) and false
                // gives 8 (GONE).
                controlsVisibility = controlsValue ? 0 : 8;
            } else {
                controlsVisibility = 0;
            }
            if ((dirtyFlags & 224) != 0) {
                LiveData<Boolean> ready = model != null ? model.getPlaybackReady() : null;
                updateLiveDataRegistration(5, ready);
                boolean readyValue = ViewDataBinding.safeUnbox(ready != null ? ready.getValue() : null);
                if ((dirtyFlags & 224) != 0) {
                    if (readyValue) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                // infoPanel is shown only when playback-ready is true.
                infoVisibility = readyValue ? 0 : 8;
            } else {
                infoVisibility = 0;
            }
        } else {
            errorVisibility = 0;
            loadingVisibility = 0;
            messageValue = null;
            playbackVisibility = 0;
            controlsVisibility = 0;
            busyVisibility = 0;
            infoVisibility = 0;
        }
        // Each write is guarded by the same mask used to compute its value. A view is touched only
        // when its source, the view model or a full refresh changed.
        if ((dirtyFlags & 194) != 0) {
            this.errorFrame.setVisibility(errorVisibility);
            this.loadingView.setVisibility(loadingVisibility);
        }
        // Tests bit 128 alone, so the ic_logo drawable is loaded only after invalidateAll and not
        // when the view model changes.
        if ((dirtyFlags & 128) != 0) {
            TvViewBindings.loadLogo(this.logoImage, AppCompatResources.getDrawable(this.logoImage.getContext(), R.drawable.ic_logo));
        }
        if ((dirtyFlags & 208) != 0) {
            this.loadingFrame.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 196) != 0) {
            this.playbackFrame.setVisibility(playbackVisibility);
        }
        if ((224 & dirtyFlags) != 0) {
            this.infoPanel.setVisibility(infoVisibility);
        }
        if ((193 & dirtyFlags) != 0) {
            // With no view model or no message value, null is passed to
            // TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.channelNameText, messageValue);
        }
        if ((dirtyFlags & 200) != 0) {
            this.busyView.setVisibility(busyVisibility);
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
            // Assigning 128 drops any pending bits, but every mask contains 128, so the next pass
            // recomputes all views.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }
}
