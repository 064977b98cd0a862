/*
 * The radio channel's option menu, always opened at the programme guide item, PlayerMenuItem.Epg.
 */
package com.belmetra.longanone.module.radio.view;

import com.belmetra.longanone.module.iptv.view.IptvChannelMenuFragment;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

/**
 * The options of the playing radio channel (BaseRouter.openRadioSettings), from the first one.
 */
public class RadioSettingsFragment extends IptvChannelMenuFragment {
    public RadioSettingsFragment() {
        super(PlayerMenuItem.Epg);
    }
}
