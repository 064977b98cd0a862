package com.belmetra.longanone.module.account.view.initLogin;

import com.belmetra.longanone.stalker_pure.R;

public class AccountInitLoginActivity extends BaseInitLoginActivity {
    @Override protected void initView() {
        super.initView();
        setContentView(R.layout.account_init_login_activity);
    }

    @Override public void onBackPressed() {
        // Back never finishes this activity directly. exitLogin decides what happens.
        exitLogin();
    }

    @Override protected void onStart() {
        super.onStart();
        // Login is checked on every start, including when returning from another activity.
        checkLogin();
    }
}
