/*
 * Base of the VOD browse screens: initialize() only calls the initLayout() hook, getBaseType()
 * reads the VodType name from the intent, and keyDispatcher holds the remote-key shortcuts, where
 * setVodType mutes the colour key of the type already on screen.
 */
package com.belmetra.longanone.module.vod.view;

import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.longanone.ui.common.key.RemoteKey;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.dialog.settings.SettingsPresenter;

/**
 * Base of the VOD browse screen: the VodType it shows, given by name, and its remote-key shortcuts.
 */
public class VodBaseActivity extends HostActivity {
    protected final VodKeyDispatcher keyDispatcher = new VodKeyDispatcher();

    @Override
    protected void initialize() {
        initLayout();
    }

    protected void initLayout() {
    }

    /** The name of the VodType to show; null when none was given. */
    protected String getBaseType() {
        return getIntent().getStringExtra("EXTRA_STRING");
    }

    /**
     * The screen's shortcuts. The colour key of the VodType on screen is taken and does nothing.
     */
    protected static class VodKeyDispatcher extends SettingsPresenter {
        public void setVodType(VodType type) {
            // Any type other than Series, Movie included, disables Green_Movie.
            disable(type == VodType.Series ? RemoteKey.Yellow_Series : RemoteKey.Green_Movie);
        }
    }
}
