/*
 * Checks the VOD detail view model for a Stalker login: a movie's info, rating and
 * recommendations, a series' seasons and episodes, which episode plays, and the error shown when
 * no playable URL can be made. Each test takes a vod as the browse All listing returns it, loads
 * the detail, waits until loading has ended and recommendations are present, then acts. Playback
 * is observed only through the VodPlayerActivity intent that opened() reads, together with its
 * PlayerItem extra.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import static com.belmetra.longanone.module.vod.viewmodel.VodBrowseTest.listed;
import static com.belmetra.longanone.module.vod.viewmodel.VodBrowseTest.names;
import static com.belmetra.longanone.module.vod.viewmodel.VodBrowseTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.vod.view.VodPlayerActivity;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.playback.item.PlayerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * VOD detail. StalkerVodDetailActivity (openVodDetail from the home cards, grids and search) stops at the
 * hidden ids of VodDetailBinding3, so its view model is driven as the screen and its season rows drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class VodDetailTest {
    private VodDetailViewModel detail;

    @Before
    public void setUp() {
        // Logging in here lets listed() and every detail load find a session.
        AppTest.login(Protocol.Stalker);
        detail = AppTest.viewModel(VodDetailViewModel.class);
    }

    static PlayerItem opened() {
        Intent intent = started();
        assertEquals(VodPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // started() consumes the intent, so each opened() call sees only the player that the last
        // action started.
        return (PlayerItem) intent.getSerializableExtra("EXTRA_SERIALIZABLE");
    }

    private void load(Vod vod, long categoryId) {
        detail.load(vod, categoryId);
        // Waiting for the recommendations as well makes the rating, adult flag and seasons safe to
        // read once this returns.
        assertTrue(AppTest.waitFor(() -> !detail.getLoading().getValue() && detail.getRecommendations().getValue() != null));
    }

    private List<VodEpisode> episodes(VodSeason season) {
        List<VodEpisode> episodes = new ArrayList<>();
        // Episodes come back through a callback, and waitFor polls until it has delivered
        // something; an empty season times out silently here, and the caller's assertion then
        // fails.
        detail.loadEpisodes(season, episodes::addAll);
        AppTest.waitFor(() -> !episodes.isEmpty());
        return episodes;
    }

    @Test
    public void movieDetailShowsInfoAndRecommendationsAndPlaysItsUrl() {
        Vod bridge = listed(VodType.Movie).get(0);
        load(bridge, SpecialVodCategoryId.ALL.getId());
        assertEquals("Bridge Point", detail.getVod().getValue().name);
        assertEquals(3.4f, detail.getRating().getValue(), 0.01f);
        assertFalse(detail.getAdult().getValue());
        // The recommendations are the other movies of the listing, without Bridge Point itself.
        assertEquals(List.of("Alpha Run", "Cake Wars"), names(detail.getRecommendations().getValue()));
        assertTrue(detail.isSeasonsEmpty());

        detail.playVod();
        PlayerItem item = opened();
        assertEquals("Bridge Point", item.vod.name);
        // The portal's play path with a token appended; the assertion message shows the actual cmd
        // if the prefix differs.
        assertTrue(item.mediaUrl.cmd, item.mediaUrl.cmd.startsWith(AppTest.portal() + "play/vod/1002.mp4?token="));
    }

    @Test
    public void seriesDetailShowsSeasonsAndEpisodesAndPlaysTheChosenOne() {
        Vod harbour = listed(VodType.Series).get(0);
        load(harbour, SpecialVodCategoryId.ALL.getId());
        assertTrue(AppTest.waitFor(() -> detail.getSeasonCount() == 2));
        List<VodSeason> seasons = detail.getSeasons().getValue().getItems();
        assertEquals(List.of("Season 1", "Season 2"), seasons.stream().map(s -> s.name).collect(Collectors.toList()));
        List<VodEpisode> second = episodes(seasons.get(1));
        assertEquals(List.of("Return", "Lighthouse"), second.stream().map(e -> e.name).collect(Collectors.toList()));

        // Play with no history starts at the first episode of the first season
        detail.playVod();
        PlayerItem first = opened();
        assertEquals("Arrival", first.episode.name);
        assertEquals(0, first.episodeIndex);
        // Episode indexes start at 0, while the file name counts seasons and episodes from 1:
        // season 1, index 0 plays 2001_1_1.
        assertTrue(first.mediaUrl.cmd.startsWith(AppTest.portal() + "play/vod/2001_1_1.mp4?token="));

        detail.playEpisode(seasons.get(1), second.get(1), 1);
        PlayerItem chosen = opened();
        assertEquals("Lighthouse", chosen.episode.name);
        assertEquals("Season 2", chosen.season.name);
        assertEquals(1, chosen.episodeIndex);
        // Index 1 in Season 2 therefore plays 2001_2_2.
        assertTrue(chosen.mediaUrl.cmd.startsWith(AppTest.portal() + "play/vod/2001_2_2.mp4?token="));
    }

    @Test
    public void urlThePortalCannotMakeShowsAnError() {
        Vod bridge = listed(VodType.Movie).get(0);
        load(bridge, SpecialVodCategoryId.ALL.getId());
        // A cmd the portal cannot turn into a URL makes playVod show a toast instead of opening
        // the player.
        detail.getVod().getValue().cmd = "/nothing";
        detail.playVod();
        String error = RuntimeEnvironment.getApplication().getString(R.string.msg_can_not_get_the_url_of_the_video);
        assertTrue(AppTest.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(detail.getLoading().getValue());
        // Besides the toast, loading is cleared and no player activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
