/*
 * Binds one TvChannel to a channel row. setChannel stores the channel and marks it dirty, and
 * executeBindings then copies its playing, favourite and DVR state, its logo, its name and its
 * current programme title into the row's views. Two dirty bits drive this: 0x1 for a new channel
 * and 0x2 for invalidateAll. The constructor calls invalidateAll, so the row gets a first pass
 * even before any channel arrives. Both bits share one path, so any change redraws every view of
 * the row.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.stalker_pure.R;

public class ChannelItemBinding extends ChannelItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new channel and bit 0x2 a full invalidation. The value -1 keeps the binding
     * pending until the constructor's invalidateAll sets it to exactly 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout itemRoot;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView epgText;

    public ChannelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(ChannelItemBinding.class, 609527039), sIncludes, sViewsWithIds));
    }
    private ChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding.class, -1301976784)
            ,(AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding.class, -1347140633)]
            ,(AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding.class, -1402467827)]
            ,(AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding.class, -1272788492)]
            );
        // Clears the tags that mapBindings used to locate each bound view, here and for the views
        // below, so those tags are free for other code.
        this.dvrIcon.setTag(null);
        this.liveIcon.setTag(null);
        this.favIcon.setTag(null);
        this.itemRoot = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding.class, -1301976784)];
        this.itemRoot.setTag(null);
        this.nameText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding.class, -1280502021)];
        this.nameText.setTag(null);
        this.epgText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding.class, -1308187438)];
        this.epgText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the same id that setChannel reports through notifyPropertyChanged.
            // Any other id leaves the binding untouched and returns false.
            if (2 == variableId) {
                    setChannel((TvChannel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Accepts null. executeBindings then treats every flag as false and the title as null, so the
     * row shows the not-playing colours, hides the favourite icon and makes the DVR icon
     * invisible.
     */
    public void setChannel(@Nullable TvChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and schedules its own pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int channelHasDvrViewVISIBLEViewINVISIBLE = 0;
        java.lang.String channelCurrentEpgTitle = null;
        int channelIsPlayingEpgTextColor = 0;
        java.lang.String channelLogo = null;
        int channelIsPlayingNameTextColor = 0;
        int channelIsFavViewVISIBLEViewGONE = 0;
        TvEpg channelCurrentEpg = null;
        boolean channelIsPlaying = false;
        boolean channelHasDvr = false;
        boolean channelIsFav = false;
        TvChannel channel = mChannel;

        // Either bit (mask 0x3) recomputes every value. A null channel skips the field reads and
        // keeps the defaults declared above.
        if ((dirtyFlags & 0x3L) != 0) {


            if (channel != null) {
                // read Channel.currentEpg
                channelCurrentEpg = channel.currentEpg;
                // read Channel.isPlaying
                channelIsPlaying = channel.isPlaying;
                // read Channel.isFav
                channelIsFav = channel.isFav;
                // read Channel.hasDvr
                channelHasDvr = channel.hasDvr;
                // read Channel.logo
                channelLogo = channel.logo;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x200 record which side of each condition was taken, but only in the
                // local copy. Every view update below tests just 0x3.
                if(channelIsPlaying) {
                        dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(channelIsFav) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(channelHasDvr) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // The programme title stays null when the channel or its current programme is
                // null, and setText below then writes null into epgText.
                if (channelCurrentEpg != null) {
                    // read Channel.currentEpg.title
                    channelCurrentEpgTitle = channelCurrentEpg.title;
                }

                // read Channel.isPlaying ? @color/color_green : @color/white_a80
                channelIsPlayingEpgTextColor = ((channelIsPlaying) ? (ViewDataBinding.getColorFromResource(epgText, R.color.color_green)) : (ViewDataBinding.getColorFromResource(epgText, R.color.white_a80)));
                // read Channel.isPlaying ? @color/color_green : @color/white_normal
                channelIsPlayingNameTextColor = ((channelIsPlaying) ? (ViewDataBinding.getColorFromResource(nameText, R.color.color_green)) : (ViewDataBinding.getColorFromResource(nameText, R.color.white_normal)));

                // read Channel.isFav ? View.VISIBLE : View.GONE
                channelIsFavViewVISIBLEViewGONE = ((channelIsFav) ? (View.VISIBLE) : (View.GONE));
                // read Channel.hasDvr ? View.VISIBLE : View.INVISIBLE
                channelHasDvrViewVISIBLEViewINVISIBLE = ((channelHasDvr) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // For example, a channel with isPlaying true, isFav false and hasDvr true gets green name
        // and programme text, a GONE favourite icon and a VISIBLE DVR icon. With isPlaying false,
        // the name uses white_normal and the programme text uses white_a80.
        if ((dirtyFlags & 0x3L) != 0) {

            this.dvrIcon.setVisibility(channelHasDvrViewVISIBLEViewINVISIBLE);
            // The logo and the whole channel go to TvViewBindings helpers, which load the icon and
            // fill the name. A null channel passes a null logo and a null channel to them.
            TvViewBindings.loadLiveIcon(this.liveIcon, channelLogo);
            this.favIcon.setVisibility(channelIsFavViewVISIBLEViewGONE);
            this.nameText.setTextColor(channelIsPlayingNameTextColor);
            TvViewBindings.bindChannelName(this.nameText, channel);
            this.epgText.setTextColor(channelIsPlayingEpgTextColor);
            TextViewBindingAdapter.setText(this.epgText, channelCurrentEpgTitle);
        }
    }
}
