/*
 * Binds the VOD search screen to a VodSearchViewModel through three LiveData<Boolean> visibility
 * switches and a two-way search query. Bits 0x1, 0x2, 0x4 and 0x8 of mDirtyFlags mark emissions
 * from showBackgroundData, showListData, queryData and showProgressData, which are registered
 * under local field ids 0 to 3. Bit 0x10 marks setViewModel and 0x20 marks invalidateAll. Each
 * view is refreshed only when its own bit, 0x10 or 0x20 is set. Text typed into searchInput flows
 * back through searchTextListener into queryData, whose emission sets 0x4 and writes the text
 * again on the next bind.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.vod.viewmodel.VodSearchViewModel;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class VodSearchBinding extends VodSearchBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // speech_search_background and data_list have no expressions, so they are mapped to slots
        // 5 and 6 by id alone.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.speech_search_background, 5);
        VIEW_ID_MAP.put(R.id.data_list, 6);
    }

    /**
     * Visible only while showProgressData holds true.
     */
    private final ContentLoadingProgressBar progressBar;
    // views
    private final FrameLayout listContainer;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    // runtime user interface widget change listener
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        // Inverse half of the query binding: reads the current edit text and sets it on queryData.
        // With no view model, or with a null queryData, the typed text is dropped. Because it uses
        // setValue, it must run on the main thread.
        @Override
        public void onChange() {
            // change user interface widget bind data object to new String object
            String viewText = TextViewBindingAdapter.getTextString(searchInput);
            // get user interface widget update data observable
            VodSearchViewModel vm = mViewModel;
            if (vm != null) {// user interface widget update data observable is exist
                MutableLiveData<String> queryData = vm.getQueryData();
                if (queryData != null) {// user interface widget update data observable is container
                    queryData.setValue(viewText);
                }
            }
        }
    };

    public VodSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId(VodSearchBinding.class, 1133556222),
                INCLUDES,
                VIEW_ID_MAP));
    }

    private VodSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -748759308),
                (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -777947600)],
                (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -917726614)],
                (AppCompatEditText) bindings[DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -756472837)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -878438643)],
                (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -823111449)]);
        // Clears the binding tags mapBindings used to locate the bound views.
        blurView.setTag(null);
        searchInput.setTag(null);

        progressBar = (ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -784158254)];
        progressBar.setTag(null);

        listContainer = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodSearchBinding.class, -748759308)];
        listContainer.setTag(null);
        backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local ids match the updateLiveDataRegistration calls: 0 background, 1 list, 2 query and 3
     * progress.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShowBackgroundData((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeShowListData((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeQueryData((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeShowProgressData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a change of the LiveData value, dirties the binding; the other three
     * handlers work the same way with their own bit.
     */
    private boolean onChangeShowBackgroundData(LiveData<Boolean> showBackgroundData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeShowListData(LiveData<Boolean> showListData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeQueryData(MutableLiveData<String> queryData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeShowProgressData(LiveData<Boolean> showProgressData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Only variable id 4, the view model, is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((VodSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 falls in every refresh mask, 0x31, 0x32, 0x34 and 0x38, so a new view model
     * re-registers all four LiveData and rebinds all four views. A null view model hides the three
     * toggled views and clears the query text.
     */
    @Override
    public void setViewModel(VodSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> ViewModelShowBackgroundData = null;
        int ViewModelShowBackgroundDataGetValueD = 0;
        LiveData<Boolean> ViewModelShowListData = null;
        int ViewModelShowListDataGetValueDCompatib = 0;
        MutableLiveData<String> ViewModelQueryData = null;
        String ViewModelQueryDataGetValue = null;
        VodSearchViewModel ViewModel = mViewModel;
        LiveData<Boolean> ViewModelShowProgressData = null;
        int ViewModelShowProgressDataGetValueGONETyp = 0;
        boolean ViewModelShowBackgroundDataGetValue = false;
        boolean ViewModelShowListDataGetValue = false;
        boolean ViewModelShowProgressDataGetValue = false;
        // Mask 0x3f is the union of all six input bits.
        if ((dirtyFlags & 0x3f) != 0) {
            // Mask 0x31 means a background emission, a new view model or a full refresh;
            // updateLiveDataRegistration moves the observer to the current LiveData and drops it
            // when that is null.
            if ((dirtyFlags & 0x31) != 0) {
                if (ViewModel != null) {
                    ViewModelShowBackgroundData = ViewModel.getShowBackgroundData();
                }
                updateLiveDataRegistration(0, ViewModelShowBackgroundData);
                // safeUnbox turns a null Boolean into false. Example: an unset value gives false
                // and then View.GONE, so a missing value hides the view.
                if (ViewModelShowBackgroundData != null) {
                    // read ViewModel.showBackgroundData.getValue()
                    ViewModelShowBackgroundDataGetValue = ViewDataBinding.safeUnbox(ViewModelShowBackgroundData.getValue());
                }
                // The branch bits 0x40 through 0x800 are set only on the local copy and are never
                // read again.
                if ((dirtyFlags & 0x31) != 0) {
                    if (ViewModelShowBackgroundDataGetValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read ViewModelShowBackgroundData.getValue() ? View.VISIBLE : View.GONE
                ViewModelShowBackgroundDataGetValueD = ViewModelShowBackgroundDataGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32) != 0) {
                if (ViewModel != null) {
                    ViewModelShowListData = ViewModel.getShowListData();
                }
                updateLiveDataRegistration(1, ViewModelShowListData);
                if (ViewModelShowListData != null) {
                    // read ViewModel.showListData.getValue()
                    ViewModelShowListDataGetValue = ViewDataBinding.safeUnbox(ViewModelShowListData.getValue());
                }
                if ((dirtyFlags & 0x32) != 0) {
                    if (ViewModelShowListDataGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read ViewModelShowListData.getValue() ? View.VISIBLE : View.GONE
                ViewModelShowListDataGetValueDCompatib = ViewModelShowListDataGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34) != 0) {
                if (ViewModel != null) {
                    ViewModelQueryData = ViewModel.getQueryData();
                }
                // queryData is registered like the others, so each keystroke pushed in by
                // searchTextListener comes back here as bit 0x4.
                updateLiveDataRegistration(2, ViewModelQueryData);
                if (ViewModelQueryData != null) {
                    // read ViewModel.queryData.getValue()
                    ViewModelQueryDataGetValue = ViewModelQueryData.getValue();
                }
            }
            if ((dirtyFlags & 0x38) != 0) {
                if (ViewModel != null) {
                    ViewModelShowProgressData = ViewModel.getShowProgressData();
                }
                updateLiveDataRegistration(3, ViewModelShowProgressData);
                if (ViewModelShowProgressData != null) {
                    // read ViewModel.showProgressData.getValue()
                    ViewModelShowProgressDataGetValue = ViewDataBinding.safeUnbox(ViewModelShowProgressData.getValue());
                }
                if ((dirtyFlags & 0x38) != 0) {
                    if (ViewModelShowProgressDataGetValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read ViewModelShowProgressData.getValue() ? View.VISIBLE : View.GONE
                ViewModelShowProgressDataGetValueGONETyp = ViewModelShowProgressDataGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // TextViewBindingAdapter.setText leaves the view unchanged when the text already matches,
        // which ends the round trip from listener to queryData to setText without rewriting the
        // field.
        if ((dirtyFlags & 0x34) != 0) {
            TextViewBindingAdapter.setText(searchInput, ViewModelQueryDataGetValue);
        }
        // Only the full-refresh bit installs the watcher, and it runs after setText, so the
        // initial text written on that pass does not fire searchTextListener.
        if ((dirtyFlags & 0x20) != 0) {
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, searchTextListener);
        }
        if ((dirtyFlags & 0x38) != 0) {
            progressBar.setVisibility(ViewModelShowProgressDataGetValueGONETyp);
        }
        if ((dirtyFlags & 0x32) != 0) {
            listContainer.setVisibility(ViewModelShowListDataGetValueDCompatib);
        }
        if ((dirtyFlags & 0x31) != 0) {
            backgroundLayout.setVisibility(ViewModelShowBackgroundDataGetValueD);
        }
    }

    /**
     * True only until executeBindings consumes the flags.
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
     * Replaces the flags with 0x20, which matches every refresh mask and also installs the text
     * watcher again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
