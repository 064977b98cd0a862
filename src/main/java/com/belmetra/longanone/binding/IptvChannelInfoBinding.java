/*
 * Redraws each of two TextViews only when its own source changes. setViewModel and setVariable set
 * the replace bit, onFieldChange sets the channel or title bit, and every path schedules a pass
 * through requestRebind. executeBindings takes the bits under the lock, then re-registers and
 * reads each LiveData whose mask matches. LiveData changes reach onFieldChange only while the
 * binding has a lifecycle owner.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Binds iptv_channel_info, the classic channel info bar, to an IptvViewModel: the playing
 * channel's number and name to title and the current programme's title to subtitle. Dirty bits:
 * 0x1 playing channel, 0x2 programme title, 0x4 view model replaced, 0x8 full rebind.
 */
public class IptvChannelInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes decide where mapBindings puts each view in its array, and the constructor
        // reads title and subtitle back from slots 1 and 2.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }
    // views
    @NonNull
    private final TextView channelText;
    @NonNull
    private final TextView programText;
    // variables
    @Nullable
    private IptvViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public IptvChannelInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IptvChannelInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the playing-channel LiveData and 1 for the programme title.
        super(bindingComponent, root, 2);
        this.channelText = (TextView) bindings[1];
        this.programText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks of executeBindings (0xd and 0xe), so a full invalidation
            // refreshes both views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the view model; other ids return false.
        if (4 == variableId) {
            setViewModel((IptvViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable IptvViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is also in both masks, so a new model re-registers both sources and redraws both
            // texts. With null, both sources become null and both views are bound with null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the playing channel, 1 the programme title.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // Example: a new channel value on slot 0 gives 0x1. In the next pass 0x1 & 0xd is
            // nonzero but 0x1 & 0xe is zero, so only the channel text is redrawn.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during the pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IptvViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<TvChannel> channel = viewModel != null ? viewModel.getPlayingChannel() : null;
            // Re-registering slot 0 drops the observer on a previous model's LiveData, so a
            // replaced model stops driving this view; a null source only unregisters.
            updateLiveDataRegistration(0, channel);
            // No channel shows no_information.
            TvViewBindings.bindChannelName(this.channelText, channel != null ? channel.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> title = viewModel != null ? viewModel.getEpgTitle() : null;
            updateLiveDataRegistration(1, title);
            TextViewBindingAdapter.setText(this.programText, title != null ? title.getValue() : null);
        }
    }
}
