/*
 * Binds the global search screen to a GlobalSearchViewModel in both directions. executeBindings
 * reads four LiveData values from the view model (the results flag, the refreshing flag, the
 * search text and the search flag) and subscribes to each under its own local field id. It turns
 * them into view visibilities and the input's text. onFieldChange maps each id back to one dirty
 * bit, so only the views that depend on that value are updated. Typing in searchInput runs
 * searchTextListener, which writes the text back into the same search-text LiveData.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.longanone.module.main.viewmodel.GlobalSearchViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class GlobalSearchBinding2 extends GlobalSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expression, so mapBindings finds them through this
        // map and stores them at slots 6 and 7.
        sViewsWithIds.put(R.id.speech_search_background, 6);
        sViewsWithIds.put(R.id.btn, 7);
    }
    // Writes the edited text back into the view model's search text
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of searchInput as a String each time the watcher reports a
            // change.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText
            MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel
            GlobalSearchViewModel viewModel = mViewModel;



            // Nothing is written while the view model or its search-text LiveData is null, so
            // edits made before setViewModel stay only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                viewModelJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Setting the value marks local field 2 dirty and rebinds searchInput with the
                    // same text. TextViewBindingAdapter.setText leaves the view alone when the
                    // text is unchanged, so this round trip does not loop.
                    viewModelSearchText.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 follow the hasResults, refreshing, search-text and search-flag
     * LiveData (local fields 0 to 3). Bit 0x10 marks a new view model and 0x20 a full
     * invalidation. Bits from 0x40 up are set only in the local copy during executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ContentLoadingProgressBar loadingBar;

    public GlobalSearchBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(GlobalSearchBinding2.class, 215402427), sIncludes, sViewsWithIds));
    }
    private GlobalSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1666913102)
            ,(AppCompatButton) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1904123639)]
            ,(FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1741265243)]
            ,(AppCompatEditText) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1674626631)]
            ,(FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1796592437)]
            ,(FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1835880408)]
            ,(FragmentContainerView) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1702312048)]
            );
        this.rootLayout = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1696101394)];
        this.rootLayout.setTag(null);
        this.loadingBar = (ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(GlobalSearchBinding2.class, -1666913102)];
        this.loadingBar.setTag(null);
        // These views are base-class fields filled by the super call above, and their tags are
        // cleared like those of the views held here.
        this.searchButton.setTag(null);
        this.searchInput.setTag(null);
        this.resultsContainer.setTag(null);
        this.keywordContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone refreshes everything, because each group mask below includes it. It
                // is also the only bit that attaches the text watcher.
                mDirtyFlags = 0x20L;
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
            // Id 4 matches the id setViewModel passes to notifyPropertyChanged. Other ids return
            // false without changing anything.
            if (4 == variableId) {
                    setViewModel((GlobalSearchViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GlobalSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every group mask, so a new view model re-reads and re-subscribes all
            // four LiveData values on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the first argument given to updateLiveDataRegistration in
        // executeBindings, so each case here must stay in step with that numbering. Unknown ids
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelHasResults((LiveData) object, fieldId);
            }
            case 1: {
                return onChangeRefreshing((LiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelQueryText((MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelSearchFlag((LiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasResults(LiveData<Boolean> ViewModelHasResults, int fieldId) {
        // Only field id 0, the LiveData value itself, counts. Returning true after setting the bit
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchFlag(LiveData<Boolean> ViewModelSearchFlag, int fieldId) {
        // Sets 0x8, which only the search-flag group and the loading bar update test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQueryText(MutableLiveData<String> ViewModelQueryText, int fieldId) {
        // Sets 0x4, which drives re-reading the search text and writing it into searchInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(LiveData<Boolean> ViewModelRefreshing, int fieldId) {
        // Sets 0x2, which drives the search button and keyword container visibilities.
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
        synchronized(this) {
            // Copies and clears the pending bits under the lock. Changes arriving during the pass
            // set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelHasResults = null;
        int viewModelHasResultsViewVISIBLEViewGONE = 0;
        java.lang.String viewModelQueryTextGetValue = null;
        GlobalSearchViewModel viewModel = mViewModel;
        boolean viewModelRefreshingGetValueBoolean = false;
        int viewModelRefreshingViewVISIBLEViewGONE = 0;
        int viewModelRefreshingViewGONEViewVISIBLE = 0;
        MutableLiveData<java.lang.String> viewModelQueryText = null;
        LiveData<java.lang.Boolean> viewModelSearchFlag = null;
        boolean viewModelHasResultsGetValueBoolean = false;
        boolean viewModelSearchFlagGetValueBoolean = false;
        LiveData<java.lang.Boolean> viewModelRefreshing = null;
        int viewModelSearchFlagViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is this LiveData's own bit plus the view-model and invalidate bits, so the
            // results container updates only when one of those has changed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasResults
                        viewModelHasResults = viewModel.getHasResults();
                    }
                    // Registers local field 0 again on each pass through this branch, so a new
                    // view model's LiveData replaces the old subscription. A null LiveData drops
                    // the subscription.
                    updateLiveDataRegistration(0, viewModelHasResults);


                    // read viewModel.getHasResults().getValue()
                    viewModelHasResultsGetValueBoolean = ViewDataBinding.safeUnbox(viewModelHasResults != null ? viewModelHasResults.getValue() : null);
                // safeUnbox turns a null value into false, so the results container stays GONE
                // until the view model supplies true.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelHasResultsGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.getHasResults().getValue() ? View.VISIBLE : View.GONE
                    viewModelHasResultsViewVISIBLEViewGONE = ((viewModelHasResultsGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // For example, refreshing true gives searchButton VISIBLE and keywordContainer GONE,
            // and false or null gives the reverse. Each pass therefore shows exactly one of the
            // two views.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    updateLiveDataRegistration(1, viewModelRefreshing);


                    // read viewModel.getRefreshing().getValue()
                    viewModelRefreshingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelRefreshingGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.getRefreshing().getValue() ? View.GONE : View.VISIBLE
                    viewModelRefreshingViewGONEViewVISIBLE = ((viewModelRefreshingGetValueBoolean) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.getRefreshing().getValue() ? View.VISIBLE : View.GONE
                    viewModelRefreshingViewVISIBLEViewGONE = ((viewModelRefreshingGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // The input text comes from getSearchText(), the same LiveData the listener writes to.
            // A null LiveData or a null value writes null into the input.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelQueryText = viewModel.getSearchText();
                    }
                    updateLiveDataRegistration(2, viewModelQueryText);


                    if (viewModelQueryText != null) {
                        // read viewModel.getSearchText().getValue()
                        viewModelQueryTextGetValue = viewModelQueryText.getValue();
                    }
            }
            // The search flag drives loadingBar, which is VISIBLE when the flag is true and GONE
            // when it is false or null.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchFlag
                        viewModelSearchFlag = viewModel.getSearchFlag();
                    }
                    updateLiveDataRegistration(3, viewModelSearchFlag);


                    // read viewModel.getSearchFlag().getValue()
                    viewModelSearchFlagGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSearchFlag != null ? viewModelSearchFlag.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelSearchFlagGetValueBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.getSearchFlag().getValue() ? View.VISIBLE : View.GONE
                    viewModelSearchFlagViewVISIBLEViewGONE = ((viewModelSearchFlagGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each update runs only under its own group mask, so a change to one LiveData touches only
        // the views that depend on it.
        if ((dirtyFlags & 0x38L) != 0) {

            this.loadingBar.setVisibility(viewModelSearchFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.searchButton.setVisibility(viewModelRefreshingViewVISIBLEViewGONE);
            this.keywordContainer.setVisibility(viewModelRefreshingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, viewModelQueryTextGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only when 0x20 is set, that is, after invalidateAll. A new view model does
            // not reattach the watcher, but the listener reads mViewModel each time it fires, so
            // it always writes to the current view model.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.resultsContainer.setVisibility(viewModelHasResultsViewVISIBLEViewGONE);
        }
    }
}
