/*
 * Binds an EPG panel to an IptvViewModel. The current EPG entry fills a date TextView and the epg
 * view, and three Boolean LiveData flags set the visibility of the arrow icon, the week list, the
 * progress frame and the week selector. Each source has one bit in mDirtyFlags: 0x1 for the EPG,
 * 0x2 for the loading flag, 0x4 for the visibility flag and 0x8 for the empty flag, plus 0x10 for
 * a new view model and 0x20 for a full invalidation. setViewModel, invalidateAll and onFieldChange
 * only set bits and request a rebind. executeBindings re-reads just the LiveData those bits cover
 * and updates only the views whose masks intersect them.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class IptvEpgBinding extends IptvEpgBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, mapped to their slots 7, 8 and 9 in the
     * bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date_layout, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.week_list, 9);
    }
    private final android.widget.FrameLayout dateLayoutFrame;
    private final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    private final android.widget.LinearLayout weekListLayout;
    private final android.widget.FrameLayout progressFrame;
    private final android.widget.TextView dateText;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public IptvEpgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(IptvEpgBinding.class, 1343739997), sIncludes, sViewsWithIds));
    }
    private IptvEpgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -538575530)
            , (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -775786067)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -546289059)]
            , (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -612927671)]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -704010606)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -710713181)]
            );
        // Each tag that mapBindings used to locate a view is cleared once that view is held in a
        // field.
        this.weekSelector.setTag(null);
        this.dateLayoutFrame = (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -567763822)];
        this.dateLayoutFrame.setTag(null);
        this.arrowIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -668254865)];
        this.arrowIcon.setTag(null);
        this.weekListLayout = (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -573974476)];
        this.weekListLayout.setTag(null);
        this.progressFrame = (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -538575530)];
        this.progressFrame.setTag(null);
        this.dateText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvEpgBinding.class, -707542836)];
        this.dateText.setTag(null);
        this.epgView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every bound view gets a value.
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
            // 0x20 lies inside every mask tested in executeBindings (0x31, 0x32, 0x34, 0x38 and
            // 0x3c), so this bit alone refreshes every bound view.
            mDirtyFlags = 32L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((IptvViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IptvViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also inside every mask, so replacing the view model re-reads all four
            // LiveData and re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId matches the slot passed to updateLiveDataRegistration: 0 for the EPG, 1 for the
     * loading flag, 2 for the visibility flag and 3 for the empty flag. A true return asks the
     * base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEpgChanged((LiveData<TvEpg>) object, fieldId);
            case 1 :
                return onLoadingFlagChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onVisibilityFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onEmptyFlagChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEpgChanged(LiveData<TvEpg> ViewModelEpg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingFlagChanged(LiveData<Boolean> ViewModelLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityFlagChanged(LiveData<Boolean> ViewModelVisibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyFlagChanged(LiveData<Boolean> ViewModelEmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock shared with the setters, so bits set while
        // this pass runs are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IptvViewModel viewModel = this.viewModel;
        TvEpg viewModelEpgGetValue = null;
        boolean viewModelEpgGetValueNull = false;
        int arrowIconVisibility = 0;
        LiveData<Boolean> viewModelVisibilityFlag = null;
        Boolean viewModelVisibilityFlagGetValue = null;
        boolean viewModelVisibilityFlagValue = false;
        int weekListLayoutVisibility = 0;
        boolean viewModelEmptyFlagValue = false;
        int progressFrameVisibility = 0;
        String viewModelEpgDescription = null;
        boolean viewModelEpgDescriptionNull = false;
        boolean emptyOrVisibilityFlag = false;
        int weekSelectorVisibility = 0;
        boolean noDescription = false;
        String dateTextValue = null;

        // Each mask combines a source bit with 0x10 and 0x20. 0x31 covers the EPG, 0x32 the
        // loading flag, 0x34 the visibility flag, 0x38 the empty flag, and 0x3c covers both of the
        // last two because the week selector depends on both.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        LiveData<TvEpg> viewModelEpg = null;
                        if (viewModel != null) {
                            viewModelEpg = viewModel.getCurrentEpg();
                        }
                        updateLiveDataRegistration(0, viewModelEpg);

                        if (viewModelEpg != null) {
                            viewModelEpgGetValue = viewModelEpg.getValue();
                        }

                        // Bits 0x80000 and 0x40000 record whether the EPG value is null; further
                        // down, the description is read only when 0x40000 is set.
                        viewModelEpgGetValueNull = (viewModelEpgGetValue) == (null);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelEpgGetValueNull) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        LiveData<Boolean> viewModelLoadingFlag = null;
                        if (viewModel != null) {
                            viewModelLoadingFlag = viewModel.getWeekSelectorLoading();
                        }
                        updateLiveDataRegistration(1, viewModelLoadingFlag);

                        // safeUnbox turns a null Boolean into false, so a missing view model or an
                        // unset value counts as not loading.
                        boolean viewModelLoadingFlagValue = safeUnbox(viewModelLoadingFlag != null ? viewModelLoadingFlag.getValue() : null);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelLoadingFlagValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // While loading, the arrow is INVISIBLE rather than GONE, so it keeps its
                        // space in the layout.
                        arrowIconVisibility = ((viewModelLoadingFlagValue) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            viewModelVisibilityFlag = viewModel.getWeekSelectorVisible();
                        }
                        updateLiveDataRegistration(2, viewModelVisibilityFlag);

                        if (viewModelVisibilityFlag != null) {
                            viewModelVisibilityFlagGetValue = viewModelVisibilityFlag.getValue();
                        }

                        viewModelVisibilityFlagValue = safeUnbox(viewModelVisibilityFlagGetValue);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelVisibilityFlagValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // A true visibility flag shows the week list; false or null removes it
                        // with GONE.
                        weekListLayoutVisibility = ((viewModelVisibilityFlagValue) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x3cL) != 0) {
                        LiveData<Boolean> viewModelEmptyFlag = null;
                        if (viewModel != null) {
                            viewModelEmptyFlag = viewModel.getWeekSelectorLoading();
                        }
                        updateLiveDataRegistration(3, viewModelEmptyFlag);

                        viewModelEmptyFlagValue = safeUnbox(viewModelEmptyFlag != null ? viewModelEmptyFlag.getValue() : null);
                    if((dirtyFlags & 0x3cL) != 0) {
                        if(viewModelEmptyFlagValue) {
                                // 0x100 records that the empty flag is false; the block after this
                                // one uses that bit to decide whether the visibility flag must be
                                // fetched.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelEmptyFlagValue) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    if((dirtyFlags & 0x38L) != 0) {
                        // The progress frame is VISIBLE while the empty flag is true and GONE
                        // otherwise.
                        progressFrameVisibility = ((viewModelEmptyFlagValue) ? (View.VISIBLE) : (View.GONE));
                    }
                }
        }
        // Reached only with a non-null EPG value. When the value is null,
        // viewModelEpgDescriptionNull stays false, and noDescription is carried by
        // viewModelEpgGetValueNull instead.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (viewModelEpgGetValue != null) {
                    viewModelEpgDescription = viewModelEpgGetValue.description;
                }
                viewModelEpgDescriptionNull = (viewModelEpgDescription) == (null);
        }
        // The visibility flag is only needed when the empty flag is false
        if ((dirtyFlags & 0x100L) != 0) {
                // Example: if only the empty flag changed (dirty 0x8) and it is now false, the
                // 0x34 block was skipped, so the visibility value is fetched here for the OR
                // below. Re-registering slot 2 keeps its observer on the current LiveData.
                if (viewModel != null) {
                    viewModelVisibilityFlag = viewModel.getWeekSelectorVisible();
                }
                updateLiveDataRegistration(2, viewModelVisibilityFlag);

                if (viewModelVisibilityFlag != null) {
                    viewModelVisibilityFlagGetValue = viewModelVisibilityFlag.getValue();
                }

                viewModelVisibilityFlagValue = safeUnbox(viewModelVisibilityFlagGetValue);
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelVisibilityFlagValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x3cL) != 0) {
                // When the empty flag is true, the OR is true without the visibility value, which
                // is why that value is only fetched when the empty flag is false.
                emptyOrVisibilityFlag = viewModelEmptyFlagValue || viewModelVisibilityFlagValue;
            if((dirtyFlags & 0x3cL) != 0) {
                if(emptyOrVisibilityFlag) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // Either flag being true hides the week selector with INVISIBLE, and only both
                // false gives VISIBLE. Example: empty false and visible true gives INVISIBLE.
                weekSelectorVisibility = ((emptyOrVisibilityFlag) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // True when there is no EPG entry or the entry has no description; 0x4000 marks
                // the opposite case, where the description is the text to show.
                noDescription = viewModelEpgGetValueNull || viewModelEpgDescriptionNull;
            if((dirtyFlags & 0x31L) != 0) {
                if(noDescription) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Reads the description again for the case where it will be shown.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (viewModelEpgGetValue != null) {
                    viewModelEpgDescription = viewModelEpgGetValue.description;
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // Falls back to a placeholder text when there is no EPG entry or no description
                dateTextValue = noDescription ? this.dateText.getResources().getString(R.string.no_information) : viewModelEpgDescription;
        }
            // Each view is written only when its own mask intersects the dirty bits. For example,
            // a loading-only change (0x2) updates just the arrow icon.
            if ((dirtyFlags & 0x3cL) != 0) {
                this.weekSelector.setVisibility(weekSelectorVisibility);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                this.arrowIcon.setVisibility(arrowIconVisibility);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                this.weekListLayout.setVisibility(weekListLayoutVisibility);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                this.progressFrame.setVisibility(progressFrameVisibility);
            }
            // The date text gets the resolved string, so a description of "News" shows "News" and
            // a null entry shows the no_information string. The epg view gets the raw EPG value,
            // which may be null.
            if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.dateText, dateTextValue);
                TvViewBindings.bindEpg(this.epgView, viewModelEpgGetValue);
            }
    }
}
