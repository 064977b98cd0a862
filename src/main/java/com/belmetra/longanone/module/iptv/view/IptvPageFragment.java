package com.belmetra.longanone.module.iptv.view;

/**
 * The live TV page of categories, channels and programmes (BaseRouter.openIptvPage), as the
 * channel settings show it.
 */
public class IptvPageFragment extends IptvMainFragment {
}
