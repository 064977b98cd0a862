package com.belmetra.longanone.module.radio.view;

import com.belmetra.longanone.module.iptv.view.IptvActivity;

/**
 * The radio screen (BaseRouter.openRadio): the live TV screen playing radio channels, as
 * IptvViewModelFactory hands it a RadioViewModel.
 */
public class RadioActivity extends IptvActivity {
}
