package com.belmetra.longanone.module.radio.view;

import com.belmetra.longanone.module.iptv.view.IptvGuideFragment;

/**
 * The programme guide of the playing radio channel (BaseRouter.openRadioGuide).
 */
public class RadioGuideFragment extends IptvGuideFragment {
}
