/*
 * Opens AndroidTvRedirectActivity with view intents carrying the home-screen link and checks which
 * player AppTest.startedBesideHome reports and what it received in EXTRA_SERIALIZABLE. The type
 * parameter picks the kind: 1 is a live channel found by number, 2 a movie and 3 a series, both
 * found by vod id. The tests cover a logged-in account, a login run by AutoLoginService once the
 * page starts it, and links that only lead to MainContentActivity or close the page with a toast.
 */
package com.belmetra.longanone.module.androidTv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.iptv.view.StalkerIptvActivity;
import com.belmetra.longanone.module.main.view.MainContentActivity;
import com.belmetra.longanone.module.vod.view.VodPlayerActivity;
import com.belmetra.longanone.service.AutoLoginService;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.playback.item.PlayerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A home-screen card's link, qstar://…androidTV.channel?id=&type=, opened as Android TV opens it: the live
 * channel (by number), the movie or the series (by vod id) plays, with the account logged in first when it
 * is not.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidTvRedirectTest {
    /**
     * Used for the shadows of started activities and services and for the expected toast strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The query is appended to the fixed scheme and host; an empty query gives a link with neither
     * id nor type; setup runs the page through create, start and resume.
     */
    private static ActivityController<AndroidTvRedirectActivity> open(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("qstar://com.belmetra.longanone.stalker_pure.androidTV.channel" + query));
        return Robolectric.buildActivity(AndroidTvRedirectActivity.class, link).setup();
    }

    /** The first vod of the type whose name holds name, stored as the lists store what they show. */
    private static Vod stored(VodType type, String name) {
        IRepository repository = AppTest.get(IRepository.class);
        List<Vod> found = repository.getVodList(type, SpecialVodCategoryId.ALL.getIdentity(), name, "", "", "",
                VodSortedType.AddTime, false, 0);
        // Saving the found list before any link is opened puts the vod where the list screens
        // would have put it; its id then goes into the link.
        repository.saveVodList(found);
        return found.get(0);
    }

    @Test
    public void linksPlayTheChannelMovieOrSeries() {
        AppTest.login(Protocol.Stalker);
        // Channel number 2 resolves to Demo Weather.
        open("?id=2&type=1");
        Intent player = AppTest.startedBesideHome();
        assertEquals(StalkerIptvActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Demo Weather", ((TvChannel) player.getSerializableExtra("EXTRA_SERIALIZABLE")).name);

        open("?id=" + stored(VodType.Movie, "Cake").id + "&type=2");
        player = AppTest.startedBesideHome();
        assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayerItem movie = (PlayerItem) player.getSerializableExtra("EXTRA_SERIALIZABLE");
        assertEquals("Cake Wars", movie.vod.name);
        // The movie's media command is built on the portal of the logged-in account.
        assertTrue(movie.mediaUrl.cmd.startsWith(AppTest.portal()));

        // a series never watched starts at the first episode of its first season
        open("?id=" + stored(VodType.Series, "Harbour").id + "&type=3");
        PlayerItem series = (PlayerItem) AppTest.startedBesideHome().getSerializableExtra("EXTRA_SERIALIZABLE");
        // Index 0 and the name Arrival mark the first episode, and the repository's episode list
        // for the chosen season marks that entry as playing.
        assertEquals("Arrival", series.episode.name);
        assertEquals(0, series.episodeIndex);
        assertTrue(AppTest.get(IRepository.class).getEpisodeList(series.vod, series.season, 0, 14).get(0).isPlaying);
    }

    /**
     * With no login, AutoLoginService logs the connected account in: the licence stand-in refuses, and the
     * page shows why and closes; behind a passed check (as the splash leaves it) the login goes on and the
     * channel plays.
     */
    @Test
    public void autoLoginStopsAtTheLicenceCheckAndPlaysBehindIt() {
        Account account = AppTest.account(Protocol.Stalker);
        // The account is saved as connected but not logged in, which makes the page start
        // AutoLoginService.
        account.isConnected = true;
        AppTest.get(IRepository.class).create(account);

        ActivityController<AndroidTvRedirectActivity> page = open("?id=1&type=1");
        assertTrue(AppTest.waitFor(() -> shadowOf(app).peekNextStartedService() != null));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AutoLoginService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the started service, so the test creates and starts it by hand;
        // each start gets its own start id, 1 here and 2 below.
        Robolectric.buildService(AutoLoginService.class, service).create().startCommand(0, 1);
        // The refused check finishes the page and shows msg_auth_error.
        assertTrue(AppTest.waitFor(() -> page.get().isFinishing()));
        assertEquals(app.getString(R.string.msg_auth_error), ShadowToast.getTextOfLatestToast());

        // Marks the check as passed, so the second login continues and channel 1, Demo News,
        // plays.
        AppTest.get(AppContext.class).setPassAuth(true);
        open("?id=1&type=1");
        assertTrue(AppTest.waitFor(() -> shadowOf(app).peekNextStartedService() != null));
        Robolectric.buildService(AutoLoginService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
        Intent player = AppTest.startedBesideHome();
        assertEquals("Demo News", ((TvChannel) player.getSerializableExtra("EXTRA_SERIALIZABLE")).name);
    }

    /** No account to log in, a link without id and type, a type or channel number that names nothing. */
    @Test
    public void linksThatOpenNothing() {
        // With no account at all the link falls back to MainContentActivity with the disconnected
        // message and starts no service.
        open("?id=1&type=1");
        assertTrue(AppTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MainContentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.msg_account_is_disconnected_please_choose_a_account_and_connect_at_first),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // A link without id and type finishes the page during setup, so no wait is needed.
        assertTrue(open("").get().isFinishing());
        assertEquals(app.getString(R.string.msg_invalid_link), ShadowToast.getTextOfLatestToast());

        AppTest.login(Protocol.Stalker);
        // Type 9 names no kind and channel 99 does not exist; both fall back to
        // MainContentActivity, and after a further wait no player has been started.
        for (String query : new String[]{"?id=1&type=9", "?id=99&type=1"}) {
            open(query);
            assertTrue(AppTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
            assertEquals(MainContentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            AppTest.waitFor(() -> true);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
