/*
 * Keeps one layout's buttons, texts, progress bar and panels in step with the LiveData properties
 * of a VodMainViewModel, and routes five button clicks back to that view model. Changes are
 * recorded first: setViewModel, invalidateAll and the LiveData observers that onFieldChange
 * answers only OR a bit into mDirtyFlags and ask for a rebind. The later executeBindings() pass
 * takes and clears those bits under the object's lock. For each affected property it re-registers
 * the LiveData observer, reads the current value and writes text or VISIBLE/GONE to the matching
 * view. Bits 0x4000 (new view model) and 0x8000 (full invalidation) are part of every property
 * mask, so either one refreshes all views.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.generated.callback.BindingClickListener;
import com.belmetra.longanone.module.vod.viewmodel.VodMainViewModel;

/**
 * Binds the LiveData properties of VodMainViewModel to the views of this layout and sends button
 * clicks to the view model through onClick. Updates are batched: a change sets a bit in
 * mDirtyFlags, and executeBindings() updates only the views whose bits are set.
 */
public class VodMainBindingImpl extends VodMainBinding implements BindingClickListener.ClickHandler {

    /**
     * mapBindings gets null here, so no included layouts are bound through this class.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings find views by their R.id and store each one in the bindings array at the
     * paired index (12 to 16).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Filled once when the class loads, before any constructor can call mapBindings with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.sidebar, 12);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.sidebar_search, 13);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.sidebar_list, 14);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.header_bar, 15);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.data_list, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mContainer;
    /**
     * mTitleText and mSubtitleText both show the value of typeTitle; executeBindings writes the
     * same string to each.
     */
    @NonNull
    private final android.widget.TextView mTitleText;
    /**
     * Shown or hidden from the loading LiveData; true gives VISIBLE, false or null gives GONE.
     */
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mLoadingBar;
    @NonNull
    private final android.widget.TextView mSubtitleText;
    // listeners
    private final android.view.View.OnClickListener mOnClickListener1;
    /**
     * The five listeners are built once in the constructor and attached to the buttons only on a
     * pass that carries the 0x8000 bit. Each one carries a source id that onClick switches on.
     */
    private final android.view.View.OnClickListener mOnClickListener2;
    private final android.view.View.OnClickListener mOnClickListener3;
    private final android.view.View.OnClickListener mOnClickListener4;
    private final android.view.View.OnClickListener mOnClickListener5;

    /**
     * mapBindings walks the inflated root and returns an Object[] of views indexed by binding
     * position, using sViewsWithIds for views found by id. The private constructor then picks its
     * fields out of that array.
     */
    public VodMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(VodMainBindingImpl.class, 1402471251), sIncludes, sViewsWithIds));
    }
    /**
     * Assigns the superclass view fields and this class's own views from bindings, then creates
     * the click listeners, then calls invalidateAll(). The listeners must exist before that call,
     * because the first binding pass attaches them.
     */
    private VodMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every index into bindings comes from DataBinderLayoutIdLoader lookups keyed on this
        // class. The casts assume the array holds a view of the stated type at each of those
        // positions.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -524400149)
            , (android.widget.Button) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -479844269)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -708305522)]
            , (android.widget.Button) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -648811575)]
            , (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -598688299)]
            , (android.widget.Button) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -554196410)]
            , (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -651981920)]
            , (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -515243215)]
            , (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -630607074)]
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -524400149)]
            , (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -723696392)]
            , (android.widget.Button) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -645279345)]
            , (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -685563339)]
            , (android.widget.Button) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -717054806)]
            );
        // Each bound view's tag is set to null once the view has been taken out of bindings, so
        // the tag is free again after mapping.
        this.historyButton.setTag(null);
        this.genreButton.setTag(null);
        this.firstLetterButton.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -509032561)];
        this.mContainer.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -609523604)];
        this.mTitleText.setTag(null);
        this.mLoadingBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -549757096)];
        this.mLoadingBar.setTag(null);
        this.mSubtitleText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -487557798)];
        this.mSubtitleText.setTag(null);
        this.emptyLayout.setTag(null);
        this.navigationLayout.setTag(null);
        this.sortButton.setTag(null);
        this.titleView.setTag(null);
        this.yearButton.setTag(null);
        // Links this binding object to the root view, so the root can later be used to look the
        // binding up.
        setRootTag(root);
        // listeners
        mOnClickListener1 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -515243215));
        mOnClickListener2 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -479844269));
        mOnClickListener3 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -609523604));
        mOnClickListener4 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -554196410));
        mOnClickListener5 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(VodMainBindingImpl.class, -487557798));
        // Sets only the 0x8000 bit. Every property mask in executeBindings includes 0x8000, so the
        // first pass reads every property and attaches every listener.
        invalidateAll();
    }
    /**
     * -1 has every bit set. The constructor's call to invalidateAll() replaces it with 0x8000 before any
     * binding pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * True from construction until the first pass clears the 0x8000 bit, and again whenever a
     * setter or observer has ORed in a new bit. The read is made under the same lock the writers
     * use.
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
     * Assigns rather than ORs, so any pending property bits are replaced. Nothing is lost by this:
     * 0x8000 alone selects every block. For example, pending 0x20|0x200 becomes 0x8000, and the
     * next pass still refreshes the loading bar and the genre title along with everything else.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        // Asks for a later binding pass instead of updating views here, so several invalidations
        // in a row share one executeBindings() run.
        requestRebind();
    }

    /**
     * Accepts only variable id 4, casting the object to VodMainViewModel, so a value of another
     * type would fail the cast. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((VodMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting 0x4000. That bit is in every property mask, so the next pass
     * reads the new model's getters and re-registers each observer slot on the new LiveData
     * objects. A null model is accepted; that pass then registers null in each slot, blanks the
     * texts and sets every toggled view to GONE.
     */
    @Override
    public void setViewModel(@Nullable VodMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Uses the same id 4 that setVariable accepts, so observers of this binding learn that the
        // view model property changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot number that
     * executeBindings passed to updateLiveDataRegistration, and each handler sets bit 1 <<
     * localFieldId. For example, slot 9 (genreTitle) reaches onChangeViewModelGenreTitle, which
     * sets 0x200, and the next pass rewrites only genreButton's text. A true return means the
     * change was recorded; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These casts hold only while each slot number is registered with a LiveData of
                // the matching type, as executeBindings does for slots 0 to 13.
                return onChangeViewModelTypeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCanNavigate((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHistoryMode((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelGenreEnabled((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelYearEnabled((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFirstLetterTitle((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelYearTitle((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelGenreTitle((LiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelSortEnabled((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelEmpty((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelFirstLetterEnabled((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelSortTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which makes the next pass rewrite mTitleText and mSubtitleText.
     */
    private boolean onChangeViewModelTypeTitle(LiveData<String> ViewModelTypeTitle, int fieldId) {
        // Only fieldId 0 marks the property dirty. Any other id returns false and leaves the flags
        // untouched; every onChange method below keeps the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which makes the next pass recompute navigationLayout's visibility.
     */
    private boolean onChangeViewModelCanNavigate(LiveData<Boolean> ViewModelCanNavigate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which makes the next pass recompute historyButton's visibility.
     */
    private boolean onChangeViewModelHistoryMode(LiveData<Boolean> ViewModelHistoryMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which makes the next pass recompute genreButton's visibility.
     */
    private boolean onChangeViewModelGenreEnabled(LiveData<Boolean> ViewModelGenreEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which makes the next pass rewrite titleView's text.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which makes the next pass recompute mLoadingBar's visibility.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which makes the next pass recompute yearButton's visibility.
     */
    private boolean onChangeViewModelYearEnabled(LiveData<Boolean> ViewModelYearEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which makes the next pass rewrite firstLetterButton's text.
     */
    private boolean onChangeViewModelFirstLetterTitle(LiveData<String> ViewModelFirstLetterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which makes the next pass rewrite yearButton's text.
     */
    private boolean onChangeViewModelYearTitle(LiveData<String> ViewModelYearTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which makes the next pass rewrite genreButton's text.
     */
    private boolean onChangeViewModelGenreTitle(LiveData<String> ViewModelGenreTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, which makes the next pass recompute sortButton's visibility.
     */
    private boolean onChangeViewModelSortEnabled(LiveData<Boolean> ViewModelSortEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x800, which makes the next pass recompute emptyLayout's visibility.
     */
    private boolean onChangeViewModelEmpty(LiveData<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x1000, which makes the next pass recompute firstLetterButton's visibility.
     */
    private boolean onChangeViewModelFirstLetterEnabled(LiveData<Boolean> ViewModelFirstLetterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2000, which makes the next pass rewrite sortButton's text.
     */
    private boolean onChangeViewModelSortTitle(LiveData<String> ViewModelSortTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is the id given to the BindingClickListener that fired. An id outside 1 to 5
     * matches no case and does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The null check is made once, before the switch. A click that arrives while no view model
        // is set is dropped instead of throwing.
        boolean ViewModelIsNotNull = mViewModel != null ;
        switch(sourceId) {
            case 1: {
                // mViewModel::onClearHistoryClick
                if (ViewModelIsNotNull) {
                    mViewModel.onClearHistoryClick();
                }
                break;
            }
            case 5: {
                // mViewModel::requestFirstLetterFilter
                if (ViewModelIsNotNull) {
                    mViewModel.requestFirstLetterFilter();
                }
                break;
            }
            case 3: {
                // mViewModel::requestGenreFilter
                if (ViewModelIsNotNull) {
                    mViewModel.requestGenreFilter();
                }
                break;
            }
            case 4: {
                // mViewModel::requestYearFilter
                if (ViewModelIsNotNull) {
                    mViewModel.requestYearFilter();
                }
                break;
            }
            case 2: {
                // mViewModel::requestSortFilter
                if (ViewModelIsNotNull) {
                    mViewModel.requestSortFilter();
                }
                break;
            }
        }
    }

    /**
     * Runs as the rebind that setters and observers request. It first computes a new value for
     * each property whose mask matches the taken bits, then applies those values to the views
     * under the same masks. Views whose bits are clear are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets a fresh bit in mDirtyFlags and is handled by the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one model even if setViewModel runs
        // during it.
        final VodMainViewModel ViewModel = mViewModel;

        // These defaults are read only under the same mask as the block that assigns them, so a
        // view never receives a value that was not computed in this pass.
        int ViewModelCanNavigateViewVISIBLEViewGONE = 0;
        int ViewModelHistoryModeViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelTypeTitleGetValue = null;
        int ViewModelGenreEnabledViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelTitle = null;
        int ViewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelFirstLetterTitle = null;
        java.lang.String ViewModelYearTitle = null;
        java.lang.String ViewModelGenreTitle = null;
        int ViewModelYearEnabledViewVISIBLEViewGONE = 0;

        int ViewModelSortEnabledViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelSortTitle = null;
        int ViewModelEmptyViewVISIBLEViewGONE = 0;
        int ViewModelFirstLetterEnabledViewVISIBLEViewGONE = 0;

        // 0xffff covers every bit that setters, observers and invalidateAll can set (0x1 to
        // 0x8000). If none are set, the property blocks are skipped.
        if ((dirtyFlags & 0xffffL) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> ViewModelTypeTitle = null;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanNavigate = null;
                // Boolean holders start at false, so a missing model, missing LiveData or null
                // value ends as GONE after safeUnbox.
                java.lang.Boolean ViewModelCanNavigateGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHistoryMode = null;
                java.lang.Boolean ViewModelHistoryModeGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGenreEnabled = null;
                java.lang.Boolean ViewModelGenreEnabledGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle2 = null;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading = null;
                java.lang.Boolean ViewModelLoadingGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelYearEnabled = null;
                java.lang.Boolean ViewModelYearEnabledGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.String> ViewModelFirstLetterTitle2 = null;
                androidx.lifecycle.LiveData<java.lang.String> ViewModelYearTitle2 = null;
                androidx.lifecycle.LiveData<java.lang.String> ViewModelGenreTitle2 = null;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSortEnabled = null;
                java.lang.Boolean ViewModelSortEnabledGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmpty = null;
                java.lang.Boolean ViewModelEmptyGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFirstLetterEnabled = null;
                java.lang.Boolean ViewModelFirstLetterEnabledGetValueBoolean = false;
                androidx.lifecycle.LiveData<java.lang.String> ViewModelSortTitle2 = null;

            // 0xc001 is the typeTitle bit plus the 0x4000 and 0x8000 bits, so this block runs on a
            // typeTitle change, a new model or a full invalidation.
            if ((dirtyFlags & 0xc001L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.typeTitle
                            ViewModelTypeTitle = ViewModel.getTypeTitle();
                        }
                        // Ties slot 0 to this LiveData, so its later changes come back as
                        // onFieldChange(0, ...). Registering null when there is no model drops
                        // whatever slot 0 observed before.
                        updateLiveDataRegistration(0, ViewModelTypeTitle);


                        // getValue() is null until the LiveData has a value, and a null string
                        // passes straight through to setText.
                        if (ViewModelTypeTitle != null) {
                            // read ViewModel.typeTitle.getValue()
                            ViewModelTypeTitleGetValue = ViewModelTypeTitle.getValue();
                        }
            }
            // Same pattern for canNavigate on slot 1, feeding navigationLayout's visibility.
            if ((dirtyFlags & 0xc002L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.canNavigate
                            ViewModelCanNavigate = ViewModel.getCanNavigate();
                        }
                        updateLiveDataRegistration(1, ViewModelCanNavigate);


                        if (ViewModelCanNavigate != null) {
                            // read ViewModel.canNavigate.getValue()
                            ViewModelCanNavigateGetValueBoolean = ViewModelCanNavigate.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so an unset LiveData hides
                        // the layout instead of throwing.
                        boolean ViewModelCanNavigateUnboxed = ViewDataBinding.safeUnbox(ViewModelCanNavigateGetValueBoolean);
                        if ((dirtyFlags & 0xc002L) != 0) {
                            // Records which branch was taken in high bits (0x20000 for true,
                            // 0x10000 for false). Only the local copy changes; mDirtyFlags is not
                            // affected.
                            dirtyFlags |= ViewModelCanNavigateUnboxed ? 0x20000L : 0x10000L;
                        }
                        // GONE also removes the view's space from the layout, unlike INVISIBLE.
                        ViewModelCanNavigateViewVISIBLEViewGONE = ViewModelCanNavigateUnboxed ? View.VISIBLE : View.GONE;
            }
            // historyMode on slot 2 controls historyButton's visibility; true ORs 0x8000000 into
            // the local copy.
            if ((dirtyFlags & 0xc004L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.historyMode
                            ViewModelHistoryMode = ViewModel.getHistoryMode();
                        }
                        updateLiveDataRegistration(2, ViewModelHistoryMode);


                        if (ViewModelHistoryMode != null) {
                            // read ViewModel.historyMode.getValue()
                            ViewModelHistoryModeGetValueBoolean = ViewModelHistoryMode.getValue();
                        }


                        boolean ViewModelHistoryModeUnboxed = ViewDataBinding.safeUnbox(ViewModelHistoryModeGetValueBoolean);
                        if ((dirtyFlags & 0xc004L) != 0) {
                            dirtyFlags |= ViewModelHistoryModeUnboxed ? 0x8000000L : 0x4000000L;
                        }
                        ViewModelHistoryModeViewVISIBLEViewGONE = ViewModelHistoryModeUnboxed ? View.VISIBLE : View.GONE;
            }
            // genreEnabled on slot 3 controls genreButton's visibility.
            if ((dirtyFlags & 0xc008L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.genreEnabled
                            ViewModelGenreEnabled = ViewModel.getGenreEnabled();
                        }
                        updateLiveDataRegistration(3, ViewModelGenreEnabled);


                        if (ViewModelGenreEnabled != null) {
                            // read ViewModel.genreEnabled.getValue()
                            ViewModelGenreEnabledGetValueBoolean = ViewModelGenreEnabled.getValue();
                        }


                        boolean ViewModelGenreEnabledUnboxed = ViewDataBinding.safeUnbox(ViewModelGenreEnabledGetValueBoolean);
                        if ((dirtyFlags & 0xc008L) != 0) {
                            dirtyFlags |= ViewModelGenreEnabledUnboxed ? 0x80000000L : 0x40000000L;
                        }
                        ViewModelGenreEnabledViewVISIBLEViewGONE = ViewModelGenreEnabledUnboxed ? View.VISIBLE : View.GONE;
            }
            // title on slot 4 becomes titleView's text; the string local and the LiveData local
            // are separate variables.
            if ((dirtyFlags & 0xc010L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.title
                            ViewModelTitle2 = ViewModel.getTitle();
                        }
                        updateLiveDataRegistration(4, ViewModelTitle2);


                        if (ViewModelTitle2 != null) {
                            // read ViewModel.title.getValue()
                            ViewModelTitle = ViewModelTitle2.getValue();
                        }
            }
            // loading on slot 5 controls mLoadingBar's visibility.
            if ((dirtyFlags & 0xc020L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.loading
                            ViewModelLoading = ViewModel.getLoading();
                        }
                        updateLiveDataRegistration(5, ViewModelLoading);


                        if (ViewModelLoading != null) {
                            // read ViewModel.loading.getValue()
                            ViewModelLoadingGetValueBoolean = ViewModelLoading.getValue();
                        }


                        // Example: loading emits true, onChangeViewModelLoading sets 0x20 and the
                        // pass takes 0x20. Only the 0xc020 blocks match here, so the value unboxes
                        // to true, 0x800000 is ORed locally, and mLoadingBar becomes VISIBLE while
                        // every other view is left alone.
                        boolean ViewModelLoadingUnboxed = ViewDataBinding.safeUnbox(ViewModelLoadingGetValueBoolean);
                        if ((dirtyFlags & 0xc020L) != 0) {
                            dirtyFlags |= ViewModelLoadingUnboxed ? 0x800000L : 0x400000L;
                        }
                        ViewModelLoadingViewVISIBLEViewGONE = ViewModelLoadingUnboxed ? View.VISIBLE : View.GONE;
            }
            // yearEnabled on slot 6 controls yearButton's visibility.
            if ((dirtyFlags & 0xc040L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.yearEnabled
                            ViewModelYearEnabled = ViewModel.getYearEnabled();
                        }
                        updateLiveDataRegistration(6, ViewModelYearEnabled);


                        if (ViewModelYearEnabled != null) {
                            // read ViewModel.yearEnabled.getValue()
                            ViewModelYearEnabledGetValueBoolean = ViewModelYearEnabled.getValue();
                        }


                        boolean ViewModelYearEnabledUnboxed = ViewDataBinding.safeUnbox(ViewModelYearEnabledGetValueBoolean);
                        if ((dirtyFlags & 0xc040L) != 0) {
                            dirtyFlags |= ViewModelYearEnabledUnboxed ? 0x80000L : 0x40000L;
                        }
                        ViewModelYearEnabledViewVISIBLEViewGONE = ViewModelYearEnabledUnboxed ? View.VISIBLE : View.GONE;
            }
            // firstLetterTitle on slot 7 becomes firstLetterButton's text.
            if ((dirtyFlags & 0xc080L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.firstLetterTitle
                            ViewModelFirstLetterTitle2 = ViewModel.getFirstLetterTitle();
                        }
                        updateLiveDataRegistration(7, ViewModelFirstLetterTitle2);


                        if (ViewModelFirstLetterTitle2 != null) {
                            // read ViewModel.firstLetterTitle.getValue()
                            ViewModelFirstLetterTitle = ViewModelFirstLetterTitle2.getValue();
                        }
            }
            // yearTitle on slot 8 becomes yearButton's text.
            if ((dirtyFlags & 0xc100L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.yearTitle
                            ViewModelYearTitle2 = ViewModel.getYearTitle();
                        }
                        updateLiveDataRegistration(8, ViewModelYearTitle2);


                        if (ViewModelYearTitle2 != null) {
                            // read ViewModel.yearTitle.getValue()
                            ViewModelYearTitle = ViewModelYearTitle2.getValue();
                        }
            }
            // genreTitle on slot 9 becomes genreButton's text.
            if ((dirtyFlags & 0xc200L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.genreTitle
                            ViewModelGenreTitle2 = ViewModel.getGenreTitle();
                        }
                        updateLiveDataRegistration(9, ViewModelGenreTitle2);


                        if (ViewModelGenreTitle2 != null) {
                            // read ViewModel.genreTitle.getValue()
                            ViewModelGenreTitle = ViewModelGenreTitle2.getValue();
                        }
            }
            // sortEnabled on slot 10 controls sortButton's visibility.
            if ((dirtyFlags & 0xc400L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.sortEnabled
                            ViewModelSortEnabled = ViewModel.getSortEnabled();
                        }
                        updateLiveDataRegistration(10, ViewModelSortEnabled);


                        if (ViewModelSortEnabled != null) {
                            // read ViewModel.sortEnabled.getValue()
                            ViewModelSortEnabledGetValueBoolean = ViewModelSortEnabled.getValue();
                        }


                        boolean ViewModelSortEnabledUnboxed = ViewDataBinding.safeUnbox(ViewModelSortEnabledGetValueBoolean);
                        if ((dirtyFlags & 0xc400L) != 0) {
                            dirtyFlags |= ViewModelSortEnabledUnboxed ? 0x20000000L : 0x10000000L;
                        }
                        ViewModelSortEnabledViewVISIBLEViewGONE = ViewModelSortEnabledUnboxed ? View.VISIBLE : View.GONE;
            }
            // empty on slot 11 controls emptyLayout's visibility.
            if ((dirtyFlags & 0xc800L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.empty
                            ViewModelEmpty = ViewModel.getEmpty();
                        }
                        updateLiveDataRegistration(11, ViewModelEmpty);


                        if (ViewModelEmpty != null) {
                            // read ViewModel.empty.getValue()
                            ViewModelEmptyGetValueBoolean = ViewModelEmpty.getValue();
                        }


                        boolean ViewModelEmptyUnboxed = ViewDataBinding.safeUnbox(ViewModelEmptyGetValueBoolean);
                        if ((dirtyFlags & 0xc800L) != 0) {
                            dirtyFlags |= ViewModelEmptyUnboxed ? 0x200000L : 0x100000L;
                        }
                        ViewModelEmptyViewVISIBLEViewGONE = ViewModelEmptyUnboxed ? View.VISIBLE : View.GONE;
            }
            // 0xd000 is 0x1000 plus the 0x4000 and 0x8000 bits; firstLetterEnabled on slot 12
            // controls firstLetterButton's visibility.
            if ((dirtyFlags & 0xd000L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.firstLetterEnabled
                            ViewModelFirstLetterEnabled = ViewModel.getFirstLetterEnabled();
                        }
                        updateLiveDataRegistration(12, ViewModelFirstLetterEnabled);


                        if (ViewModelFirstLetterEnabled != null) {
                            // read ViewModel.firstLetterEnabled.getValue()
                            ViewModelFirstLetterEnabledGetValueBoolean = ViewModelFirstLetterEnabled.getValue();
                        }


                        boolean ViewModelFirstLetterEnabledUnboxed = ViewDataBinding.safeUnbox(ViewModelFirstLetterEnabledGetValueBoolean);
                        if ((dirtyFlags & 0xd000L) != 0) {
                            dirtyFlags |= ViewModelFirstLetterEnabledUnboxed ? 0x2000000L : 0x1000000L;
                        }
                        ViewModelFirstLetterEnabledViewVISIBLEViewGONE = ViewModelFirstLetterEnabledUnboxed ? View.VISIBLE : View.GONE;
            }
            // 0xe000 is 0x2000 plus the 0x4000 and 0x8000 bits; sortTitle on slot 13 becomes
            // sortButton's text.
            if ((dirtyFlags & 0xe000L) != 0) {



                        if (ViewModel != null) {
                            // read ViewModel.sortTitle
                            ViewModelSortTitle2 = ViewModel.getSortTitle();
                        }
                        updateLiveDataRegistration(13, ViewModelSortTitle2);


                        if (ViewModelSortTitle2 != null) {
                            // read ViewModel.sortTitle.getValue()
                            ViewModelSortTitle = ViewModelSortTitle2.getValue();
                        }
            }
        }
        // The apply phase reuses each block's mask, so a view is written only when its value was
        // recomputed above.
        if ((dirtyFlags & 0xc004L) != 0) {

            this.historyButton.setVisibility(ViewModelHistoryModeViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidation, not on 0x4000. A new model needs no
        // new listeners, because onClick reads mViewModel at click time.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.historyButton.setOnClickListener(mOnClickListener3);
            this.genreButton.setOnClickListener(mOnClickListener1);
            this.firstLetterButton.setOnClickListener(mOnClickListener5);
            this.sortButton.setOnClickListener(mOnClickListener4);
            this.yearButton.setOnClickListener(mOnClickListener2);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.genreButton.setVisibility(ViewModelGenreEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // Each button takes its text from one LiveData and its visibility from another, so the
            // two update independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreButton, ViewModelGenreTitle);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            this.firstLetterButton.setVisibility(ViewModelFirstLetterEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLetterButton, ViewModelFirstLetterTitle);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // The same typeTitle string goes to both text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, ViewModelTypeTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleText, ViewModelTypeTitleGetValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // A loading value of false or null hides the progress bar.
            this.mLoadingBar.setVisibility(ViewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            // emptyLayout is shown only while empty holds true.
            this.emptyLayout.setVisibility(ViewModelEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // navigationLayout is shown only while canNavigate holds true.
            this.navigationLayout.setVisibility(ViewModelCanNavigateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            this.sortButton.setVisibility(ViewModelSortEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // Keyed on 0xe000, matching the sortTitle block that filled ViewModelSortTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortButton, ViewModelSortTitle);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // titleView comes from the superclass fields and takes the title property, not
            // typeTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ViewModelTitle);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.yearButton.setVisibility(ViewModelYearEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // The last write of the pass. Once it returns, every bit that was taken has been
            // applied to its views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearButton, ViewModelYearTitle);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): ViewModel.typeTitle
    //   flag 1 (0x2L): ViewModel.canNavigate
    //   flag 2 (0x4L): ViewModel.historyMode
    //   flag 3 (0x8L): ViewModel.genreEnabled
    //   flag 4 (0x10L): ViewModel.title
    //   flag 5 (0x20L): ViewModel.loading
    //   flag 6 (0x40L): ViewModel.yearEnabled
    //   flag 7 (0x80L): ViewModel.firstLetterTitle
    //   flag 8 (0x100L): ViewModel.yearTitle
    //   flag 9 (0x200L): ViewModel.genreTitle
    //   flag 10 (0x400L): ViewModel.sortEnabled
    //   flag 11 (0x800L): ViewModel.empty
    //   flag 12 (0x1000L): ViewModel.firstLetterEnabled
    //   flag 13 (0x2000L): ViewModel.sortTitle
    //   flag 14 (0x4000L): ViewModel
}
