/*
 * Binds the season and episode lists of a VOD player to a VodPlayerViewModel and shows a progress
 * bar for each list while its loading LiveData is true. mDirtyFlags tracks the seasons-loading
 * LiveData (0x1), the episodes-loading LiveData (0x2), a new view model (0x4) and a full
 * invalidation (0x8). setViewModel, invalidateAll and onFieldChange set these bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, re-reads and re-registers only
 * the LiveData whose mask is hit (0xd for seasons, 0xe for episodes), and sets the matching
 * progress bar's visibility.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.lifecycle.LiveData;

import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class VodEpisodeBinding extends VodEpisodeBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The season and episode lists are found by id and sit in slots 3 and 4 of the bindings
        // array.
        sViewsWithIds.put(R.id.season_list, 3);
        sViewsWithIds.put(R.id.episode_list, 4);
    }
    private final androidx.core.widget.ContentLoadingProgressBar seasonProgress;
    private final androidx.core.widget.ContentLoadingProgressBar episodeProgress;

    /**
     * Starting at -1 sets every bit, so the binding reports pending work until the first pass.
     */
    private long mDirtyFlags = -1L;

    public VodEpisodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(VodEpisodeBinding.class, -89709032), sIncludes, sViewsWithIds));
    }
    private VodEpisodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodEpisodeBinding.class, -1979738093)
            , (eightbitlab.com.blurview.BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodEpisodeBinding.class, -2001212856)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodEpisodeBinding.class, -1972024564)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodEpisodeBinding.class, -2007423510)]
            );
        // Clears the tags that mapBindings used, once each view is held in a field.
        this.blurView.setTag(null);
        this.seasonProgress = (androidx.core.widget.ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(VodEpisodeBinding.class, -2101703899)];
        this.seasonProgress.setTag(null);
        this.episodeProgress = (androidx.core.widget.ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(VodEpisodeBinding.class, -1979738093)];
        this.episodeProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 8 & 0xd and 8 & 0xe are both nonzero, so a full invalidation updates both progress
            // bars.
            mDirtyFlags = 8L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((VodPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(VodPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the seasons-loading LiveData and slot 1 the episodes-loading one, as
        // registered in executeBindings. In each handler only a fieldId of 0 marks a bit.
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onSecondFlagChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFlagChanged(LiveData<Boolean> ViewModelFirstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFlagChanged(LiveData<Boolean> ViewModelSecondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelFirstFlag = null;
        int episodeProgressVisibility = 0;
        Boolean viewModelFirstFlagGetValue = null;
        boolean viewModelFirstFlagValue = false;
        int seasonProgressVisibility = 0;
        VodPlayerViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelSecondFlag = null;
        Boolean viewModelSecondFlagGetValue = null;
        boolean viewModelSecondFlagValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelFirstFlag = viewModel.getSeasonsLoading();
                        }
                        // A null view model registers null in slot 0, which drops the observer,
                        // and the flag then unboxes to false.
                        updateLiveDataRegistration(0, viewModelFirstFlag);


                        if (viewModelFirstFlag != null) {
                            viewModelFirstFlagGetValue = viewModelFirstFlag.getValue();
                        }


                        // safeUnbox maps null to false, so an unset value hides the seasons
                        // progress bar.
                        viewModelFirstFlagValue = safeUnbox(viewModelFirstFlagGetValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelFirstFlagValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // Example: seasons loading true gives VISIBLE, while false or null gives
                        // GONE.
                        seasonProgressVisibility = ((viewModelFirstFlagValue) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelSecondFlag = viewModel.getEpisodesLoading();
                        }
                        updateLiveDataRegistration(1, viewModelSecondFlag);


                        if (viewModelSecondFlag != null) {
                            viewModelSecondFlagGetValue = viewModelSecondFlag.getValue();
                        }


                        viewModelSecondFlagValue = safeUnbox(viewModelSecondFlagGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelSecondFlagValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        episodeProgressVisibility = ((viewModelSecondFlagValue) ? (View.VISIBLE) : (View.GONE));
                }
        }
            // Only the progress bars whose mask was hit are touched, so an episodes-only change
            // (0x2) leaves the seasons bar as it was.
            if ((dirtyFlags & 0xdL) != 0) {
                this.seasonProgress.setVisibility(seasonProgressVisibility);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                this.episodeProgress.setVisibility(episodeProgressVisibility);
            }
    }
}
