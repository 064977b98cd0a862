/*
 * Connects an account-manager layout to an AccountManagerViewModel. The constructor looks the
 * views up once; each later pass reads six LiveData values from the view model and pushes them
 * into two texts, several visibilities and five click handlers. Each LiveData is observed under
 * its own slot, 0 to 5. A change reaches onFieldChange, which sets one bit in mDirtyFlags and
 * returns true. executeBindings then takes and clears the flags, re-reads only the values whose
 * masks are hit and touches only the matching views, while clicks come back through onClick and go
 * to whatever view model is current.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.longanone.generated.callback.BindingClickListener;
import com.belmetra.longanone.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class AccountManagerBinding extends AccountManagerBindingBase implements BindingClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 10 to 19, so mapBindings
        // still stores them by position in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.server_title, 10);
        sViewsWithIds.put(R.id.title_list_layout, 11);
        sViewsWithIds.put(R.id.num, 12);
        sViewsWithIds.put(R.id.protocol_name, 13);
        sViewsWithIds.put(R.id.server_name, 14);
        sViewsWithIds.put(R.id.server_url, 15);
        sViewsWithIds.put(R.id.user_name, 16);
        sViewsWithIds.put(R.id.expire, 17);
        sViewsWithIds.put(R.id.space_text, 18);
        sViewsWithIds.put(R.id.server_list, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives viewModel.title in executeBindings under mask 0xc1.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Receives viewModel.userName under mask 0xc2.
     */
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mClickListener2;
    /**
     * The five listeners are built once in the constructor and attached only on a full refresh,
     * bit 0x80; each one reports its source id back to onClick.
     */
    @Nullable
    private final View.OnClickListener mClickListener5;
    @Nullable
    private final View.OnClickListener mClickListener3;
    @Nullable
    private final View.OnClickListener mClickListener1;
    @Nullable
    private final View.OnClickListener mClickListener4;

    public AccountManagerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views found, indexed by slot, as the array
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(AccountManagerBinding.class, -655183698), sIncludes, sViewsWithIds));
    }
    private AccountManagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the shared views cast from their slots in bindings; if the
        // layout puts a different view type at one of those slots, the cast throws
        // ClassCastException.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1588500775)
                , (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1722069135)]
                , (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1588500775)]
                , (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1683115940)]
                , (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1520257544)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1683371903)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1606705276)]
                , (ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1585330430)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1513615958)]
                , (ListView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1521371726)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1712912201)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1551749011)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1638624051)]
                , (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1592033005)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1518817907)]
                , (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1687555254)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1529006828)]
                , (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1757468081)]);
        // Clears the tags that mapBindings read to locate each bound view.
        this.contentLayout.setTag(null);
        this.editButton.setTag(null);
        this.addButton.setTag(null);
        this.deleteButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1728279789)];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1627788746)];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1749754552)];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.importButton.setTag(null);
        this.loginButton.setTag(null);
        // Stores this binding on the root view, so the root can be mapped back to this binding.
        this.setRootTag(root);
        // listeners
        mClickListener2 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1683115940));
        mClickListener5 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1749754552));
        mClickListener3 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1627788746));
        mClickListener1 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1722069135));
        mClickListener4 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(AccountManagerBinding.class, 1757468081));
        // invalidateAll sets only bit 0x80, which every mask in executeBindings contains, so the
        // first pass reads all six values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (4 == variableId) {
            setViewModel((AccountManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountManagerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is part of every read mask, so a new view model makes the next pass re-read
            // all six LiveData values and move each observer slot to the new objects.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of variable id 4, the same id setVariable accepts, then schedules a
        // rebind instead of running executeBindings immediately.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                AccountManagerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The null check and the call both use the local copy, so they act on the same
                // object even if setViewModel replaces the field in between.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onEditClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AccountManagerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAddClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AccountManagerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                AccountManagerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDeleteClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AccountManagerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onImportClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot each LiveData was registered under in executeBindings: 0 title,
        // 1 userName, 2 hasAccount, 3 isLoading, 4 loginEnabled, 5 importVisible. An unknown slot
        // returns false and sets no bit.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelUserName((LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelHasAccount((LiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelIsLoading((LiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onChangeViewModelLoginEnabled((LiveData<java.lang.Boolean>) object, fieldId);
        case 5 :
            return onChangeViewModelImportVisible((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> viewModelTitle, int fieldId) {
        // Only fieldId 0 counts as a change of the value; it sets bit 0x1, which masks 0xc1 and
        // 0xff in executeBindings test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(LiveData<java.lang.String> viewModelUserName, int fieldId) {
        // Sets bit 0x2, tested by mask 0xc2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAccount(LiveData<java.lang.Boolean> viewModelHasAccount, int fieldId) {
        // Bit 0x4 feeds two masks: 0xc4 for the edit and delete buttons, and 0xd4 for the login
        // button, since login visibility also depends on hasAccount.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData<java.lang.Boolean> viewModelIsLoading, int fieldId) {
        // Bit 0x8 drives both the content layout and the progress bar through mask 0xc8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginEnabled(LiveData<java.lang.Boolean> viewModelLoginEnabled, int fieldId) {
        // Bit 0x10 appears only in mask 0xd4, the login button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImportVisible(LiveData<java.lang.Boolean> viewModelImportVisible, int fieldId) {
        // Bit 0x20 appears only in mask 0xe0, the import button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Input bits: 0x1 title, 0x2 userName, 0x4 hasAccount, 0x8 isLoading, 0x10 loginEnabled, 0x20
     * importVisible, 0x40 view model replaced, 0x80 full refresh. Each value's mask is its own bit
     * plus 0xc0. For example, a title change leaves flags 0x1, which hits 0xc1 and no other mask,
     * so only mboundView1 is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        AccountManagerViewModel viewModel = mViewModel;
        // viewModel.hasAccount
        LiveData<java.lang.Boolean> viewModelHasAccount = null;
        // viewModel.title.getValue()
        java.lang.String viewModelTitleValue;
        // viewModel.userName.getValue()
        java.lang.String viewModelUserNameValue;
        // viewModel.hasAccount.getValue()
        java.lang.Boolean viewModelHasAccountValue;
        // hasAccount, narrowed to hasAccount && loginEnabled for the login button
        boolean hasAccount;
        // hasAccount ? View.VISIBLE : View.GONE
        int hasAccountVisibility;
        // isLoading ? View.GONE : View.VISIBLE
        int contentVisibility;
        // isLoading ? View.VISIBLE : View.INVISIBLE
        int progressVisibility;
        // viewModel.loginEnabled
        boolean loginEnabled;
        // importVisible ? View.VISIBLE : View.GONE
        int importVisibility;

        // 0xff covers all eight input bits. Each setter below is gated by the same mask as its
        // value, so defaults assigned in skipped branches never reach a view.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.title
                LiveData<java.lang.String> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                // A null view model or null LiveData yields a null title. Registering under slot 0
                // observes this LiveData and drops the observer on whatever held slot 0 before, so
                // a replaced view model stops feeding this binding.
                updateLiveDataRegistration(0, viewModelTitle);
                viewModelTitleValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
            }
            else {
                viewModelTitleValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.userName
                LiveData<java.lang.String> viewModelUserName = viewModel != null ? viewModel.getUserName() : null;
                // Same pattern as the title, under slot 1.
                updateLiveDataRegistration(1, viewModelUserName);
                viewModelUserNameValue = viewModelUserName != null ? viewModelUserName.getValue() : null;
            }
            else {
                viewModelUserNameValue = null;
            }
            long hasAccountFlags = dirtyFlags & 0xc4L;
            if (hasAccountFlags != 0) {
                // read viewModel.hasAccount
                viewModelHasAccount = viewModel != null ? viewModel.hasAccount() : null;
                // Registers hasAccount under slot 2.
                updateLiveDataRegistration(2, viewModelHasAccount);
                viewModelHasAccountValue = viewModelHasAccount != null ? viewModelHasAccount.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // value hides the edit and delete buttons.
                hasAccount = safeUnbox(viewModelHasAccountValue);
                // Bits 0x1000 and 0x2000 record which branch hasAccount took; they sit above 0xff,
                // so no setter gate ever tests them.
                if (hasAccountFlags != 0) {
                    if (hasAccount) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                hasAccountVisibility = (hasAccount) ? (View.VISIBLE) : (View.GONE);
            }
            else {
                viewModelHasAccount = null;
                viewModelHasAccountValue = null;
                // 0 equals View.VISIBLE, but the edit and delete setters run only under mask 0xc4,
                // the same mask as this branch, so this default is never applied.
                hasAccountVisibility = 0;
                hasAccount = false;
            }
            long loadingFlags = dirtyFlags & 0xc8L;
            if (loadingFlags != 0) {
                // read viewModel.isLoading
                LiveData<java.lang.Boolean> viewModelIsLoading = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(3, viewModelIsLoading);
                // isLoading drives two views at once. While loading, the content is GONE and the
                // progress bar is VISIBLE; otherwise the content is VISIBLE and the progress bar
                // INVISIBLE, which hides it but keeps its space.
                boolean isLoading = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (loadingFlags != 0) {
                    if (isLoading) {
                            // Each pair records the true or false branch for both visibility
                            // expressions.
                            dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                    }
                }
                contentVisibility = (isLoading) ? (View.GONE) : (View.VISIBLE);
                progressVisibility = (isLoading) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            else {
                progressVisibility = 0;
                contentVisibility = 0;
            }
            // Mask 0xd4 also re-reads loginEnabled when hasAccount changes, because the login
            // button depends on both.
            long loginFlags = dirtyFlags & 0xd4L;
            if (loginFlags != 0) {
                // read viewModel.loginEnabled
                LiveData<java.lang.Boolean> viewModelLoginEnabled = viewModel != null ? viewModel.isLoginEnabled() : null;
                updateLiveDataRegistration(4, viewModelLoginEnabled);
                loginEnabled = safeUnbox(viewModelLoginEnabled != null ? viewModelLoginEnabled.getValue() : null);
                if (loginFlags != 0) {
                    if (loginEnabled) {
                            // 0x200 marks loginEnabled true; only then does the step after this
                            // block re-read hasAccount for the login button.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                // With loginEnabled false by default, the login result below is false whatever
                // hasAccount holds.
                loginEnabled = false;
            }
            long importFlags = dirtyFlags & 0xe0L;
            if (importFlags != 0) {
                // read viewModel.importVisible
                LiveData<java.lang.Boolean> viewModelImportVisible = viewModel != null ? viewModel.isImportVisible() : null;
                updateLiveDataRegistration(5, viewModelImportVisible);
                boolean importVisible = safeUnbox(viewModelImportVisible != null ? viewModelImportVisible.getValue() : null);
                if (importFlags != 0) {
                    // 0x80000 or 0x40000 records the import branch; neither is tested by a setter.
                    dirtyFlags |= importVisible ? 0x80000L : 0x40000L;
                }
                importVisibility = (importVisible) ? (View.VISIBLE) : (View.GONE);
            }
            else {
                importVisibility = 0;
            }
        }
        else {
            // No input bit is set, so every value keeps a default that no setter will use.
            viewModelHasAccountValue = null;
            viewModelTitleValue = null;
            viewModelUserNameValue = null;
            hasAccountVisibility = 0;
            loginEnabled = false;
            importVisibility = 0;
            progressVisibility = 0;
            contentVisibility = 0;
            hasAccount = false;
        }

        // the login button also needs hasAccount, read it when loginEnabled is set
        if ((dirtyFlags & 0x200L) != 0) {
            // This read is needed when only loginEnabled changed, bit 0x10: the hasAccount branch
            // above was skipped and left hasAccount false. It reuses slot 2, so there is still one
            // observer for hasAccount. With a null view model both fallbacks are null, and
            // hasAccount unboxes to false.
            LiveData<java.lang.Boolean> viewModelHasAccount1 = viewModel != null ? viewModel.hasAccount() : viewModelHasAccount;
            updateLiveDataRegistration(2, viewModelHasAccount1);
            hasAccount = safeUnbox(viewModelHasAccount1 != null ? viewModelHasAccount1.getValue() : viewModelHasAccountValue);
            // Re-records the hasAccount branch only when this pass also refreshes the edit and
            // delete buttons.
            if ((dirtyFlags & 0xc4L) != 0) {
                dirtyFlags |= hasAccount ? 0x2000L : 0x1000L;
            }
        }
        // Same mask as the login setter, so loginVisibility is computed exactly when it will be
        // applied.
        long loginVisibilityFlags = dirtyFlags & 0xd4L;
        // loginEnabled && hasAccount ? View.VISIBLE : View.GONE
        int loginVisibility;
        if (loginVisibilityFlags != 0) {
            // hasAccount is reused as the result of loginEnabled AND hasAccount; its edit and
            // delete value was already turned into hasAccountVisibility. Worked case: loginEnabled
            // true and hasAccount true give VISIBLE, while loginEnabled false forces false here,
            // so the button is GONE.
            if (!loginEnabled) {
                hasAccount = false;
            }
            if (loginVisibilityFlags != 0) {
                // 0x800 or 0x400 records the branch of the combined login condition.
                dirtyFlags |= hasAccount ? 0x800L : 0x400L;
            }
            loginVisibility = (hasAccount) ? (View.VISIBLE) : (View.GONE);
        }
        else {
            loginVisibility = 0;
        }

        // The content layout and the progress bar always change together, under the isLoading
        // mask.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        // The listeners never change after construction, so they are attached only on a full
        // refresh, not when the view model is replaced.
        if ((dirtyFlags & 0x80L) != 0) {
            this.editButton.setOnClickListener(mClickListener1);
            this.addButton.setOnClickListener(mClickListener5);
            this.deleteButton.setOnClickListener(mClickListener4);
            this.importButton.setOnClickListener(mClickListener2);
            this.loginButton.setOnClickListener(mClickListener3);
        }
        // Edit and delete share one visibility, so both are shown only while hasAccount is true.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.editButton.setVisibility(hasAccountVisibility);
            this.deleteButton.setVisibility(hasAccountVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The title reaches mboundView1 through the text adapter, including null when there is
            // no view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserNameValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.importButton.setVisibility(importVisibility);
        }
        // Gated by 0xd4, so a change to either hasAccount or loginEnabled updates the login
        // button.
        if ((dirtyFlags & 0xd4L) != 0) {
            this.loginButton.setVisibility(loginVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, such as after invalidateAll or after a LiveData change that
        // has not yet been applied.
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
            // Assigns rather than ORs: 0x80 alone already hits every mask, so the earlier bits
            // would add nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
