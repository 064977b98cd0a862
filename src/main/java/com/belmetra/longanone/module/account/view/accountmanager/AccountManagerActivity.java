package com.belmetra.longanone.module.account.view.accountmanager;

import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

public class AccountManagerActivity extends BaseAccountManagerActivity {
    protected AccountManagerViewModel viewModel;
    ActivityTracker navigator;

    @Override protected void initView() {
        setContentView(R.layout.account_manager_activity);
        viewModel = createViewModel();
    }

    protected AccountManagerViewModel createViewModel() {
        return new ViewModelProvider(this).get(AccountManagerViewModel.class);
    }

    @Override public void onBackPressed() {
        // At the task root, back exits the whole app instead of finishing only this screen.
        if (isTaskRoot()) {
            navigator.exitApp();
        } else {
            super.onBackPressed();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Digits are mapped to 0 through 9, so KEYCODE_5 gives 5. The key still goes to super
        // afterwards.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            viewModel.onNumberKey(keyCode - KeyEvent.KEYCODE_0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
