/*
 * Sets up the account manager screen. initialize calls initView first because the binding is built
 * on the account_manager view found by id, which exists only after the subclass has set its
 * layout. The list adapter follows the view model's accounts and selected index. Item clicks go
 * back to the view model as positions, so the view model alone owns the selection.
 */
package com.belmetra.longanone.module.account.view.accountmanager;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.binding.AccountManagerBinding;
import com.belmetra.longanone.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.adapter.AccountAdapter;
import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Base of the account manager. After the subclass has set its layout in initView, the account
 * manager view is bound to the activity's AccountManagerViewModel and its server list shows the
 * accounts, the clicked one selected. The list is loaded again whenever the screen resumes or a
 * dialog over it, such as the add-account form, closes.
 */
public class BaseAccountManagerActivity extends HostActivity implements DialogInterface.OnDismissListener {
    private AccountManagerViewModel accountsModel;

    @Override
    protected void initialize() {
        initView();
        accountsModel = new ViewModelProvider(this).get(AccountManagerViewModel.class);
        // Wraps the existing view instead of inflating one, so the view found here must be in the
        // layout the subclass set.
        AccountManagerBinding binding = new AccountManagerBinding(null, findViewById(R.id.account_manager));
        binding.setLifecycleOwner(this);
        binding.setViewModel(accountsModel);
        AccountAdapter adapter = new AccountAdapter(this);
        binding.serverList.setAdapter(adapter);
        // The list position is used directly as the index into the view model's account list.
        binding.serverList.setOnItemClickListener((parent, view, position, id) -> accountsModel.select(position));
        accountsModel.getAccounts().observe(this, adapter::setAccounts);
        accountsModel.getSelectedIndex().observe(this, adapter::setSelectedPosition);
    }

    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountsModel.loadAccounts();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal reloads, including dialogs that changed nothing.
        accountsModel.loadAccounts();
    }
}
