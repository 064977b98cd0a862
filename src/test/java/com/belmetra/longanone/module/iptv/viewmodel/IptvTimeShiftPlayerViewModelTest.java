/*
 * Checks that time shift on live TV is offered and started only for a channel with recordings. The
 * live TV view model gets a player and the portal's channels, then plays a channel without
 * recordings, where the request starts nothing, and then one with recordings. For that one the
 * request starts the time-shift player with the channel and a resolved stream. The test then binds
 * the time-shift player's view model from those extras and checks what it plays and its title.
 */
package com.belmetra.longanone.module.iptv.viewmodel;

import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.items;
import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.playedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.iptv.view.IptvTimeShiftPlayerActivity;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.player.iptv.core.engine.api.IptvPlayer;

/** Time shift: PLAY_PAUSE on a live channel with recordings resolves its time-shift stream and plays it. */
@RunWith(RobolectricTestRunner.class)
public class IptvTimeShiftPlayerViewModelTest {
    @Test
    public void theTimeShiftOfTheLiveChannelResolvesAndPlays() {
        AppTest.login(Protocol.Stalker);
        StalkerIptvViewModel live = AppTest.viewModel(StalkerIptvViewModel.class);
        IptvPlayer livePlayer = LiveTv.player();
        // The player is handed over before any channel plays, so playedUrl reports what the view
        // model asks it to play.
        live.initPlayer(livePlayer);
        live.refreshChannelList();
        assertTrue(AppTest.waitFor(() -> items(live.getChannelList()).size() == 4));
        // A channel without recordings offers no time shift.
        live.playChannel(items(live.getChannelList()).get(1));
        // Channel row 1 (stream 102) has no recordings: the menu leaves out TimeShift and the
        // request starts no activity.
        assertTrue(AppTest.waitFor(() -> playedUrl(livePlayer).contains("/live/102.ts")));
        assertFalse(live.getAvailableMenuTypes().contains(PlayerMenuItem.TimeShift));
        live.requestTimeShift();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Row 0 (stream 101) has recordings, so the same request now starts an activity.
        live.playChannel(items(live.getChannelList()).get(0));
        assertTrue(AppTest.waitFor(() -> playedUrl(livePlayer).contains("/live/101.ts")));
        live.requestTimeShift();
        // Resolving the stream is asynchronous: the queue is peeked without being consumed until
        // the start appears, then the intent is taken.
        assertTrue(AppTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IptvTimeShiftPlayerActivity.class.getName(), intent.getComponent().getClassName());
        TvTimeShift timeShift = (TvTimeShift) intent.getSerializableExtra("EXTRA_SERIALIZABLE_2");
        // The resolved stream is the portal's time-shift link for 101 with a token; the URL is the
        // failure message.
        assertTrue(timeShift.url, timeShift.url.startsWith(AppTest.portal() + "play/timeshift/101.ts?token="));

        // What the time-shift player does on create and resume (it stops at its hidden binding ids).
        IptvTimeShiftPlayerViewModel viewModel = AppTest.viewModel(IptvTimeShiftPlayerViewModel.class);
        viewModel.bindTimeShift((TvChannel) intent.getSerializableExtra("EXTRA_SERIALIZABLE"), timeShift);
        IptvPlayer player = LiveTv.player();
        viewModel.attachPlayer(player);
        // The bound time-shift stream is played as is, and the title is only the channel name.
        assertTrue(AppTest.waitFor(() -> playedUrl(player).equals(timeShift.url)));
        assertEquals("Demo News", viewModel.getTitle().getValue());
    }
}
