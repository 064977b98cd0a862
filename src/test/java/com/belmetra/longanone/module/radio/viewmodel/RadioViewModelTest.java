/*
 * Tests RadioViewModel with helpers from the live TV tests. A player from LiveTv.player is
 * attached, the categories are refreshed, the ALL category is selected and the current channel is
 * played; playedUrl then reads back the URL the player was given. Each step relies on the state
 * left by the one before it.
 */
package com.belmetra.longanone.module.radio.viewmodel;

import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.items;
import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.names;
import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.playedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.iptv.viewmodel.LiveTv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.player.iptv.core.engine.api.IptvPlayer;

/** Radio: the radio screen (which stops at the live TV screen's hidden binding ids) over its view model. */
@RunWith(RobolectricTestRunner.class)
public class RadioViewModelTest {
    @Test
    public void radioListsAndPlaysTheRadioChannels() {
        AppTest.login(Protocol.Stalker);
        RadioViewModel radio = AppTest.viewModel(RadioViewModel.class);
        IptvPlayer player = LiveTv.player();
        radio.initPlayer(player);
        radio.refreshCategories();
        // Three radio categories are expected, all flagged isRadio, with the ALL category first.
        assertTrue(AppTest.waitFor(() -> items(radio.getCategoryList()).size() == 3));
        assertTrue(items(radio.getCategoryList()).stream().allMatch(c -> c.isRadio));
        TvCategory all = items(radio.getCategoryList()).get(0);
        assertEquals(IptvCategoryType.ALL.getId(), all.type);
        radio.selectCategory(all, false);
        // names renders the channel list as one string, which must equal exactly "Demo Radio".
        assertTrue(AppTest.waitFor(() -> names(radio.getChannelList(), c -> c.name).equals("Demo Radio")));
        radio.playCurrentChannel();
        // The expected URL is built on AppTest.portal(), the same base as the portal the account
        // uses.
        assertTrue(AppTest.waitFor(() -> playedUrl(player).equals(AppTest.portal() + "play/radio/201.mp3")));
        // The playing channel LiveData must name the same channel whose URL was played.
        assertEquals("Demo Radio", radio.getPlayingChannel().getValue().name);
    }
}
