/*
 * Fills one channel row from mChannel whenever a rebind runs after setChannel or invalidateAll.
 * setChannel keeps the channel and ORs bit 0x1 into mDirtyFlags, and invalidateAll replaces the
 * flags with 0x2. executeBindings copies and clears the flags under the lock, then rebuilds every
 * view only when one of those two bits is set. Inside executeBindings, higher bits are set on the
 * local copy to record which branch each condition took, and only bits 0x4 and 0x40 gate later
 * reads of the EPG description. hasPendingBindings reports any nonzero flag.
 */
package com.belmetra.longanone.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Binds one TvChannel to a channel list row: logo, DVR and favourite icons, a highlighted
 * background and name colour while playing, and the current EPG description. No field of the
 * channel is observed. Changes made inside the same TvChannel object appear only after setChannel
 * or invalidateAll.
 */
public class ChannelItemBinding2 extends ChannelItemBindingBase {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The program_progress view is found by its id alone and stored by mapBindings in slot 7 of
     * the bindings array.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.program_progress, 7);
    }

    /**
     * Shows the current EPG description, or the no_information string when there is none.
     */
    private final TextView description;
    private final TextView numberText;
    private final TextView nameText;
    // views
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll narrows it
     * to 0x2; every write, and the read-and-clear in executeBindings, locks this object.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns the views indexed by slot, and the private
     * constructor unpacks that array.
     */
    public ChannelItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        DataBinderLayoutIdLoader.getBindingId(ChannelItemBinding2.class, 678293507),
                        INCLUDES,
                        VIEW_ID_MAP));
    }

    /**
     * Each slot index comes from DataBinderLayoutIdLoader, so the cast at each index must match
     * the view mapBindings stored there, or construction throws ClassCastException.
     */
    private ChannelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1233210314),
                (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1204022022)],
                (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1211735551)],
                (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1239420968)],
                (NumberProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1441232559)]);
        // Clears the binding tags mapBindings used to locate these views.
        dvrIcon.setTag(null);
        logoView.setTag(null);
        favIcon.setTag(null);

        rootLayout = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1233210314)];
        rootLayout.setTag(null);
        numberText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1333701357)];
        numberText.setTag(null);
        nameText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1278374163)];
        nameText.setTag(null);
        description = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ChannelItemBinding2.class, -1372989328)];
        description.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind with flag 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only variable id 2 is accepted and sent to setChannel; any other id returns false and
     * changes nothing, and a non-TvChannel passed for id 2 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setChannel((TvChannel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before bit 0x1 is raised, so the rebind scheduled by requestRebind sees
     * the new reference; null is allowed and binds the defaults set up in executeBindings.
     */
    public void setChannel(TvChannel Channel) {
        this.mChannel = Channel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of this binding that variable 2, the channel, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read-and-clear under the lock: a setChannel that arrives after this point sets a fresh
        // bit and schedules another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null channel binds: not playing, no DVR, not favourite, no
        // logo and no EPG.
        Drawable rootLayoutDrawable = null;
        TvChannel channel = mChannel;
        int dvrIconVisibility = 0;
        java.lang.String descriptionViewString1 = null;
        java.lang.String channelLogo = null;
        TvEpg channelCurrentEpg = null;
        String descriptionViewString = null;
        boolean descriptionViewEpgDescriptionNul = false;
        boolean channelIsPlaying = false;
        boolean channelHasDvr = false;
        int nameTextColor = 0;
        boolean channelIsFav = false;
        int favIconVisibility = 0;

        // Either bit 0x1 from setChannel or bit 0x2 from invalidateAll triggers the full rebuild;
        // with neither set, no view is touched.
        if ((dirtyFlags & 0x3) != 0) {
            if (channel != null) {
                channelIsPlaying = channel.isPlaying;
                channelHasDvr = channel.hasDvr;
                channelLogo = channel.logo;
                channelCurrentEpg = channel.currentEpg;
                channelIsFav = channel.isFav;
            }
            // These bits only mark the chosen branch on the local copy; no later check in this
            // method reads 0x10, 0x20, 0x100, 0x200, 0x400, 0x800, 0x1000 or 0x2000.
            if ((dirtyFlags & 0x3) != 0) {
                if (channelIsPlaying) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (channelHasDvr) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (channelIsFav) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // A playing row gets the selected layer drawable and the lemon green name; any other
            // row gets R.drawable.none and white_normal.
            rootLayoutDrawable = AppCompatResources.getDrawable(rootLayout.getContext(),
                    channelIsPlaying ? R.drawable.layer_channel_list_selected : R.drawable.none);
            nameTextColor =
                    ViewDataBinding.getColorFromResource(nameText, channelIsPlaying ?
                            R.color.lemon_light_green_color :
                            R.color.white_normal);
            dvrIconVisibility =
                    channelHasDvr ? View.VISIBLE : View.GONE;
            // First pass at the no-description test: true only when there is no EPG at all.
            descriptionViewEpgDescriptionNul = channelCurrentEpg == null;
            favIconVisibility =
                    channelIsFav
                            ? View.VISIBLE
                            : View.GONE;
            // Bit 0x4 means an EPG exists and its description must be read; 0x8 means no EPG and
            // is not checked again.
            if ((dirtyFlags & 0x3) != 0) {
                if (descriptionViewEpgDescriptionNul) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
        }

        // Refines the test, so an EPG whose description is null also counts as missing.
        if ((dirtyFlags & 0x4) != 0) {
            if (channelCurrentEpg != null) {
                // read channel.currentEpg.description
                descriptionViewString = channelCurrentEpg.description;
            }
            descriptionViewEpgDescriptionNul = (descriptionViewString) == null;
        }
        // Bit 0x40 means a description exists and is read again below; 0x80 means the placeholder
        // text is used.
        if ((dirtyFlags & 0x3) != 0) {
            // true when there is no EPG or it has no description
            if ((dirtyFlags & 0x3) != 0) {
                if (descriptionViewEpgDescriptionNul) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x40) != 0) {
            // read channel.currentEpg.description
            descriptionViewString1 = ((channelCurrentEpg != null) ? channelCurrentEpg.description : null);
        }
        // Example: an EPG with description "News" sets 0x4 and then 0x40, so the text is "News";
        // no EPG, or an EPG with a null description, sets 0x80 and the text becomes
        // R.string.no_information.
        if ((dirtyFlags & 0x3) != 0) {
            descriptionViewString = ((descriptionViewEpgDescriptionNul) ? description.getResources()
                    .getString(R.string.no_information) : descriptionViewString1);
        }

        // All views are written together, so any channel change redraws the whole row; the channel
        // itself, even when null, goes to the TvViewBindings helpers for the number and the HTML
        // name.
        if ((dirtyFlags & 0x3) != 0) {
            dvrIcon.setVisibility(dvrIconVisibility);
            TvViewBindings.loadLiveIcon(logoView, channelLogo);
            favIcon.setVisibility(favIconVisibility);
            ViewBindingAdapter.setBackground(rootLayout, rootLayoutDrawable);
            TvViewBindings.bindChannelNumber(numberText, channel);
            nameText.setTextColor(nameTextColor);
            TvViewBindings.bindChannelNameHtml(nameText, channel);
            TextViewBindingAdapter.setText(description, descriptionViewString);
        }
    }

    /**
     * True while any flag bit is unconsumed; only executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags instead of ORing, so a pending 0x1 from setChannel is dropped, but 0x2
     * drives the same full rebuild.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
