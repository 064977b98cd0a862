package com.belmetra.longanone.module.iptv.view;

/**
 * The live TV screen that StalkerRouter opens; its view model is the StalkerIptvViewModel that
 * IptvViewModelFactory hands out.
 */
public class StalkerIptvActivity extends IptvActivity {
}
