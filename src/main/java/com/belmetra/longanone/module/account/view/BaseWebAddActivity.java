/*
 * initialize only calls initView, an empty hook a subclass overrides to set up its layout and
 * views.
 */
package com.belmetra.longanone.module.account.view;

import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Base of the page that adds accounts from the web. The accounts arrive through the maker's
 * management service, which here is a stand-in that sends none; the page only shows its layout.
 */
public class BaseWebAddActivity extends HostActivity {

    @Override
    protected void initialize() {
        initView();
    }

    protected void initView() {
    }
}
