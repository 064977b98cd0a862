/*
 * Binds a connecting-account screen to a ConnectingAccountViewModel. The nickname from the account
 * LiveData goes into one TextView, and the status-text LiveData fills a second TextView and also
 * sets whether the avatar image or the progress bar is shown. setViewModel, invalidateAll and the
 * LiveData callbacks routed through onFieldChange only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock, re-reads and
 * re-registers only the LiveData the bits cover, and writes the affected views.
 */
package com.belmetra.longanone.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.longanone.module.account.viewmodel.ConnectingAccountViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class ConnectingAccountBinding extends ConnectingAccountBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, mapped to their slots 5 and 6 in the bindings
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }
    private final androidx.core.widget.ContentLoadingProgressBar progressBar;
    private final android.widget.ImageView avatarImage;
    private final android.widget.TextView nicknameText;
    private final android.widget.TextView statusText;

    /**
     * Bit 0x1 marks the account LiveData, 0x2 the status LiveData, 0x4 a new view model and 0x8 a
     * full invalidation. Starting at -1 sets every bit, so hasPendingBindings is true before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and collects the tagged and id-listed views into an array,
     * which the private constructor casts into fields.
     */
    public ConnectingAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(ConnectingAccountBinding.class, 629298690), sIncludes, sViewsWithIds));
    }
    private ConnectingAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1260730369)
            , (android.widget.ImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1327368981)]
            , (eightbitlab.com.blurview.BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1282205132)]
            , (com.belmetra.lib.ui.progressbar.ProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1421984146)]
            );
        // Clears the tag that mapBindings used to find the view once the view is held in a field.
        this.blurView.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1382696175)];
        this.progressBar.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1260730369)];
        this.avatarImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1288415786)];
        this.nicknameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ConnectingAccountBinding.class, -1253016840)];
        this.statusText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass so the views get values before any change arrives.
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
            // Setting 0x8 alone gives a full pass: 8 & 0xd and 8 & 0xe are both nonzero, so both
            // the nickname branch and the status branch run.
            mDirtyFlags = 8L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled here; any other id returns false so the caller knows the
        // variable was not taken.
        if (4 == variableId) {
            setViewModel((ConnectingAccountViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ConnectingAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model refreshes the nickname and
            // the status views together.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells listeners on this binding that variable 4 changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for the
     * account and 1 for the status text. A true return makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAccountChanged((LiveData<Account>) object, fieldId);
            case 1 :
                return onStatusTextChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onAccountChanged(LiveData<Account> ViewModelAccount, int fieldId) {
        // Only a fieldId of 0 marks the account dirty; any other id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusTextChanged(LiveData<String> ViewModelStatusText, int fieldId) {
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
        // The flags are copied and cleared under the same lock the setters use, so a change that
        // lands during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStatusTextGetValue = null;
        int progressBarVisibility = 0;
        ConnectingAccountViewModel viewModel = this.viewModel;
        Account viewModelAccountGetValue = null;
        boolean viewModelStatusTextEmpty = false;
        LiveData<Account> viewModelAccount = null;
        String viewModelAccountNickname = null;
        int avatarImageVisibility = 0;
        LiveData<String> viewModelStatusText = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null viewModel the LiveData stays null and slot 0 is registered with
                // null, so no account observer is kept and the nickname ends up null.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelAccount = viewModel.getAccount();
                        }
                        // Registering on every pass moves the observer to whichever LiveData the
                        // current view model returns.
                        updateLiveDataRegistration(0, viewModelAccount);


                        if (viewModelAccount != null) {
                            viewModelAccountGetValue = viewModelAccount.getValue();
                        }


                        // A null account value leaves the nickname null, and that null is still
                        // passed to the TextView below.
                        if (viewModelAccountGetValue != null) {
                            viewModelAccountNickname = viewModelAccountGetValue.nickname;
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelStatusText = viewModel.getStatusText();
                        }
                        updateLiveDataRegistration(1, viewModelStatusText);


                        if (viewModelStatusText != null) {
                            viewModelStatusTextGetValue = viewModelStatusText.getValue();
                        }


                        // TextUtils.isEmpty treats null and "" alike, so a missing view model, a
                        // missing LiveData and an unset value all count as having no status.
                        viewModelStatusTextEmpty = TextUtils.isEmpty(viewModelStatusTextGetValue);
                    // These bits record which visibility branch was taken. They lie above 0xf, so
                    // they never overlap the change bits tested below.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelStatusTextEmpty) {
                                dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                        }
                    }


                        // The progress bar shows while there is no status text, the image once there is one
                        avatarImageVisibility = ((viewModelStatusTextEmpty) ? (View.GONE) : (View.VISIBLE));
                        // Example: a status of "Connecting" is not empty, so the avatar becomes
                        // VISIBLE and the progress bar GONE; a null status flips both.
                        progressBarVisibility = ((viewModelStatusTextEmpty) ? (View.VISIBLE) : (View.GONE));
                }
        }
            // Views are written only for the masks that were hit. A status-only change (0x2)
            // updates the progress bar, the avatar and the status text, but not the nickname.
            if ((dirtyFlags & 0xeL) != 0) {
                this.progressBar.setVisibility(progressBarVisibility);
                this.avatarImage.setVisibility(avatarImageVisibility);
                TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGetValue);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                TextViewBindingAdapter.setText(this.nicknameText, viewModelAccountNickname);
            }
    }
}
