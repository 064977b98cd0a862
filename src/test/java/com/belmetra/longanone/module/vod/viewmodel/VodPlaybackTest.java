/*
 * Plays movies, episodes and an ad through their view models as the player activities do: set the
 * play data, observe the requested player type, then create a player from the app's PlayerFactory
 * and attach it. The tests read the player's URL by reflection and move the main looper's clock
 * forward so that timed work runs. They then check what the repository recorded, such as position,
 * tracks and the last episode. The static player field is overwritten by every play, so assertions
 * always refer to the newest player.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import static com.belmetra.longanone.module.vod.viewmodel.VodBrowseTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;


import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.vod.view.VodAdPlayerActivity;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.playback.item.PlayerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import media.player.iptv.core.engine.api.IptvPlayer;
import media.player.iptv.core.engine.api.PlayerFactory;

/**
 * VOD playback. VodPlayerActivity (openVodPlayer from the detail) stops at the hidden ids of VodPlayerBinding,
 * so its view model is driven as the activity drives it: play data, then a player of the type it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlaybackTest {
    private IRepository repository;
    /**
     * Static so that the observer lambda in the static play method can assign it; it always holds
     * the latest player created.
     */
    private static IptvPlayer player;

    @Before
    public void setUp() {
        AppTest.login(Protocol.Stalker);
        repository = AppTest.get(IRepository.class);
    }

    /** Plays the item as VodPlayerActivity does; player is the stand-in it made. */
    static VodPlayerViewModel play(PlayerItem item) {
        VodPlayerViewModel model = AppTest.viewModel(VodPlayerViewModel.class);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        model.setPlayData(item);
        // Must be registered before updatePlayerType publishes the type; every published type
        // creates and attaches a new player.
        model.getPlayerType().observeForever(type ->
                model.attachPlayer(player = AppTest.get(PlayerFactory.class).createPlayer(container, type)));
        model.updatePlayerType();
        return model;
    }

    static String url(IptvPlayer player) {
        try {
            // Reads the private url field declared on IptvPlayer itself; if no such field exists,
            // the test fails.
            Field url = IptvPlayer.class.getDeclaredField("url");
            url.setAccessible(true);
            return (String) url.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void run(long millis) {
        // Moves the main looper's clock forward and runs whatever falls due, so timed work posted
        // there fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View resumeDialog(HostActivity screen) {
        return AppTest.dialog(screen, R.string.start_over_video);
    }

    private PlayerItem movie() throws Exception {
        Vod vod = listed(VodType.Movie).get(0);
        return PlayerItem.createMovie(vod, repository.getVodMovieUrl(vod));
    }

    @Test
    public void moviePlaysTheResolvedUrlAndKeepsHistory() throws Exception {
        PlayerItem item = movie();
        VodPlayerViewModel model = play(item);
        assertTrue(AppTest.waitFor(() -> model.getPlaying().getValue() && player != null && player.isPlaying()));
        assertEquals(item.mediaUrl.cmd, url(player));
        assertEquals("Bridge Point", model.getTitle().getValue());
        // Six simulated seconds let a history save happen, which must have recorded a position of
        // at least 5000 ms.
        run(6000);
        assertTrue(AppTest.waitFor(() -> repository.getMovieLastHistory(item.vod.id) != null));
        assertTrue(repository.getVod(item.vod.id).isHistory);
        assertTrue(repository.getMovieLastHistory(item.vod.id).position >= 5000);
    }

    @Test
    public void savedPositionAsksToResumeOrStartOver() throws Exception {
        HostActivity screen = Robolectric.buildActivity(HostActivity.class).setup().get();
        PlayerItem item = movie();
        VodHistory history = new VodHistory();
        history.vodId = item.vod.id;
        history.position = 60000;
        repository.saveVodHistory(history);

        VodPlayerViewModel resumed = play(item);
        View dialog = resumeDialog(screen);
        // A saved 60 s position, above the 5 s limit, opens the start-over dialog, and the model
        // already holds the position before any choice is made.
        assertEquals(60000L, (long) resumed.getPosition().getValue());
        // Cancel on the start-over dialog means resume, so playback seeks to 60000 ms.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertTrue(AppTest.waitFor(() -> player.getMediaCurrentPosition() >= 60000));
        resumed.release();

        play(item);
        // OK means start over: the saved position is reset to 0 and the same URL plays from near
        // the start.
        resumeDialog(screen).findViewById(R.id.ok_button).performClick();
        assertTrue(AppTest.waitFor(() -> repository.getMovieLastHistory(item.vod.id).position == 0 && player.isPlaying()));
        assertTrue(player.getMediaCurrentPosition() < 60000);
        assertEquals(item.mediaUrl.cmd, url(player));
    }

    @Test
    public void episodePlaysThenNextAndChosenEpisodesAndDetailResumesTheLastOne() {
        Vod harbour = listed(VodType.Series).get(0);
        VodDetailViewModel detail = AppTest.viewModel(VodDetailViewModel.class);
        detail.load(harbour, SpecialVodCategoryId.ALL.getId());
        assertTrue(AppTest.waitFor(() -> detail.getSeasonCount() == 2));
        detail.playVod();
        PlayerItem item = VodDetailTest.opened();
        VodPlayerViewModel model = play(item);
        assertTrue(AppTest.waitFor(() -> player != null && player.isPlaying()));
        assertEquals(item.mediaUrl.cmd, url(player));
        // The first episode of a season with more episodes shows Next.
        assertTrue(model.getNextVisible().getValue());
        // next plays from the season's episode list, which loads beside the first episode
        assertTrue(AppTest.waitFor(() -> model.getEpisodeListLiveData().getValue() != null
                && !model.getEpisodeListLiveData().getValue().getItems().isEmpty()));

        model.playNext();
        // Next moves from season 1, episode 1 to 2001_1_2 at index 1; the title joins the series,
        // season and episode names.
        assertTrue(AppTest.waitFor(() -> url(player).contains("/play/vod/2001_1_2.mp4?") && player.isPlaying()));
        assertEquals("Harbour Lights - Season 1 - The Storm", model.getTitle().getValue());
        assertEquals(1, model.getPlayData().episodeIndex);
        // the episode panel: another season's episodes, and one of them played
        model.refreshSeasons();
        assertTrue(AppTest.waitFor(() -> model.getSeasonListLiveData().getValue().getItems().size() == 2));
        // Choosing Season 2 loads its two episodes, and playEpisode(0) plays the first of them,
        // Return.
        model.selectSeason(model.getSeasonListLiveData().getValue().getItems().get(1));
        assertTrue(AppTest.waitFor(() -> model.getEpisodeListLiveData().getValue().getItems().size() == 2));
        assertTrue(model.playEpisode(0));
        assertTrue(AppTest.waitFor(() -> url(player).contains("/play/vod/2001_2_1.mp4?") && player.isPlaying()));
        // Lets a history save run so that the detail resumes from this episode later.
        run(6000);
        assertTrue(AppTest.waitFor(() -> repository.getLastSeriesHistory(harbour.id) != null));
        model.release();

        // With series history saved, the detail plays the last episode watched, Season 2's first,
        // instead of Season 1's first.
        detail.playVod();
        PlayerItem resumed = VodDetailTest.opened();
        assertEquals("Return", resumed.episode.name);
        assertEquals("Season 2", resumed.season.name);
        assertEquals(0, resumed.episodeIndex);
    }

    /** A position of 5 s or less resumes without asking, with the audio and subtitle tracks chosen before. */
    @Test
    public void shortSavedPositionAndTracksResumeWithoutAsking() throws Exception {
        PlayerItem item = movie();
        VodHistory history = new VodHistory();
        history.vodId = item.vod.id;
        // 4000 ms is within 5 s, so no dialog opens and playback resumes directly with the saved
        // audio id 2 and subtitle id 3.
        history.position = 4000;
        history.audioTrackId = 2;
        history.subtitleId = 3;
        repository.saveVodHistory(history);

        VodPlayerViewModel model = play(item);
        assertTrue(AppTest.waitFor(() -> player != null && player.getMediaCurrentPosition() >= 4000));
        assertEquals(2, player.getCurrentAudioTrackId());
        assertEquals(3, player.getCurrentSubtitleTrackId());
        model.selectAudioTrack(5);
        // Choosing audio track 5 is written back to the movie's history.
        assertTrue(AppTest.waitFor(() -> repository.getMovieLastHistory(item.vod.id).audioTrackId == 5));
    }

    /** Nothing calls openAdPlayer in this tree; VodAdPlayerActivity stops at the hidden ids of VodAdPlayerBinding. */
    @Test
    public void adCanBeClosedFiveSecondsAfterItStarts() throws Exception {
        AppTest.get(ActivityTracker.class).openAdPlayer(movie());
        Intent intent = VodBrowseTest.started();
        assertEquals(VodAdPlayerActivity.class.getName(), intent.getComponent().getClassName());
        PlayerItem ad = (PlayerItem) intent.getSerializableExtra("EXTRA_SERIALIZABLE");
        VodAdPlayerViewModel model = AppTest.viewModel(VodAdPlayerViewModel.class);
        // Starting the ad sets the title and shows skip, but closing stays disabled for its first
        // 5 seconds.
        model.onAdStarted(ad.mediaUrl.name);
        assertEquals("Bridge Point", model.getTitle().getValue());
        assertTrue(model.getSkipVisible().getValue());
        run(4900);
        assertFalse(model.getCanClose().getValue());
        // At 4.9 s closing is still disabled; another 0.2 s passes the 5 s mark and enables it.
        run(200);
        assertTrue(model.getCanClose().getValue());
    }
}
