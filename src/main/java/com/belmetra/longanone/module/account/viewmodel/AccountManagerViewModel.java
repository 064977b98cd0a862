/*
 * Keeps the account list and the selected index in LiveData. select derives the selected account's
 * name, login name and whether login is possible, so the screen only observes. Every repository
 * read or write runs through FutureUtil on the disk executor and returns to the main thread, so
 * each setValue happens on the main thread, as MutableLiveData.setValue requires. Writes go
 * through runOnDisk, whose finish step calls loadAccounts. As a result, loading is set for the
 * write and set again for the reload that follows.
 */
package com.belmetra.longanone.module.account.viewmodel;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.module.startup.view.InputTextDialog;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved accounts, one of them selected, with what the account manager does to it: log in,
 * rename, delete, or add another. The repository is read and written on the disk executor; the
 * list is loaded again after every change.
 */
public class AccountManagerViewModel extends ViewModel {
    protected final IRepository repository;
    protected final IAppExecutors executors;
    protected final ActivityTracker navigator;

    /**
     * Starts as an empty list, not null, so onNumberKey and select work before the first load.
     */
    protected final MutableLiveData<List<Account>> accounts = new MutableLiveData<>(new ArrayList<>());
    /**
     * -1 means nothing is selected; loadAccounts also reads it as the sign to choose a selection
     * afresh.
     */
    protected final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(-1);
    protected final MutableLiveData<String> title = new MutableLiveData<>();
    protected final MutableLiveData<String> userName = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> hasAccount = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> loginEnabled = new MutableLiveData<>(false);
    /**
     * Read once at construction, so a later settings change is not seen by this model.
     */
    protected final LiveData<Boolean> importVisible;

    public AccountManagerViewModel(IRepository repository, IAppExecutors executors, ActivityTracker navigator,
            ISettings settings) {
        this.repository = repository;
        this.executors = executors;
        this.navigator = navigator;
        // Accounts come from the web page only when the management service may add several.
        importVisible = new MutableLiveData<>(settings.getBoolean(SettingKey.EnableMultipleAccountForWebAdd));
    }

    public LiveData<List<Account>> getAccounts() {
        return accounts;
    }

    public LiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    /** The selected account's name. */
    public LiveData<String> getTitle() {
        return title;
    }

    /** The name the selected account logs in with: its username, or else its MAC. */
    public LiveData<String> getUserName() {
        return userName;
    }

    public LiveData<Boolean> hasAccount() {
        return hasAccount;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<Boolean> isLoginEnabled() {
        return loginEnabled;
    }

    public LiveData<Boolean> isImportVisible() {
        return importVisible;
    }

    /**
     * The selection stays at its index. On the first load the connected account, or else the first
     * one, is selected.
     */
    public void loadAccounts() {
        // Set before the read starts and cleared by onFinish.
        loading.setValue(true);
        FutureUtil.create(repository::getAccountList, executors.getDiskIOExecutor())
                .onSuccess(this::onAccountsLoaded)
                .onFinish(() -> loading.setValue(false))
                .action(executors.getMainThreadExecutor());
    }

    private void onAccountsLoaded(List<Account> list) {
        accounts.setValue(list);
        hasAccount.setValue(!list.isEmpty());
        // A -1 left by an earlier empty list is also chosen afresh here, picking the connected
        // account again.
        int index = selectedIndex.getValue();
        if (index < 0) {
            index = ValueUtil.index(list, (i, account) -> account.isConnected, 0);
        }
        // Clamped to the new list. For example, index 4 after a delete leaves 3 accounts gives
        // min(4, 2) = 2, the last one; an empty list gives -1, so nothing is selected.
        select(Math.min(index, list.size() - 1));
    }

    /** An index outside the list selects nothing. */
    public void select(int index) {
        Account account = ValueUtil.getListValue(accounts.getValue(), index);
        selectedIndex.setValue(account == null ? -1 : index);
        title.setValue(account == null ? null : account.nickname);
        // Only a null username falls back to the MAC; an empty username is shown as it is.
        userName.setValue(account == null ? null : account.username != null ? account.username : account.mac);
        loginEnabled.setValue(account != null);
    }

    public Account getSelectedAccount() {
        return ValueUtil.getListValue(accounts.getValue(), selectedIndex.getValue());
    }

    /** Digit 1 selects the first account, as the list numbers them. */
    public void onNumberKey(int digit) {
        // With 3 accounts, digits 1 to 3 select indices 0 to 2, while 0 and 4 to 9 do nothing.
        if (digit >= 1 && digit <= accounts.getValue().size()) {
            select(digit - 1);
        }
    }

    public void onAddClick() {
        navigator.openAddAccount();
    }

    public void onImportClick() {
        // The web add page opens only after the user confirms.
        navigator.confirmLoadAccount(navigator::openWebAdd);
    }

    /**
     * Logs the selected account in. One that is already connected is only logged in again once the
     * user confirms.
     */
    public void onLoginClick() {
        Account account = getSelectedAccount();
        if (account == null) {
            return;
        }
        if (account.isConnected) {
            // The lambda keeps the account selected at click time, even if the selection changes
            // before the user confirms.
            navigator.showLoggedInAccountDialog(() -> navigator.openConnectingAccount(account));
        } else {
            navigator.openConnectingAccount(account);
        }
    }

    /** Asks for a new name of the selected account, titled with its current one. */
    public void onEditClick() {
        Account account = getSelectedAccount();
        if (account == null) {
            return;
        }
        // The dialog given to the callback must be an InputTextDialog, or the cast throws.
        navigator.showInputDialog(account.nickname,
                dialog -> rename(account, ((InputTextDialog) dialog).getText(), dialog));
    }

    /** An empty name is refused and the dialog stays open. */
    private void rename(Account account, String name, DialogFragment dialog) {
        if (TextUtils.isEmpty(name)) {
            navigator.showToast(R.string.portal_nickname_is_empty);
            return;
        }
        // The dialog closes and the in-memory account takes the new name before the write; the
        // reload after the write then replaces the list.
        dialog.dismiss();
        account.nickname = name;
        runOnDisk(() -> repository.update(account));
    }

    public void onDeleteClick() {
        Account account = getSelectedAccount();
        if (account != null) {
            // The reload that follows keeps the selection at its index, clamped to the shorter
            // list.
            runOnDisk(() -> repository.delete(account));
        }
    }

    /**
     * onFinish reloads whether the write succeeded or failed, and no error is reported here.
     */
    private void runOnDisk(Runnable work) {
        loading.setValue(true);
        FutureUtil.create(work, executors.getDiskIOExecutor())
                .onFinish(this::loadAccounts)
                .action(executors.getMainThreadExecutor());
    }
}
