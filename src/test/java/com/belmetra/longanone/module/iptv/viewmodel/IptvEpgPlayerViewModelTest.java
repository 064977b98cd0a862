package com.belmetra.longanone.module.iptv.viewmodel;

import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.items;
import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.playedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.iptv.view.IptvEpgPlayerActivity;
import com.belmetra.longanone.ui.core.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import media.player.iptv.core.engine.api.IptvPlayer;

/** Catch-up: a past programme of the guide plays from its recording. */
@RunWith(RobolectricTestRunner.class)
public class IptvEpgPlayerViewModelTest {
    @Test
    public void aPastProgrammePlaysItsRecording() {
        AppTest.login(Protocol.Stalker);
        // Stands for the live TV screen, which stops at its hidden binding ids: the router opens the
        // recording player from the resumed activity.
        Robolectric.buildActivity(HostActivity.class).setup();
        StalkerIptvViewModel live = AppTest.viewModel(StalkerIptvViewModel.class);
        live.refreshChannelList();
        assertTrue(AppTest.waitFor(() -> items(live.getChannelList()).size() == 4));
        live.selectChannel(items(live.getChannelList()).get(0));
        live.refreshEpgWeeks();
        // The guide's days; index 3 is today and index 2 yesterday.
        List<TvEpgWeek> days = items(live.getEpgWeekList());
        long now = System.currentTimeMillis();
        TvEpg past = null;
        TvEpg future = null;
        // Today, or yesterday just after midnight; a coming one from today.
        for (int day = 3; past == null && day >= 2; day--) {
            live.selectEpgWeek(days.get(day));
            assertTrue(AppTest.waitFor(() -> Boolean.FALSE.equals(live.getWeekSelectorLoading().getValue())));
            past = items(live.getEpgList()).stream().filter(e -> e.hasDvr && e.stop <= now).findFirst().orElse(null);
            if (future == null) future = items(live.getEpgList()).stream().filter(e -> !e.hasDvr).findFirst().get();
        }
        // A programme without a recording starts no activity.
        live.playRecording(future);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        live.playRecording(past);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IptvEpgPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // What the recording player does on create and resume (it stops at its hidden binding ids).
        IptvEpgPlayerViewModel viewModel = AppTest.viewModel(IptvEpgPlayerViewModel.class);
        // The channel and the programme travel as serializable extras under these two keys.
        viewModel.bindChannelEpg((TvChannel) intent.getSerializableExtra("EXTRA_SERIALIZABLE"),
                (TvEpg) intent.getSerializableExtra("EXTRA_SERIALIZABLE_2"));
        IptvPlayer player = LiveTv.player();
        viewModel.attachPlayer(player);
        // The archive URL is keyed by the programme start in whole seconds: a start of 3_600_000
        // ms gives "play/archive/101/3600.ts?token=".
        String recording = AppTest.portal() + "play/archive/101/" + past.start / 1000 + ".ts?token=";
        assertTrue(AppTest.waitFor(() -> playedUrl(player).startsWith(recording)));
        // The title joins the channel name and the programme title with " | ".
        assertEquals("Demo News | " + past.title, viewModel.getTitle().getValue());
    }
}
