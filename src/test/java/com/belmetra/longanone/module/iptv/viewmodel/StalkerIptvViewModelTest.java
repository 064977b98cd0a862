package com.belmetra.longanone.module.iptv.viewmodel;

import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.items;
import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.names;
import static com.belmetra.longanone.module.iptv.viewmodel.LiveTv.playedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import media.player.iptv.core.engine.api.AspectRatio;
import media.player.iptv.core.engine.api.IptvPlayer;

/**
 * Live TV on the portal stand-in's channels. The live TV screen and its overlays stop at their hidden
 * binding ids, so their view model is driven here as they drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class StalkerIptvViewModelTest {
    /**
     * Set only by openLiveTv; the tests and helpers assume it ran first.
     */
    private StalkerIptvViewModel viewModel;
    private IptvPlayer player;

    /** Logs in, then does what the live TV screen does on resume: creates the player and hands it over. */
    private void openLiveTv() {
        AppTest.login(Protocol.Stalker);
        viewModel = AppTest.viewModel(StalkerIptvViewModel.class);
        player = LiveTv.player();
        viewModel.initPlayer(player);
        viewModel.refreshChannelList();
        assertTrue(AppTest.waitFor(() -> items(viewModel.getChannelList()).size() == 4));
    }

    /**
     * The channel at a row of the current list; rows follow the list order, not the channel
     * numbers.
     */
    private TvChannel channel(int row) {
        return items(viewModel.getChannelList()).get(row);
    }

    private void assertPlays(String name, String path) {
        // Waits for a link of the form portal + "play/" + path + "?token=", e.g.
        // "play/live/102.ts?token=", shows the path on failure, then checks the playing channel's
        // name.
        assertTrue(path, AppTest.waitFor(() -> playedUrl(player).startsWith(AppTest.portal() + "play/" + path + "?token=")));
        assertEquals(name, viewModel.getPlayingChannel().getValue().name);
    }

    @Test
    public void playsTheChosenChannelZapsAndJumpsToANumber() {
        openLiveTv();
        // The four channels in list order; they carry numbers 1 to 4 and streams 101 to 104.
        assertEquals("Demo News, Demo Weather, Demo Sport, Demo Kids", names(viewModel.getChannelList(), c -> c.name));
        viewModel.playChannel(channel(1));
        assertPlays("Demo Weather", "live/102.ts");
        viewModel.switchToNextChannel();
        assertPlays("Demo Sport", "live/103.ts");
        viewModel.switchToPrevChannel();
        assertPlays("Demo Weather", "live/102.ts");
        // Zapping wraps around: going back from the first channel, Demo News, lands on the last,
        // Demo Kids.
        viewModel.switchToPrevChannel();
        assertPlays("Demo News", "live/101.ts");
        viewModel.switchToPrevChannel();
        assertPlays("Demo Kids", "live/104.ts");
        // A single digit reaches channel number 2, Demo Weather.
        viewModel.onDigitPressed(2);
        assertPlays("Demo Weather", "live/102.ts");
    }

    @Test
    public void listsCategoriesAndAsksForThePinBeforeAnAdultOne() {
        openLiveTv();
        viewModel.refreshCategories();
        // All and Favourites come before the portal's categories, and the adult one is left out
        // while ShowAdult is off.
        assertTrue(AppTest.waitFor(() -> names(viewModel.getCategoryList(), c -> c.name).equals("All, Favourites, News, Sports, Kids")));
        // Row 3 is Sports, whose only channel is Demo Sport.
        viewModel.selectCategory(items(viewModel.getCategoryList()).get(3), true);
        assertTrue(AppTest.waitFor(() -> names(viewModel.getChannelList(), c -> c.name).equals("Demo Sport")));

        AppTest.get(ISettings.class).putBoolean(SettingKey.ShowAdult, true);
        viewModel.refreshCategories();
        // With ShowAdult on, a sixth category, the adult one, is listed last.
        assertTrue(AppTest.waitFor(() -> items(viewModel.getCategoryList()).size() == 6));
        TvCategory adult = items(viewModel.getCategoryList()).get(5);
        assertTrue(adult.name, adult.isAdult);
        // What the category list does on a locked adult category; then it asks for the PIN, whose
        // dialog stops at its hidden binding ids. Until then the adult channels are not listed.
        viewModel.reloadChannels();
        // While the category is locked, the view model takes it as current but keeps the channels
        // of the Sports category.
        viewModel.switchAdultCategory(adult);
        assertTrue(AppTest.waitFor(() -> names(viewModel.getChannelList(), c -> c.name).equals("Demo Sport")));
        assertEquals(adult.id, viewModel.getCurrentCategory().id);
        assertFalse(viewModel.isAdultUnlocked());
        // The PIN's callback in the category list.
        viewModel.setAdultUnlocked(true);
        // Selected again once unlocked, the adult category lists its channel, Late Lounge (stream
        // 105).
        viewModel.selectCategory(adult, false);
        assertTrue(AppTest.waitFor(() -> names(viewModel.getChannelList(), c -> c.name).equals("Late Lounge")));
        viewModel.playChannel(channel(0));
        assertPlays("Late Lounge", "live/105.ts");
        assertTrue(viewModel.isAdultUnlocked());
        // No favourite entry is offered for the adult channel.
        assertFalse(viewModel.getAvailableMenuTypes().contains(PlayerMenuItem.Fav));
        // Jumping by number to a channel outside the adult category locks adult content again.
        viewModel.onDigitPressed(1);
        assertPlays("Demo News", "live/101.ts");
        assertFalse(viewModel.isAdultUnlocked());
    }

    @Test
    public void aDayOfTheGuideListsThePortalsProgrammes() {
        openLiveTv();
        viewModel.selectChannel(channel(0));
        viewModel.refreshEpgWeeks();
        List<TvEpgWeek> days = items(viewModel.getEpgWeekList());
        // The guide lists seven days; index 3 is today.
        assertEquals(7, days.size());
        viewModel.selectEpgWeek(days.get(3));
        // The week selector's visibility is awaited before the day's programmes are read.
        assertTrue(AppTest.waitFor(() -> Boolean.TRUE.equals(viewModel.getWeekSelectorVisible().getValue())));
        List<TvEpg> programmes = items(viewModel.getEpgList());
        assertEquals(new HashSet<>(Arrays.asList("Morning Report", "World Today", "Business Hour")),
                programmes.stream().map(e -> e.title).collect(Collectors.toSet()));
        long now = System.currentTimeMillis();
        // One of today's programmes is on now.
        assertTrue(programmes.stream().anyMatch(e -> e.checkIsNow(now)));
        if (programmes.stream().noneMatch(e -> e.stop <= now)) { // just after midnight: yesterday's have ended
            viewModel.selectEpgWeek(days.get(2));
            assertTrue(AppTest.waitFor(() -> !items(viewModel.getEpgList()).isEmpty()
                    && items(viewModel.getEpgList()).stream().allMatch(e -> e.stop <= now)));
            programmes = items(viewModel.getEpgList());
        }
        // At least one ended programme has a recording, the kind that catch-up can play.
        assertTrue(programmes.stream().anyMatch(e -> e.hasDvr && e.stop <= now));
    }

    @Test
    public void theMenuOffersTheChannelsOptionsAndKeepsTheChoices() {
        openLiveTv();
        viewModel.playChannel(channel(0));
        assertPlays("Demo News", "live/101.ts");
        // The menu entries for a channel with recordings, in display order; TimeShift is included
        // for this channel.
        assertEquals(Arrays.asList(PlayerMenuItem.Epg, PlayerMenuItem.Fav, PlayerMenuItem.Search, PlayerMenuItem.AspectRatio,
                PlayerMenuItem.AudioTrack, PlayerMenuItem.Subtitle, PlayerMenuItem.Screensaver, PlayerMenuItem.EditCategory,
                PlayerMenuItem.TimeShift, PlayerMenuItem.ClearHistory), viewModel.getAvailableMenuTypes());

        // Aspect ratio starts at "Auto"; the choice is shown checked at once and is stored on
        // channel number 1 in the repository asynchronously.
        viewModel.loadMenuOptions(PlayerMenuItem.AspectRatio);
        assertEquals("Auto", checked());
        viewModel.applyMenuSelection(AspectRatio.Fill);
        assertEquals("Fill", checked());
        IRepository repository = AppTest.get(IRepository.class);
        assertTrue(AppTest.waitFor(() -> "Fill".equals(repository.getChannelByNumber(IptvChannelType.Iptv, 1).aspectRatio)));

        viewModel.loadMenuOptions(PlayerMenuItem.Screensaver);
        // The screensaver offers four periods with "2h" preselected; 3_600_000 ms is labelled "1h"
        // and is kept both in the view model and in the settings.
        assertEquals(4, items(viewModel.getMenuOptions()).size());
        assertEquals("2h", checked());
        viewModel.applyMenuSelection(3_600_000L);
        assertEquals("1h", checked());
        assertEquals(Long.valueOf(3_600_000L), viewModel.getScreensaverPeriod().getValue());
        assertEquals(3_600_000L, AppTest.get(ISettings.class).getLong(SettingKey.ScreensaverSleepPeriod));
    }

    /**
     * The labels of the selected menu options, joined; a single choice gives e.g. "Fill".
     */
    private String checked() {
        return items(viewModel.getMenuOptions()).stream().filter(OptionItem::isSelected).map(OptionItem::getLabel)
                .collect(Collectors.joining(", "));
    }

    @Test
    public void aFavouriteTogglesAndShowsInTheFavouritesGroup() {
        openLiveTv();
        TvChannel news = channel(0);
        viewModel.playChannel(channel(3));
        assertPlays("Demo Kids", "live/104.ts");
        // Two toggles: the playing channel (Demo Kids) and the selected one (Demo News), each
        // awaited because they are stored asynchronously.
        viewModel.togglePlayingFavorite();
        assertTrue(AppTest.waitFor(() -> viewModel.getPlayingChannel().getValue().isFav));
        viewModel.selectChannel(news);
        viewModel.toggleCurrentFavorite();
        assertTrue(AppTest.waitFor(() -> viewModel.getCurrentChannel().getValue().isFav));

        viewModel.refreshCategories();
        assertTrue(AppTest.waitFor(() -> items(viewModel.getCategoryList()).size() == 5));
        // Row 1 is Favourites, which lists both channels just marked.
        viewModel.selectCategory(items(viewModel.getCategoryList()).get(1), true);
        assertTrue(AppTest.waitFor(() -> names(viewModel.getChannelList(), c -> c.name).equals("Demo Kids, Demo News")));
        // Unmarking the playing channel, Demo Kids, does not change the list until it is
        // refreshed, after which only Demo News is left.
        viewModel.togglePlayingFavorite();
        assertTrue(AppTest.waitFor(() -> !viewModel.getPlayingChannel().getValue().isFav));
        viewModel.refreshChannelList();
        assertTrue(AppTest.waitFor(() -> names(viewModel.getChannelList(), c -> c.name).equals("Demo News")));
    }

    @Test
    public void playerErrorsAreRetriedThreeTimesThenPlaybackStops() {
        openLiveTv();
        viewModel.playChannel(channel(0));
        assertPlays("Demo News", "live/101.ts");
        String live = playedUrl(player);
        // The player reports an error: the link plays again after 2 s, and playing gives back the retries.
        player.play("broken");
        // Idling runs the error handling posted by the player; the broken link stays until the
        // 2-second retry plays the live link again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("broken", playedUrl(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(live, playedUrl(player));
        // Errors before a retry runs: three are retried (the replay above gave them back), a fourth
        // stops playback for good.
        for (int i = 0; i < 3; i++) {
            player.play("broken");
        }
        // Three errors in a row, before any retry has run, leave no error shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewModel.getPlaybackError().getValue());
        player.play("broken");
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth error in a row stops playback: the error flag is set, no retry comes within 5
        // s, the broken link is left and loading is off.
        assertTrue(viewModel.getPlaybackError().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("broken", playedUrl(player));
        assertFalse(viewModel.getLoading().getValue());
    }

    @Test
    public void watchTimeGrowsTenSecondsATickWhilePlaying() throws Exception {
        openLiveTv();
        IRepository repository = AppTest.get(IRepository.class);
        viewModel.playChannel(channel(0));
        assertPlays("Demo News", "live/101.ts");
        // Each 10-second tick of playback adds 10_000 ms to channel number 1's stored watch time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AppTest.waitFor(() -> repository.getChannelByNumber(IptvChannelType.Iptv, 1).watchTime == 10_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AppTest.waitFor(() -> repository.getChannelByNumber(IptvChannelType.Iptv, 1).watchTime == 20_000));
        // A player error: the link plays again 2 s later, and the time still grows by one tick in 10 s.
        player.play("broken");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        // Waits on an empty task on the disk I/O executor before the stored time is read.
        AppTest.get(IAppExecutors.class).getDiskIOExecutor().submit(() -> { }).get();
        assertEquals(30_000, repository.getChannelByNumber(IptvChannelType.Iptv, 1).watchTime);
        // Once playback stops, 30 s of clock add nothing.
        viewModel.stopPlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(30_000, repository.getChannelByNumber(IptvChannelType.Iptv, 1).watchTime);
    }

    @Test
    public void aFourthDigitPlaysAtOnceAndAnUnknownOrLockedAdultNumberIsDropped() {
        openLiveTv();
        List<String> played = new ArrayList<>();
        // Records every playing channel, so the final list shows that the dropped numbers played
        // nothing in between.
        viewModel.getPlayingChannel().observeForever(c -> played.add(c == null ? null : c.name));
        long start = SystemClock.uptimeMillis();
        // Four digits "0003" complete a number at once: channel 3 plays without waiting for the
        // entry timeout, checked as under 2 s of uptime.
        for (int digit : new int[]{0, 0, 0, 3}) {
            viewModel.onDigitPressed(digit);
        }
        assertTrue(AppTest.waitFor(() -> viewModel.getPlayingChannel().getValue() != null));
        assertTrue(SystemClock.uptimeMillis() - start < 2000);
        assertPlays("Demo Sport", "live/103.ts");
        // "99" matches no channel, so once the 3-second entry timeout passes it is dropped.
        viewModel.onDigitPressed(9);
        viewModel.onDigitPressed(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Late Lounge, of the adult category, which the lists leave out while adult content is locked.
        viewModel.onDigitPressed(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A single "4" plays Demo Kids once the wait in assertPlays lets the entry complete.
        viewModel.onDigitPressed(4);
        assertPlays("Demo Kids", "live/104.ts");
        assertEquals(List.of("Demo Sport", "Demo Kids"), played);
    }
}
