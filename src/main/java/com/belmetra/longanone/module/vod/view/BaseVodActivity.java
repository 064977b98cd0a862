/*
 * Base of the VOD search screens: initialize() only calls the initView() hook, which subclasses
 * override, and three getters read the router's extras from the intent on every call.
 */
package com.belmetra.longanone.module.vod.view;

import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Base of the VOD search screen: the VodType name, the category and whether the search starts by
 * itself, as the router passes them.
 */
public class BaseVodActivity extends HostActivity {
    @Override
    protected void initialize() {
        initView();
    }

    protected void initView() {
    }

    protected String getTypeArg() {
        return getIntent().getStringExtra("EXTRA_STRING");
    }

    protected Object getCategoryArg() {
        return getIntent().getSerializableExtra("EXTRA_SERIALIZABLE");
    }

    /**
     * Returns defaultValue when the intent carries no EXTRA_BOOLEAN.
     */
    protected boolean isAutoStart(boolean defaultValue) {
        return getIntent().getBooleanExtra("EXTRA_BOOLEAN", defaultValue);
    }
}
