/*
 * Base of the VOD detail screens: initialize() only calls the initContent() hook, which subclasses
 * override, and the intent extras supply the vod and its category id.
 */
package com.belmetra.longanone.module.vod.view;

import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.dialog.settings.SettingsPresenter;

/**
 * Base of the VOD detail screen: the vod and the category it was opened with, and its remote-key
 * shortcuts.
 */
public class BaseDetailActivity extends HostActivity {
    protected final SettingsPresenter keyManager = new SettingsPresenter();

    @Override
    protected void initialize() {
        initContent();
    }

    protected void initContent() {
    }

    /** The vod to show; null when none was given. */
    protected Object getVodExtra() {
        return getIntent().getSerializableExtra("EXTRA_SERIALIZABLE");
    }

    /**
     * Reads EXTRA_LONG, and returns defaultId when the intent has no such extra.
     */
    protected long resolveCategoryId(long defaultId) {
        return getIntent().getLongExtra("EXTRA_LONG", defaultId);
    }
}
