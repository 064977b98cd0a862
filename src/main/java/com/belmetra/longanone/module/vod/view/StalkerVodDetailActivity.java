package com.belmetra.longanone.module.vod.view;

/**
 * The VOD detail screen that the Stalker router opens.
 */
public class StalkerVodDetailActivity extends VodDetailActivity {
}
