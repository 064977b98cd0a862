/*
 * Fills one channel entry from an IptvViewModel: channel name, current and next program lines, EPG
 * text, progress text, channel number, logo, favourite icon and a formatted channel name.
 * setViewModel and the LiveData callbacks routed through onFieldChange set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-reads and re-registers
 * only the LiveData whose masks match, and writes only the affected views. Each LiveData has a
 * fixed observer slot from 0 to 7, and the slot passed to updateLiveDataRegistration must match
 * the onFieldChange case that sets its bit.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.livedata.ChannelItem;
import com.belmetra.longanone.ui.common.item.ChannelListItem;

public class IptvChannelBinding3 extends IptvChannelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the progress bar is looked up through this id table, at slot 10; the other views
        // are located by mapBindings without it.
        sViewsWithIds.put(R.id.program_progress, 10);
    }

    /**
     * Views held only by this class, not by the base class; each one receives one expression
     * result in executeBindings.
     */
    private final FrameLayout rootFrame;
    private final TextView progressText;
    private final TextView nameText;
    private final TextView numberText;
    private final TextView epgText;
    private final AppCompatImageView favIcon;
    private final TextView channelText;

    public IptvChannelBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(IptvChannelBinding3.class, 1117553129), sIncludes, sViewsWithIds));
    }

    private IptvChannelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the four views shared with the base class first, because the super call must
        // finish before this class's own fields are assigned.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -930197473),
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -930197473)],
                (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -800161343)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -936900048)],
                (NumberProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -970481467)]);
        // Each bound view's tag is cleared after mapping, which frees it for other use.
        this.nextProgramText.setTag(null);
        this.channelLogo.setTag(null);
        this.rootFrame = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -793950689)];
        this.rootFrame.setTag(null);
        this.progressText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -894441732)];
        this.progressText.setTag(null);
        this.nameText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -772475926)];
        this.nameText.setTag(null);
        this.numberText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -764762397)];
        this.numberText.setTag(null);
        this.epgText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -839114538)];
        this.epgText.setTag(null);
        this.favIcon = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -933729703)];
        this.favIcon.setTag(null);
        this.channelText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding3.class, -1001972934)];
        this.channelText.setTag(null);
        this.currentProgramText.setTag(null);
        setRootTag(root);
        // Sets the invalidateAll bit so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is handled, as the view model; any other id returns false, so the
        // caller knows it was not consumed.
        if (4 == variableId) {
            setViewModel((IptvViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(IptvViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 marks the view model as replaced; every update mask in executeBindings
            // includes it, so a new model refreshes all views.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners on this binding that variable 4 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by observer slot, each slot being one LiveData registered in
        // executeBindings; an unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0: {
                return onChangeChannelName((ChannelListItem) object, fieldId);
            }
            case 1: {
                return onChangeProgramTitle((LiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeEpgText((LiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeChannelSubtitle((LiveData<String>) object, fieldId);
            }
            case 4: {
                return onChangeNextTitle((LiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeChannel((LiveData<TvChannel>) object, fieldId);
            }
            case 6: {
                return onChangeProgress((ChannelItem) object, fieldId);
            }
            case 7: {
                return onChangeNextSubtitle((LiveData<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    private boolean onChangeChannelName(ChannelListItem viewModelChannelName, int fieldId) {
        // Field id 0 means the whole value changed; only then is bit 0x1 set and true returned,
        // which makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 1, the program title, using bit 0x2.
     */
    private boolean onChangeProgramTitle(LiveData<String> viewModelProgramTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpgText(LiveData<String> viewModelEpgText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 3, the program time, using bit 0x8; it shares the current program line
     * with slot 1.
     */
    private boolean onChangeChannelSubtitle(LiveData<String> viewModelChannelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextTitle(LiveData<String> viewModelNextTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the playing channel, sets bit 0x20, which refreshes logo, number, favourite icon and
     * channel text together.
     */
    private boolean onChangeChannel(LiveData<TvChannel> viewModelChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ChannelItem viewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextSubtitle(LiveData<String> viewModelNextSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        IptvViewModel viewModel = this.viewModel;
        String nameTextString;
        TvChannel channelGetValue;
        String channelLogoUrl;
        String numberString;
        String progressString;
        String programString;
        int favIconVisibility;
        String nextProgramString;
        String epgTextString;
        // 0x3ff covers flags 0 to 9; when none is set, no value is read, every local stays null
        // and no view is written.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // 0x301 combines the name bit, the view model bit and the invalidateAll bit. For
            // example, a name change alone (0x1) matches this block and the nameText write, but no
            // other mask, so only nameText is rewritten.
            if ((dirtyFlags & 0x301L) != 0L) {
                ChannelListItem channelName = viewModel != null ? viewModel.getChannelName() : null;
                // Re-registers slot 0 on the current LiveData, which also moves the observer when
                // the model was replaced; a null model leaves the slot unregistered.
                updateLiveDataRegistration(0, channelName);
                nameTextString = channelName != null ? channelName.getValue() : null;
            } else {
                nameTextString = null;
            }
            // A change to either the time (0x8) or the title (0x2) rebuilds the combined line, so
            // both values are read together.
            if ((dirtyFlags & 0x30aL) != 0L) {
                LiveData<String> programTitle = viewModel != null ? viewModel.getEpgTitle() : null;
                LiveData<String> channelSubtitle = viewModel != null ? viewModel.getEpgTime() : null;
                updateLiveDataRegistration(1, programTitle);
                updateLiveDataRegistration(3, channelSubtitle);
                String programTitleString = programTitle != null ? programTitle.getValue() : null;
                // Joins time and title with two spaces: for example "20:00" and "News" give "20:00
                // News". A null part is concatenated as the text null.
                String channelSubtitlePrefix = (channelSubtitle != null ? channelSubtitle.getValue() : null) + "  ";
                programString = channelSubtitlePrefix + programTitleString;
            } else {
                programString = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData<String> epgText = viewModel != null ? viewModel.getEpgText() : null;
                updateLiveDataRegistration(2, epgText);
                epgTextString = epgText != null ? epgText.getValue() : null;
            } else {
                epgTextString = null;
            }
            // 0x390 is the next-program pair, next title (0x10) and next time (0x80), built the
            // same way as the current program line.
            if ((dirtyFlags & 0x390L) != 0L) {
                LiveData<String> nextTitle = viewModel != null ? viewModel.getNextEpgTitle() : null;
                LiveData<String> nextSubtitle = viewModel != null ? viewModel.getNextEpgTime() : null;
                updateLiveDataRegistration(4, nextTitle);
                updateLiveDataRegistration(7, nextSubtitle);
                String nextTitleString = nextTitle != null ? nextTitle.getValue() : null;
                String nextSubtitlePrefix = (nextSubtitle != null ? nextSubtitle.getValue() : null) + "  ";
                nextProgramString = nextSubtitlePrefix + nextTitleString;
            } else {
                nextProgramString = null;
            }
            long channelFlags = dirtyFlags & 0x320L;
            if (channelFlags != 0L) {
                LiveData<TvChannel> channel = viewModel != null ? viewModel.getPlayingChannel() : null;
                updateLiveDataRegistration(5, channel);
                channelGetValue = channel != null ? channel.getValue() : null;
                int channelNumber;
                boolean channelIsFav;
                // Without a channel value, the number becomes "0", the logo URL stays null and the
                // favourite icon is hidden.
                if (channelGetValue != null) {
                    channelNumber = channelGetValue.number;
                    channelIsFav = channelGetValue.isFav;
                    channelLogoUrl = channelGetValue.logo;
                } else {
                    channelNumber = 0;
                    channelLogoUrl = null;
                    channelIsFav = false;
                }
                if (channelFlags != 0L) {
                    // Records in the local flags which branch of the favourite visibility choice
                    // was taken: 0x800 for a favourite, 0x400 otherwise.
                    dirtyFlags |= channelIsFav ? 0x800L : 0x400L;
                }
                numberString = String.valueOf(channelNumber);
                // For example, a channel with number 7 and isFav true gives the text "7" and
                // View.VISIBLE.
                favIconVisibility = channelIsFav ? View.VISIBLE : View.GONE;
            } else {
                numberString = null;
                channelGetValue = null;
                channelLogoUrl = null;
                // 0 here only fills the local; the icon is written only under mask 0x320, and that
                // mask always takes the branch above.
                favIconVisibility = 0;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ChannelItem progress = viewModel != null ? viewModel.getProgress() : null;
                updateLiveDataRegistration(6, progress);
                // The progress holder's value is a ChannelInfo whose text is shown; a missing
                // holder or value leaves the text null.
                ChannelItem.ChannelInfo progressGetValue = progress != null ? progress.getValue() : null;
                progressString = progressGetValue != null ? progressGetValue.getText() : null;
            } else {
                progressString = null;
            }
        } else {
            progressString = null;
            nameTextString = null;
            epgTextString = null;
            numberString = null;
            favIconVisibility = 0;
            nextProgramString = null;
            channelGetValue = null;
            programString = null;
            channelLogoUrl = null;
        }
        // Each view is written only when its mask matches, so a null from a skipped block never
        // reaches a view.
        if ((dirtyFlags & 0x390L) != 0L) {
            TextViewBindingAdapter.setText(this.nextProgramText, nextProgramString);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // The channel mask drives four views at once; the formatted name receives the whole
            // TvChannel rather than a string.
            TvViewBindings.loadLiveIcon(this.channelLogo, channelLogoUrl);
            TextViewBindingAdapter.setText(this.numberText, numberString);
            this.favIcon.setVisibility(favIconVisibility);
            TvViewBindings.bindChannelNameHtml(this.channelText, channelGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            TextViewBindingAdapter.setText(this.progressText, progressString);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, nameTextString);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            TextViewBindingAdapter.setText(this.epgText, epgTextString);
        }
        if ((dirtyFlags & 0x30aL) != 0L) {
            TextViewBindingAdapter.setText(this.currentProgramText, programString);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.channelName
        flag 1 (0x2L): viewModel.programTitle
        flag 2 (0x4L): viewModel.epgText
        flag 3 (0x8L): viewModel.channelSubtitle
        flag 4 (0x10L): viewModel.nextTitle
        flag 5 (0x20L): viewModel.channel
        flag 6 (0x40L): viewModel.progress
        flag 7 (0x80L): viewModel.nextSubtitle
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidateAll
        flag 10 (0x400L): viewModel.channel.isFav ? VISIBLE : GONE, false branch
        flag 11 (0x800L): viewModel.channel.isFav ? VISIBLE : GONE, true branch
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x200, which every mask in executeBindings
                // contains, so the next pass refreshes every view and re-registers all eight
                // slots.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

}
