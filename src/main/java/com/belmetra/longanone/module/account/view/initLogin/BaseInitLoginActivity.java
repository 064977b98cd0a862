/*
 * checkLogin reads the accounts on the disk executor and continues on the main thread. If the
 * connected account's login state is Done, it opens home and closes this screen. Otherwise it
 * remembers the id of the last account and opens the account form, unless one is already present.
 * When the form is dismissed, the accounts are read again, and a last account with a different id
 * counts as newly added. repository, executors and navigator are never assigned here, so they must
 * be set before checkLogin runs.
 */
package com.belmetra.longanone.module.account.view.initLogin;

import android.content.DialogInterface;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.module.account.view.addaccount.AddAccountFragment;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.ui.core.HostActivity;

import java.util.List;

/**
 * The first login. Until an account is logged in, the account form is shown over this screen; the
 * account it adds is then connected. Once logged in, home opens and this screen closes.
 */
public class BaseInitLoginActivity extends HostActivity implements DialogInterface.OnDismissListener {
    protected IRepository repository;
    protected IAppExecutors executors;
    protected ActivityTracker navigator;
    /** The newest account when the form was opened; -1 for none. */
    private long lastAccountId = -1;

    @Override
    protected void initialize() {
        initView();
    }

    protected void initView() {
    }

    protected void checkLogin() {
        FutureUtil.create(repository::getAccountList, executors.getDiskIOExecutor())
                .onSuccess(this::onLoginChecked)
                .action(executors.getMainThreadExecutor());
    }

    private void onLoginChecked(List<Account> accounts) {
        // Checked before the list is used, so an already logged-in app goes straight to home
        // whatever accounts exist.
        if (repository.getConnectedAccountLoginState() == AccountLoginState.Done) {
            navigator.openIptvHome();
            finish();
            return;
        }
        // The last account in the list is taken as the newest. For example, ids [3, 7] give 7; an
        // empty list gives -1.
        lastAccountId = accounts.isEmpty() ? -1 : accounts.get(accounts.size() - 1).id;
        // A form already present under this tag is not opened a second time.
        if (getSupportFragmentManager().findFragmentByTag(AddAccountFragment.class.getSimpleName()) == null) {
            navigator.openAddAccount();
        }
    }

    /**
     * The form closed: the account it added is connected. Closed without one, the login is left.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        FutureUtil.create(repository::getAccountList, executors.getDiskIOExecutor())
                .onSuccess(this::onFormClosed)
                .action(executors.getMainThreadExecutor());
    }

    private void onFormClosed(List<Account> accounts) {
        // Relies on a new account appearing last. For example, with ids [3, 7] remembered as 7,
        // adding 9 makes 9 the newest, and it is connected.
        Account newest = accounts.isEmpty() ? null : accounts.get(accounts.size() - 1);
        // A form closed without adding, or an empty list, leaves no new last id and ends in
        // exitLogin.
        if (newest != null && newest.id != lastAccountId) {
            navigator.openConnectingAccount(newest);
        } else {
            exitLogin();
        }
    }

    /**
     * Without a login there is nothing to go back to, so the app ends.
     */
    protected void exitLogin() {
        // Subclasses may override this to leave differently.
        exitApp();
    }
}
