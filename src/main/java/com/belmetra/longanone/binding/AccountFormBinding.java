/*
 * Keeps an account form and an AccountFormViewModel in step in both directions. executeBindings
 * reads each LiveData the dirty bits call for, registers it in its numbered slot and pushes the
 * value into the views. When a registered LiveData changes, onFieldChange sets that field's bit,
 * so the next pass refreshes only the views that depend on it. Four text watchers carry typed text
 * back into the view model's MutableLiveData, and two click callbacks go through onBindingClick to
 * view model actions. Watchers and click listeners are attached only on a pass that sees the
 * full-invalidate bit, which the constructor's invalidateAll sets.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.generated.callback.BindingClickListener;
import com.belmetra.longanone.module.account.viewmodel.AccountFormViewModel;

/**
 * Binds an AccountFormViewModel to the account form. Each LiveData field owns one bit of
 * mDirtyFlags: 0x1 server URL, 0x2 loading state, 0x4 username, 0x8 server URL hint, 0x10 nickname, 0x20 protocol,
 * 0x40 password, 0x80 option visibility, 0x100 switch state and 0x200 filter state. 0x400 marks a
 * new view model and 0x800 a full invalidate.
 */
public class AccountFormBinding extends BaseAccountBinding implements BindingClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These views carry an id but no expression; mapBindings puts them at slots 10, 11 and 12 of
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.switch_layout, 10);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.account_info, 11);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.option_list, 12);
    }

    // Two-way bindings: write the edited text back into the view model
    private InverseBindingListener usernameInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the username field back into getUsername(). This is skipped when there is no view
            // model or its LiveData is null, so edits made before setViewModel are not stored.
            String text = TextViewBindingAdapter.getTextString(usernameInput);
            AccountFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelUsername = viewModel.getUsername();
                if (viewModelUsername != null) {
                    viewModelUsername.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener nicknameInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the nickname field back into getNickname(), with the same null handling as the
            // username listener.
            String text = TextViewBindingAdapter.getTextString(nicknameInput);
            AccountFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelNickname = viewModel.getNickname();
                if (viewModelNickname != null) {
                    viewModelNickname.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener serverUrlInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the server URL field back into getServerUrl(), with the same null handling as the username
            // listener.
            String text = TextViewBindingAdapter.getTextString(serverUrlInput);
            AccountFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelServerUrl = viewModel.getServerUrl();
                if (viewModelServerUrl != null) {
                    viewModelServerUrl.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener passwordInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the password field back into getPassword(), with the same null handling as
            // the username listener.
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            AccountFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(text);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x800. Every read and write of this field happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView9;

    /**
     * This image view is shown or hidden by the filter state (mask 0xe00), and its clicks go
     * through mCallback16.
     */
    private final AppCompatImageView mboundView6;

    /**
     * This check box has its checked state set by the switch state (mask 0xd00) and its visibility
     * set by the loading state (mask 0xc02); its clicks go through mCallback17.
     */
    private final CheckBox mboundView5;

    /**
     * Both are built once in the constructor and attached only on a full-invalidate pass. Each one
     * hands its own id to onBindingClick as sourceId.
     */
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback16;


    /**
     * mapBindings walks the view tree under root and returns the views as an array, which the
     * private constructor unpacks by index.
     */
    public AccountFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(AccountFormBinding.class, 1360743581), sIncludes, sViewsWithIds));
    }

    /**
     * Hands the base class its views, then clears the tag on each bound view, because those layout
     * tags only serve mapBindings to locate the views.
     */
    private AccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -727291013)
                , (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -591484770)]
                , (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -651251278)]
                , (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -556970889)]
                , (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -672334748)]
                , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -529285472)]
                , (AppCompatEditText) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -693709594)]
                , (AppCompatEditText) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -521571943)]
                , (AppCompatEditText) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -595924084)]
                , (AppCompatEditText) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -687007019)]
                , (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -727291013)]
                );
        this.accountInfoContainer.setTag(null);
        this.accountInfoDivider.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -550760235)];
        this.mboundView9.setTag(null);
        this.mboundView6 = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -690539249)];
        this.mboundView6.setTag(null);
        this.mboundView5 = (CheckBox) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -758782480)];
        this.mboundView5.setTag(null);
        this.modeView.setTag(null);
        this.usernameInput.setTag(null);
        this.nicknameInput.setTag(null);
        this.serverUrlInput.setTag(null);
        this.passwordInput.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback17 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -529285472));
        // onBindingClick acts only when the sourceId it receives is 1 or 2.
        mCallback16 = new BindingClickListener(this, DataBinderLayoutIdLoader.getBindingId2(AccountFormBinding.class, -651251278));
        // Runs last, after both callbacks exist, because the pass it schedules is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((AccountFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AccountFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class to schedule a rebind. An id outside 0 to 9 falls through
     * and returns false, so that event is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // the two numberings must stay aligned. For example, slot 3 is the server URL hint and marks bit
        // 0x8.
        switch (localFieldId) {
            case 0 :
                return onServerUrlChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onLoadingStateChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onUsernameChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onServerUrlTipChanged((LiveData<Integer>) object, fieldId);
            case 4 :
                return onNicknameChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onProtocolChanged((LiveData<Protocol>) object, fieldId);
            case 6 :
                return onPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onOptionVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onSwitchStateChanged((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onFilterStateChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * All ten handlers have the same shape. Only fieldId 0 sets the field's bit, and any other id
     * returns false and triggers nothing. The LiveData argument is not read, because
     * executeBindings fetches the value itself.
     */
    private boolean onServerUrlChanged(MutableLiveData<String> ViewModelServerUrlGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingStateChanged(LiveData<Boolean> ViewModelLoadingStateGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUsernameChanged(MutableLiveData<String> ViewModelUsernameGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onServerUrlTipChanged(LiveData<Integer> ViewModelServerUrlTipGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNicknameChanged(MutableLiveData<String> ViewModelNicknameGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onProtocolChanged(LiveData<Protocol> ViewModelProtocolGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(MutableLiveData<String> ViewModelPasswordGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionVisibilityChanged(LiveData<Boolean> ViewModelOptionVisibilityGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reaches mboundView5's checked state through mask 0xd00. Its effect differs from
     * that of the loading bit 0x2, which changes only the box's visibility.
     */
    private boolean onSwitchStateChanged(LiveData<Boolean> ViewModelSwitchStateGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterStateChanged(LiveData<Boolean> ViewModelFilterStateGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass works on one model even if setViewModel runs
        // in the meantime.
        AccountFormViewModel viewModel = mViewModel;
        String viewModelServerUrlGet;
        int viewModelLoadingStateGetIntViewVISIBLEViewGONE;
        String viewModelUsernameGet;
        int viewModelServerUrlTipGetInt0;
        String viewModelNicknameGet;
        String viewModelProtocolGetDisplayName;
        String viewModelPasswordGet;
        boolean viewModelSwitchStateGet;
        int viewModelFilterStateGetIntViewVISIBLEViewGONE;
        int viewModelOptionVisibilityGetIntViewVISIBLEViewGONE;

        // 0xfff covers the ten field bits plus 0x400 and 0x800. When none of them is set, every
        // value takes a default in the else branch. No view is touched in that case, because each
        // apply step below tests a mask that lies inside 0xfff.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Each mask is the field's own bit plus 0x400 and 0x800. For example, 0xc01 = 0x800 |
            // 0x400 | 0x1, so the server URL is re-read on its own change, on a new view model or on a
            // full invalidate.
            if ((dirtyFlags & 0xc01L) != 0L) {
                LiveData<String> viewModelServerUrl;
                if (viewModel != null) {
                    viewModelServerUrl = viewModel.getServerUrl();
                } else {
                    viewModelServerUrl = null;
                }
                // Registering, even with null, replaces whatever slot 0 observed before, so a
                // replaced view model stops feeding this view. Slot numbers here must match the
                // cases in onFieldChange.
                updateLiveDataRegistration(0, viewModelServerUrl);
                if (viewModelServerUrl != null) {
                    viewModelServerUrlGet = viewModelServerUrl.getValue();
                } else {
                    viewModelServerUrlGet = null;
                }
            } else {
                viewModelServerUrlGet = null;
            }
            long loadingStateFlags = dirtyFlags & 0xc02L;
            if (loadingStateFlags != 0L) {
                LiveData<Boolean> viewModelLoadingState;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoading();
                } else {
                    viewModelLoadingState = null;
                }
                updateLiveDataRegistration(1, viewModelLoadingState);
                // A null LiveData or a null value unboxes to false, which gives GONE; true gives
                // VISIBLE for mboundView5.
                boolean viewModelLoadingStateGet = ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
                if (loadingStateFlags != 0L) {
                    dirtyFlags |= viewModelLoadingStateGet ? 32768L : 16384L;
                }
                if (!viewModelLoadingStateGet) {
                    viewModelLoadingStateGetIntViewVISIBLEViewGONE = View.GONE;
                } else {
                    viewModelLoadingStateGetIntViewVISIBLEViewGONE = View.VISIBLE;
                }
            } else {
                // This default is never applied, because the step that sets mboundView5's
                // visibility runs only when mask 0xc02 matches.
                viewModelLoadingStateGetIntViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                LiveData<String> viewModelUsername;
                if (viewModel != null) {
                    viewModelUsername = viewModel.getUsername();
                } else {
                    viewModelUsername = null;
                }
                updateLiveDataRegistration(2, viewModelUsername);
                if (viewModelUsername != null) {
                    viewModelUsernameGet = viewModelUsername.getValue();
                } else {
                    viewModelUsernameGet = null;
                }
            } else {
                viewModelUsernameGet = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                LiveData<Integer> viewModelServerUrlTip;
                if (viewModel != null) {
                    viewModelServerUrlTip = viewModel.getServerUrlTip();
                } else {
                    viewModelServerUrlTip = null;
                }
                updateLiveDataRegistration(3, viewModelServerUrlTip);
                // A null server URL hint unboxes to 0.
                viewModelServerUrlTipGetInt0 = ViewDataBinding.safeUnbox(viewModelServerUrlTip != null ? viewModelServerUrlTip.getValue() : null);
            } else {
                viewModelServerUrlTipGetInt0 = 0;
            }
            // Mask 0xc10 = 0x800 | 0x400 | 0x10, so the nickname is re-read only on its own
            // change, on a new model or on a full invalidate.
            if ((dirtyFlags & 0xc10L) != 0L) {
                LiveData<String> viewModelNickname;
                if (viewModel != null) {
                    viewModelNickname = viewModel.getNickname();
                } else {
                    viewModelNickname = null;
                }
                updateLiveDataRegistration(4, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.getValue();
                } else {
                    viewModelNicknameGet = null;
                }
            } else {
                viewModelNicknameGet = null;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                LiveData<Protocol> viewModelProtocol;
                if (viewModel != null) {
                    viewModelProtocol = viewModel.getProtocol();
                } else {
                    viewModelProtocol = null;
                }
                updateLiveDataRegistration(5, viewModelProtocol);
                Protocol viewModelProtocolGet;
                if (viewModelProtocol != null) {
                    viewModelProtocolGet = viewModelProtocol.getValue();
                } else {
                    viewModelProtocolGet = null;
                }
                // modeView shows the protocol's display name. A null LiveData or a null Protocol
                // gives null text rather than an exception.
                if (viewModelProtocolGet != null) {
                    viewModelProtocolGetDisplayName = viewModelProtocolGet.getDisplayName();
                } else {
                    viewModelProtocolGetDisplayName = null;
                }
            } else {
                viewModelProtocolGetDisplayName = null;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                LiveData<String> viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                } else {
                    viewModelPassword = null;
                }
                updateLiveDataRegistration(6, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.getValue();
                } else {
                    viewModelPasswordGet = null;
                }
            } else {
                viewModelPasswordGet = null;
            }
            // The option visibility comes from getPortalFieldsVisible. The one value drives both
            // accountInfoContainer and accountInfoDivider, and null counts as GONE.
            long optionVisibilityFlags = dirtyFlags & 0xc80L;
            if (optionVisibilityFlags != 0L) {
                LiveData<Boolean> viewModelOptionVisibility;
                if (viewModel != null) {
                    viewModelOptionVisibility = viewModel.getPortalFieldsVisible();
                } else {
                    viewModelOptionVisibility = null;
                }
                updateLiveDataRegistration(7, viewModelOptionVisibility);
                boolean viewModelOptionVisibilityGet = ViewDataBinding.safeUnbox(viewModelOptionVisibility != null ? viewModelOptionVisibility.getValue() : null);
                if (optionVisibilityFlags != 0L) {
                    dirtyFlags |= viewModelOptionVisibilityGet ? 8192L : 4096L;
                }
                if (!viewModelOptionVisibilityGet) {
                    viewModelOptionVisibilityGetIntViewVISIBLEViewGONE = View.GONE;
                } else {
                    viewModelOptionVisibilityGetIntViewVISIBLEViewGONE = View.VISIBLE;
                }
            } else {
                viewModelOptionVisibilityGetIntViewVISIBLEViewGONE = 0;
            }
            // Mask 0xd00 = 0x800 | 0x400 | 0x100. The switch state is read from getRequireLogin,
            // and null counts as unchecked.
            if ((dirtyFlags & 0xd00L) != 0L) {
                LiveData<Boolean> viewModelSwitchState;
                if (viewModel != null) {
                    viewModelSwitchState = viewModel.getRequireLogin();
                } else {
                    viewModelSwitchState = null;
                }
                updateLiveDataRegistration(8, viewModelSwitchState);
                viewModelSwitchStateGet = ViewDataBinding.safeUnbox(viewModelSwitchState != null ? viewModelSwitchState.getValue() : null);
            } else {
                viewModelSwitchStateGet = false;
            }
            // Mask 0xe00 = 0x800 | 0x400 | 0x200. The filter state is read from
            // getPlaylistFieldsVisible, and null counts as hidden.
            long filterStateFlags = dirtyFlags & 0xe00L;
            if (filterStateFlags != 0L) {
                LiveData<Boolean> viewModelFilterState;
                if (viewModel != null) {
                    viewModelFilterState = viewModel.getPlaylistFieldsVisible();
                } else {
                    viewModelFilterState = null;
                }
                updateLiveDataRegistration(9, viewModelFilterState);
                boolean viewModelFilterStateGet = ViewDataBinding.safeUnbox(viewModelFilterState != null ? viewModelFilterState.getValue() : null);
                if (filterStateFlags != 0L) {
                    dirtyFlags |= viewModelFilterStateGet ? 131072L : 65536L;
                }
                viewModelFilterStateGetIntViewVISIBLEViewGONE = viewModelFilterStateGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelFilterStateGetIntViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelFilterStateGetIntViewVISIBLEViewGONE = 0;
            viewModelServerUrlGet = null;
            viewModelLoadingStateGetIntViewVISIBLEViewGONE = 0;
            viewModelUsernameGet = null;
            viewModelSwitchStateGet = false;
            viewModelProtocolGetDisplayName = null;
            viewModelPasswordGet = null;
            viewModelServerUrlTipGetInt0 = 0;
            viewModelNicknameGet = null;
            viewModelOptionVisibilityGetIntViewVISIBLEViewGONE = 0;
        }
        // Each view is written only when its own mask matches. For example, a password change sets
        // only 0x40, so this pass rewrites passwordInput and leaves every other view alone.
        if ((dirtyFlags & 0xc80L) != 0L) {
            this.accountInfoContainer.setVisibility(viewModelOptionVisibilityGetIntViewVISIBLEViewGONE);
            this.accountInfoDivider.setVisibility(viewModelOptionVisibilityGetIntViewVISIBLEViewGONE);
        }
        // 0x800 is only set by invalidateAll, so listeners are attached on the first full bind
        if ((dirtyFlags & 0x800L) != 0L) {
            this.mboundView6.setOnClickListener(mCallback16);
            this.mboundView5.setOnClickListener(mCallback17);
            // setTextWatcher is given null before, on and after callbacks, so only the inverse
            // listener is wired, and it runs on each text change.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameInputTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.nicknameInput, null, null, null, nicknameInputTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.serverUrlInput, null, null, null, serverUrlInputTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputTextChanged);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            this.mboundView6.setVisibility(viewModelFilterStateGetIntViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            // The adapter sets the checked state only when it differs from the box's current
            // state.
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelSwitchStateGet);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            this.mboundView5.setVisibility(viewModelLoadingStateGetIntViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            TextViewBindingAdapter.setText(this.modeView, viewModelProtocolGetDisplayName);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the content is unchanged.
            // Text that the user typed, and that the inverse listener wrote back, therefore does
            // not loop back into the view.
            TextViewBindingAdapter.setText(this.usernameInput, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            TextViewBindingAdapter.setText(this.nicknameInput, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            // setHint(int) reads the value as a string resource id, so getServerUrlTip must hold one.
            // This same view also receives the server URL as its text below.
            this.serverUrlInput.setHint(viewModelServerUrlTipGetInt0);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(this.serverUrlInput, viewModelServerUrlGet);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
    }
    @Override
    public final void onBindingClick(int sourceId , View view) {
        // localize variables for thread safety
        AccountFormViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the id each BindingClickListener was built with in the constructor. 1 calls
        // pickPlaylistFile and 2 calls resetProtocol. With no view model, or with any other id, a click
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            if(sourceId == 1) {
                viewModel.pickPlaylistFile();
            }
            else if(sourceId == 2) {
                viewModel.resetProtocol();
            }
        }
    }
}
