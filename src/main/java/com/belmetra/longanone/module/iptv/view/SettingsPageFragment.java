package com.belmetra.longanone.module.iptv.view;

import com.belmetra.longanone.settings.panel.SettingsFragment;

/**
 * The settings panel as the IPTV screens open it.
 */
public class SettingsPageFragment extends SettingsFragment {
}
