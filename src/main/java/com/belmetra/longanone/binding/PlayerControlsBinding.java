/*
 * Binds a player control bar to a PlayerViewModel. Four LiveData values (position, visibility of
 * extra controls, duration and whether playback runs) drive two time labels, the visibility of two
 * extra controls and the play/pause icon, and a click on the play/pause frame toggles playback.
 * Setting the view model or a LiveData change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under a lock, re-reads and re-registers only the
 * LiveData whose bits are set, and applies the results. The private constructor pulls every view
 * from the mapped bindings array and ends with invalidateAll, so the first pass sets everything.
 */
package com.belmetra.longanone.binding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.generated.callback.BindingClickListener;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class PlayerControlsBinding extends PlayerControllerBarBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /** Cache the sparse array of view ids used by the layout. */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.backward_btn, 8);
        sViewsWithIds.put(R.id.forward_btn, 9);
    }

    public PlayerControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent ,root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(PlayerControlsBinding.class, 665245446), sIncludes, sViewsWithIds));
    }
    // views
    private final TextView durationText;
    /**
     * Shows the playback position as formatted by TvViewBindings.bindDuration, and durationText
     * shows the total length the same way.
     */
    private final TextView elapsedText;
    private final LinearLayout containerLayout;
    private final AppCompatImageView playPauseButton;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // dirty flag 数量最多为64
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId , Object object , int fieldId) {
        // Dirty bits: 0x1 position, 0x2 visibility, 0x4 duration, 0x8 playing, 0x10 view model,
        // 0x20 full invalidate; localFieldId matches the slot passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onPositionChanged((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onDurationChanged((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onPlayingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int id ,Object variable) {
        boolean variableSet = true;
        // 4 is the id of the view model variable; any other id returns false.
        if (4 == id) {
            setViewModel((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every apply mask, so a new view model makes all four LiveData be
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Lets anything observing this binding learn that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId,android.view.View callbackArg){
        final PlayerViewModel viewModel = this.mViewModel;
        boolean apply = viewModel != null;
        if (apply) {
            // The view model is read once into a local, so the null check and the call see the
            // same object; sourceId is not used.
            viewModel.togglePlayback();
        }
    }


    @Override
    protected void executeBindings(){
        // 临时储存dirtyFlag
        long dirtyFlags = 0;
        synchronized(this) {
            // 储存dirtyFlag，之后将dirtyFlag清零
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PlayerViewModel viewModel = this.mViewModel;
        // 临时储存从liveData中取出的值
        long positionValue = 0L;
        long durationValue = 0L;
        int controlsVisibility = 0;
        Drawable playPauseDrawable = null;
        // 如果有数据发生变化
        if ((dirtyFlags & 63L) != 0) {
            // 播放位置
            if ((dirtyFlags & 49L) != 0) {
                // Mask 49 is 0x20|0x10|0x1; with a null view model positionData is null and
                // safeUnbox yields 0.
                LiveData<Long> positionData = viewModel != null ? viewModel.getPosition() : null;
                // Registers positionData under slot 0, so its changes reach onFieldChange as
                // localFieldId 0.
                updateLiveDataRegistration(0, positionData);
                positionValue = ViewDataBinding.safeUnbox(positionData != null ? positionData.getValue() : null);
            }
            // 附加控件是否可见
            if ((dirtyFlags & 50L) != 0) {
                // Mask 50 is 0x20|0x10|0x2; a null view model or null value unboxes to false and
                // hides the extra controls.
                LiveData<Boolean> visibleData = viewModel != null ? viewModel.getNextVisible() : null;
                updateLiveDataRegistration(1, visibleData);
                boolean visible = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : null);
                if ((dirtyFlags & 50L) != 0) {
                    if (visible) {
                        dirtyFlags |= 512L;
                    }
                    else {
                        dirtyFlags |= 256L;
                    }
                }
                // GONE rather than INVISIBLE, so hidden controls also give up their layout space.
                controlsVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // 总时长
            if ((dirtyFlags & 52L) != 0) {
                // Mask 52 is 0x20|0x10|0x4, read the same way as position.
                LiveData<Long> durationData = viewModel != null ? viewModel.getDuration() : null;
                updateLiveDataRegistration(2, durationData);
                durationValue = ViewDataBinding.safeUnbox(durationData != null ? durationData.getValue() : null);
            }
            // 播放/暂停状态
            if ((dirtyFlags & 56L) != 0) {
                // Mask 56 is 0x20|0x10|0x8; a missing value counts as not playing.
                LiveData<Boolean> playingData = viewModel != null ? viewModel.getPlaying() : null;
                updateLiveDataRegistration(3, playingData);
                boolean playing = ViewDataBinding.safeUnbox(playingData != null ? playingData.getValue() : null);
                if ((dirtyFlags & 56L) != 0) {
                    if (playing) {
                        dirtyFlags |= 128L;
                    }
                    else {
                        dirtyFlags |= 64L;
                    }
                }
                // The pause icon shows while playing and the play icon otherwise, each resolved
                // through the button's context.
                playPauseDrawable = playing ? AppCompatResources.getDrawable(this.playPauseButton.getContext(), R.drawable.ic_pause_n) : AppCompatResources.getDrawable(this.playPauseButton.getContext(), R.drawable.ic_play_n);
            }
        }
        if ((dirtyFlags & 56L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, playPauseDrawable);
        }
        if ((dirtyFlags & 49L) != 0) {
            // Example: a lone position change gives dirtyFlags 0x1, which passes 49 but not 50, 52
            // or 56, so only elapsedText is rebound.
            TvViewBindings.bindDuration(this.elapsedText, positionValue);
        }
        if ((dirtyFlags & 52L) != 0) {
            TvViewBindings.bindDuration(this.durationText, durationValue);
        }
        if ((dirtyFlags & 50L) != 0) {
            // Both extra controls come from the base class and always share one visibility.
            this.extraControlFirst.setVisibility(controlsVisibility);
            this.extraControlSecond.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 32L) != 0) {
            // The listener never changes, so it is attached only on a full invalidate (0x20),
            // which the constructor triggers.
            this.playPauseFrame.setOnClickListener(clickListener);
        }
    }

    /**
     * Marks the bindings dirty and schedules them to be executed again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is the bit that every apply mask contains, so the next pass recomputes every
            // value and reattaches the click listener.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Indicates whether there are bindings still waiting to be executed.
     *
     * @return true if some dirty flag is set, false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from creation, because mDirtyFlags starts at -1, until the first
            // executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    private PlayerControlsBinding(@NonNull DataBindingComponent bindingComponent , @NonNull View root , @NonNull Object[] bindings) {
        super(
                bindingComponent ,
                root ,
                DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1217070081) ,
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1382505157)] ,
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1389207732)] ,
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1217070081)] ,
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1224783610)] ,
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1346749416)] ,
                (ProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1454280618)]
       );
        this.containerLayout = (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1246258373)];
        // Each mapped view has its binding tag cleared once it is held in a field.
        containerLayout.setTag(null);
        this.playPauseButton = (androidx.appcompat.widget.AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1252469027)];
        this.playPauseButton.setTag(null);
        this.elapsedText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1291422222)];
        this.elapsedText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1386037387)];
        this.durationText.setTag(null);
        this.extraControlFirst.setTag(null);
        this.playPauseFrame.setTag(null);
        this.extraControlSecond.setTag(null);
        setRootTag(root);
        // The listener forwards clicks to onClick with this source id.
        this.clickListener = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(PlayerControlsBinding.class, -1346749416));
    invalidateAll();
    }

    private boolean onPositionChanged(androidx.lifecycle.LiveData<java.lang.Long> datasource, int id) {
        // Only fieldId 0, a change of the LiveData value itself, sets bit 0x1; any other id is
        // reported as unhandled. The three handlers below do the same for bits 0x2, 0x4 and 0x8.
        switch (id) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> datasource, int id) {
        switch (id) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDurationChanged(androidx.lifecycle.LiveData<java.lang.Long> datasource, int id) {
        switch (id) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> datasource, int id) {
        switch (id) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
