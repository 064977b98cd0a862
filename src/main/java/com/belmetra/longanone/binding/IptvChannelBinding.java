/*
 * Binds the IPTV channel panel to an IptvViewModel. It fills in the playing channel's name, the
 * current EPG description and a title from the settings model. It also sets the visibility of the
 * week layout, the EPG layout and a loading frame. setViewModel and invalidateAll mark the binding
 * dirty. executeBindings then reads each source from the view model and registers it under a local
 * slot from 0 to 4, and onFieldChange turns later changes of a slot into one dirty bit. Each view
 * is written only when a bit it depends on is set, so a change to one source updates just the
 * views derived from it.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.item.ChannelItem;

/**
 * Bit layout of mDirtyFlags: 0x1 current EPG, 0x2 week selector loading, 0x4 playing channel, 0x8
 * settings model, 0x10 week selector visible, 0x20 new view model, 0x40 invalidateAll. Bits from
 * 0x80 upward only record branch choices inside executeBindings.
 */
public class IptvChannelBinding extends IptvChannelBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * week_list and epg_list have ids but no expressions, and are mapped to slots 7 and 8 so that
     * mapBindings still collects them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final FrameLayout mChannelFrame2;
    @NonNull
    private final TextView mChannelName0;
    @NonNull
    private final TextView mProgramTitle;
    @NonNull
    private final LinearLayout mWeekLayout;
    @NonNull
    private final LinearLayout mEpgLayout;
    @NonNull
    private final FrameLayout mLoadingFrame;

    static {
        sViewsWithIds.put(R.id.week_list, 7);
        sViewsWithIds.put(R.id.epg_list, 8);
    }

    public IptvChannelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(IptvChannelBinding.class, 1381087566), sIncludes, sViewsWithIds));
    }
    private IptvChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the description text view and the two recycler views. The other
        // bound views stay private here because only executeBindings writes to them.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -575580103)

            , (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -666663038)]
            , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -575580103)]
            , (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -738438499)]
        );

        this.descriptionView.setTag(null);
        this.mChannelFrame2 = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -530416254)];
        this.mChannelFrame2.setTag(null);
        this.mChannelName0 = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -630907297)];
        this.mChannelName0.setTag(null);
        this.mProgramTitle = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -508941491)];
        this.mProgramTitle.setTag(null);
        this.mWeekLayout = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -536626908)];
        this.mWeekLayout.setTag(null);
        this.mEpgLayout = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -501227962)];
        this.mEpgLayout.setTag(null);
        this.mLoadingFrame = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(IptvChannelBinding.class, -670195268)];
        this.mLoadingFrame.setTag(null);
        setRootTag(root);
        // Schedules the first bind. Once a view model is present, that bind is also where its
        // LiveData sources are first registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone is enough because every refresh mask in executeBindings includes
                // it, so every view is rebound.
                mDirtyFlags = 0x40L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Slot n
        // raises bit 1 << n, for example slot 3 raises 0x8. Unknown slots are declined.
        switch (localFieldId) {
            case 0 :
                return onChangeEpg((LiveData<TvEpg>) object, fieldId);
            case 1 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeChannel((LiveData<TvChannel>) object, fieldId);
            case 3 :
                return onChangeItemState((ChannelItem) object, fieldId);
            case 4 :
                return onChangeIsEmpty((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
        private boolean onChangeEpg(LiveData<TvEpg> epg, int fieldId) {
            // Only fieldId 0, a change of the whole value, marks the source dirty. Returning true
            // lets the base class schedule a rebind, and the four handlers below follow the same
            // rule for their own bits.
            if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                return true;
            }
            return false;
        }
        private boolean onChangeIsLoading(LiveData<Boolean> isLoading, int fieldId) {
            if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x2L;
                    }
                return true;
            }
            return false;
        }
        private boolean onChangeChannel(LiveData<TvChannel> channel, int fieldId) {
            if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x4L;
                    }
                return true;
            }
            return false;
        }
        private boolean onChangeItemState(ChannelItem itemState, int fieldId) {
            if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x8L;
                    }
                return true;
            }
            return false;
        }
        private boolean onChangeIsEmpty(LiveData<Boolean> isEmpty, int fieldId) {
            if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x10L;
                    }
                return true;
            }
            return false;
        }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, as the view model. Any other id returns false and
        // changes nothing.
        if (4 == variableId) {
            setViewModel((IptvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The all-ones start value is overwritten with 0x40 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(@Nullable IptvViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change during binding raises new bits and causes
        // another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IptvViewModel viewModel = this.viewModel;
        // isEmpty || isLoading
        boolean epgHidden = true;
        String description;
        Boolean isLoadingValue;
        boolean isLoading;
        String programTitle;
        boolean isEmpty;
        int weekVisibility;
        int loadingFrameVisibility;
        LiveData<Boolean> viewModelWeekSelectorLoading;
        String channelName;

        // The mask 0x7f covers every source bit plus the model and invalidate bits. With none of
        // them set, only defaults are assigned, and each setter below is skipped by its own mask.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The description depends on the EPG bit 0x1 plus the model and invalidate bits 0x60.
            // A missing model, LiveData, value or EPG gives null text.
            if ((dirtyFlags & 0x61L) != 0) {
                    LiveData<TvEpg> viewModelCurrentEpg;
                    if (viewModel != null) {
                        // read viewModel.getCurrentEpg()
                        viewModelCurrentEpg = viewModel.getCurrentEpg();
                    } else {
                        viewModelCurrentEpg = null;
                    }
                    // Registering slot 0 observes this LiveData, so its later values return
                    // through onChangeEpg. Passing null drops any earlier registration.
                    updateLiveDataRegistration(0, viewModelCurrentEpg);

                    TvEpg currentEpg;
                    if (viewModelCurrentEpg != null) {
                        // read viewModel.getCurrentEpg().getValue()
                        currentEpg = viewModelCurrentEpg.getValue();
                    } else {
                        currentEpg = null;
                    }

                    if (currentEpg != null) {
                        // read viewModel.getCurrentEpg().getValue().description
                        description = currentEpg.description;
                    } else {
                        description = null;
                    }
            } else {
                    description = null;
            }
            // The week selector's loading state drives the week layout. Loading shows it
            // (VISIBLE), while false or no value hides it (GONE), since safeUnbox turns a null
            // Boolean into false.
            long loadingDirtyFlags = dirtyFlags & 0x62L;
            if (loadingDirtyFlags != 0) {
                    if (viewModel != null) {
                        // read viewModel.getWeekSelectorLoading()
                        viewModelWeekSelectorLoading = viewModel.getWeekSelectorLoading();
                    } else {
                        viewModelWeekSelectorLoading = null;
                    }
                    updateLiveDataRegistration(1, viewModelWeekSelectorLoading);

                    if (viewModelWeekSelectorLoading != null) {
                        // read viewModel.getWeekSelectorLoading().getValue()
                        isLoadingValue = viewModelWeekSelectorLoading.getValue();
                    } else {
                        isLoadingValue = null;
                    }

                    // read isLoading ? View.VISIBLE : View.GONE
                    isLoading = ViewDataBinding.safeUnbox(isLoadingValue);
                    if (loadingDirtyFlags != 0) {
                        if(isLoading) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if (isLoading) {
                        weekVisibility = View.VISIBLE;
                    } else {
                        weekVisibility = View.GONE;
                    }
            } else {
                    viewModelWeekSelectorLoading = null;
                    weekVisibility = 0;
                    isLoadingValue = null;
                    isLoading = false;
            }
            // The channel name is the playing channel's name field. Any null link among the model,
            // the LiveData and its value gives null text.
            if ((dirtyFlags & 0x64L) != 0) {
                    LiveData<TvChannel> viewModelPlayingChannel;
                    if (viewModel != null) {
                        // read viewModel.getPlayingChannel()
                        viewModelPlayingChannel = viewModel.getPlayingChannel();
                    } else {
                        viewModelPlayingChannel = null;
                    }
                    updateLiveDataRegistration(2, viewModelPlayingChannel);

                    TvChannel playingChannel;
                    if (viewModelPlayingChannel != null) {
                        // read viewModel.getPlayingChannel().getValue()
                        playingChannel = viewModelPlayingChannel.getValue();
                    } else {
                        playingChannel = null;
                    }

                    if (playingChannel != null) {
                        // read viewModel.getPlayingChannel().getValue().name
                        channelName = playingChannel.name;
                    } else {
                        channelName = null;
                    }
            } else {
                    channelName = null;
            }
            // The settings model is registered in slot 3 like the LiveData sources, and its
            // value's getTitle() becomes the programme title.
            if ((dirtyFlags & 0x68L) != 0) {
                    ChannelItem viewModelSettingsModel;
                    if (viewModel != null) {
                        // read viewModel.getSettingsModel()
                        viewModelSettingsModel = viewModel.getSettingsModel();
                    } else {
                        viewModelSettingsModel = null;
                    }
                    updateLiveDataRegistration(3, viewModelSettingsModel);

                    ChannelItem.ItemState itemState;
                    if (viewModelSettingsModel != null) {
                        // read viewModel.getSettingsModel().getValue()
                        itemState = viewModelSettingsModel.getValue();
                    } else {
                        itemState = null;
                    }

                    if (itemState != null) {
                        programTitle = itemState.getTitle();
                    } else {
                        programTitle = null;
                    }
            } else {
                    programTitle = null;
            }
            // The week selector visible value, held as isEmpty, feeds both the loading frame and
            // the EPG layout. That is why its mask 0x72 also includes the loading bit 0x2.
            long emptyDirtyFlags = dirtyFlags & 0x72L;
            if (emptyDirtyFlags != 0) {
                    LiveData<Boolean> viewModelWeekSelectorVisible;
                    if (viewModel != null) {
                        // read viewModel.getWeekSelectorVisible()
                        viewModelWeekSelectorVisible = viewModel.getWeekSelectorVisible();
                    } else {
                        viewModelWeekSelectorVisible = null;
                    }
                    updateLiveDataRegistration(4, viewModelWeekSelectorVisible);

                    isEmpty = ViewDataBinding.safeUnbox(viewModelWeekSelectorVisible != null ? viewModelWeekSelectorVisible.getValue() : null);
                    // Bit 0x80 marks a false value. The later step uses it to make sure isLoading
                    // is known before the EPG visibility is chosen.
                    if (emptyDirtyFlags != 0) {
                        if(isEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if ((dirtyFlags & 0x70L) != 0) {
                        dirtyFlags |= isEmpty ? 0x4000L : 0x2000L;
                    }
                    // The loading frame is VISIBLE exactly when the week selector visible value is
                    // true. It is updated only for bits 0x10, 0x20 and 0x40, not for a loading
                    // change.
                    if ((dirtyFlags & 0x70L) != 0) {
                        // read isEmpty ? View.VISIBLE : View.GONE
                        loadingFrameVisibility = isEmpty ? View.VISIBLE : View.GONE;
                    } else {
                        loadingFrameVisibility = 0;
                    }
            } else {
                    isEmpty = false;
                    loadingFrameVisibility = 0;
            }
        } else {
            description = null;
            isEmpty = false;
            loadingFrameVisibility = 0;
            channelName = null;
            viewModelWeekSelectorLoading = null;
            programTitle = null;
            weekVisibility = 0;
            isLoadingValue = null;
            isLoading = false;
        }
        // isLoading is only needed for the epg layout when isEmpty is false
        if ((dirtyFlags & 0x80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getWeekSelectorLoading()
                    viewModelWeekSelectorLoading = viewModel.getWeekSelectorLoading();
                }
                // Reads the loading state when the earlier branch did not. For example, if only
                // bit 0x10 changed and the value is now false, the loading branch was skipped, yet
                // the EPG layout still needs isLoading.
                updateLiveDataRegistration(1, viewModelWeekSelectorLoading);

                isLoading = ViewDataBinding.safeUnbox(viewModelWeekSelectorLoading != null ? viewModelWeekSelectorLoading.getValue() : isLoadingValue);
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= isLoading ? 0x400L : 0x200L;
                }
        }
        long epgDirtyFlags = dirtyFlags & 0x72L;
        int epgVisibility;
        // Examples: isEmpty false with isLoading true gives INVISIBLE, and both false gives
        // VISIBLE. INVISIBLE keeps the layout's space, unlike GONE.
        if (epgDirtyFlags != 0) {
                // read isEmpty || isLoading ? View.INVISIBLE : View.VISIBLE
                if (!isEmpty) {
                    epgHidden = isLoading;
                }
                if (epgDirtyFlags != 0) {
                    dirtyFlags |= epgHidden ? 0x1000L : 0x800L;
                }
                if (epgHidden) {
                    epgVisibility = View.INVISIBLE;
                } else {
                    epgVisibility = View.VISIBLE;
                }
        } else {
                epgVisibility = 0;
        }
        // Each setter uses the same mask that guarded the computation of its value. A new playing
        // channel (0x4), for example, rewrites only the channel name.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mChannelName0, channelName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mProgramTitle, programTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                this.mWeekLayout.setVisibility(weekVisibility);
        }
        if ((dirtyFlags & 0x72L) != 0) {
                this.mEpgLayout.setVisibility(epgVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                this.mLoadingFrame.setVisibility(loadingFrameVisibility);
        }
    }
}
