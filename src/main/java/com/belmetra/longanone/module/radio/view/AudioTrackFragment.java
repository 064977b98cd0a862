/*
 * The channel option menu, opened at the given item; everything else is inherited from
 * IptvChannelMenuFragment.
 */
package com.belmetra.longanone.module.radio.view;

import com.belmetra.longanone.module.iptv.view.IptvChannelMenuFragment;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

/**
 * The options of the playing channel opened at one of them, such as its audio tracks
 * (BaseRouter.openAudioTracks).
 */
public class AudioTrackFragment extends IptvChannelMenuFragment {
    public AudioTrackFragment(PlayerMenuItem item) {
        super(item);
    }
}
