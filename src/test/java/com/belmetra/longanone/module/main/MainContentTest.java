/*
 * Robolectric tests for the home screen. Each test logs into a Stalker account through AppTest,
 * builds MainContentActivity and takes its first fragment as the MainContentFragment. Rows load
 * asynchronously, so each test polls with AppTest.waitFor until the expected content appears. The
 * static helpers headers, row and titles turn the fragment's row adapter into plain strings, so
 * assertions compare lists of names; GuidedSettingsTest reuses them too. Rows are always found by
 * header name, never by position, so the tests depend on the exact header and card labels the app
 * produces.
 */
package com.belmetra.longanone.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.feature.home.item.ChannelCardItem;
import com.belmetra.longanone.feature.home.item.VodCardItem;
import com.belmetra.longanone.module.main.view.MainContentActivity;
import com.belmetra.longanone.module.main.view.MainContentFragment;
import com.belmetra.longanone.module.main.viewmodel.MainContentViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.dialog.alert.ConfigDialogFragment;
import com.belmetra.longanone.ui.rows.model.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainContentTest {
    /** Home opened by the router with a Stalker account logged in: rows from the stand-in's channels and VOD. */
    @Test
    public void homeRowsShowTheStandInsChannelsAndVod() {
        // Login must come before the router call and the activity build, because both read the
        // logged-in account.
        AppTest.login(Protocol.Stalker);
        AppTest.get(ActivityTracker.class).openIptvHome();
        // openIptvHome starts the activity itself, so the intent is taken from the application's
        // shadow; this way the router's own intent is the one that gets tested.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainContentActivity activity = Robolectric.buildActivity(MainContentActivity.class, intent).setup().get();
        MainContentFragment home = (MainContentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waiting for a known channel in Live TV makes sure the adapter is filled before the
        // header order is checked.
        assertTrue(AppTest.waitFor(() -> titles(row(home, "Live TV")).contains("Demo News")));
        // The fixed rows come first, then each VOD section header followed by its own categories;
        // no Adult header appears with the account's current settings.
        assertEquals(Arrays.asList("Live TV", "Favourites", "History", "Settings", "Movies", "Action", "Comedy",
                "Series", "Drama"), headers(home));
        // A category list delivered again replaces the section's rows in place.
        MutableLiveData<List<VodCategory>> movies = (MutableLiveData<List<VodCategory>>)
                new ViewModelProvider(activity).get(MainContentViewModel.class).getMovieCategories();
        // Posting a new list with the same categories fires the observers again; the unchanged
        // header list shows the section's rows are replaced, not added a second time.
        movies.setValue(new ArrayList<>(movies.getValue()));
        assertEquals(Arrays.asList("Live TV", "Favourites", "History", "Settings", "Movies", "Action", "Comedy",
                "Series", "Drama"), headers(home));
        // Settings cards are compared in adapter order, so adding or moving a card changes this
        // list.
        assertEquals(Arrays.asList("Account", "Decoder", "Sync list", "Parental control", "Delete history",
                "Data mode", "Change style", "About"), titles(row(home, "Settings")));
        // The fragment title is the protocol name of the logged-in account.
        assertEquals("Stalker", home.getTitle());
        // A header view bound to the Movies section, then to one of its categories: the end icon marks only the
        // section, and the focus listener colours the label of a view that had no focus listener before.
        Presenter headerPresenter = home.getHeadersSupportFragment().getPresenterSelector().getPresenter(header(home, "Movies"));
        // A bare FrameLayout parent is enough to inflate the header view outside the headers list.
        Presenter.ViewHolder header = headerPresenter.onCreateViewHolder(new FrameLayout(activity));
        headerPresenter.onBindViewHolder(header, header(home, "Movies"));
        assertEquals(View.VISIBLE, header.view.findViewById(R.id.end_icon).getVisibility());
        // Calling the listener with hasFocus false exercises the unfocused styling, which must
        // leave the label white.
        header.view.getOnFocusChangeListener().onFocusChange(header.view, false);
        assertEquals(Color.WHITE, ((TextView) header.view.findViewById(R.id.header_label)).getCurrentTextColor());
        // Unbinding before rebinding mirrors view recycling, so the GONE check below proves that
        // binding resets the icon instead of keeping the Movies state.
        headerPresenter.onUnbindViewHolder(header);
        headerPresenter.onBindViewHolder(header, header(home, "Action"));
        assertEquals(View.GONE, header.view.findViewById(R.id.end_icon).getVisibility());
        // Selecting a category row loads its movies, newest first; the adult category is hidden.
        home.setSelectedPosition(headers(home).indexOf("Action"), false);
        // A category row fetches its movies only once selected; the expected order puts the most
        // recently added first.
        assertTrue(AppTest.waitFor(() -> titles(row(home, "Action")).equals(Arrays.asList("Bridge Point", "Alpha Run"))));
        // The yellow and green keys jump to the first series and movie categories.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_YELLOW));
        // Drama is the first category under Series in the header list above, and Action the first
        // under Movies.
        assertTrue(AppTest.waitFor(() -> home.getSelectedPosition() == headers(home).indexOf("Drama")));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN));
        assertTrue(AppTest.waitFor(() -> home.getSelectedPosition() == headers(home).indexOf("Action")));
    }

    /** A category with more movies than a row may show ends its row in a More card. */
    @Test
    public void rowCutToItsMaximumEndsInMore() {
        AppTest.login(Protocol.Stalker);
        // The row limit is stored before the activity is built, so row building reads 1 instead of
        // the default.
        AppTest.get(ISettings.class).putInt(SettingKey.MainRowMaxCount, 1);
        MainContentActivity activity = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        MainContentFragment home = (MainContentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The headers must exist before selecting, otherwise indexOf would return -1.
        assertTrue(AppTest.waitFor(() -> headers(home).contains("Action")));
        home.setSelectedPosition(headers(home).indexOf("Action"), false);
        // Action holds two movies, Bridge Point and Alpha Run; with a limit of 1 only the newest
        // is kept, followed by a More card.
        assertTrue(AppTest.waitFor(() -> titles(row(home, "Action")).equals(Arrays.asList("Bridge Point", "More"))));
    }

    /** The home card "Delete history", confirmed, clears the watched movies and channels and reloads the rows. */
    @Test
    public void deleteHistoryCardClearsHistory() {
        AppTest.login(Protocol.Stalker);
        IRepository repository = AppTest.get(IRepository.class);
        // The first movie category supplies the id used to fetch movies for the history seed.
        long category = repository.getVodCategoryList(VodType.Movie, false, false).get(0).id;
        // Empty filter strings and page 0 ask for the first page of the category, sorted by add
        // time.
        List<Vod> vods = repository.getVodList(VodType.Movie, String.valueOf(category), "", "", "", "",
                VodSortedType.AddTime, false, 0);
        // The whole list is stored locally first, so the saveVod below updates a movie that is
        // already stored.
        repository.saveVodList(vods);
        Vod vod = vods.get(0);
        // The history flag and a non-zero time mark this movie as watched; the History row should
        // then list only it.
        vod.isHistory = true;
        vod.addHistoryTime = 1;
        repository.saveVod(vod);
        // Index 1 is chosen so the channel is not the one normally first in Live TV; after it is
        // given a watch time it must move to the front.
        TvChannel channel = repository.getRecommendChannelList(IptvChannelType.Iptv, 10).get(1);
        repository.updatePlayingChannelWatchTime(channel.id, 60_000);
        MainContentActivity activity = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        MainContentFragment home = (MainContentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(AppTest.waitFor(() -> titles(row(home, "History")).equals(Collections.singletonList(vod.name))));
        assertEquals(channel.name, titles(row(home, "Live TV")).get(0));

        ListRow settings = row(home, "Settings");
        // The click handler runs here with null view holders; only the clicked item and its row
        // are passed.
        home.onItemClicked(null, settings.getAdapter().get(titles(settings).indexOf("Delete history")), null, settings);
        // The confirmation dialog is found by its message resource; OK starts the clearing.
        AppTest.dialog(activity, R.string.do_you_want_to_clear_history).findViewById(R.id.ok_button).performClick();
        // The History row must empty, and the repository must hold no history either, so the
        // clearing is persisted and not only shown.
        assertTrue(AppTest.waitFor(() -> titles(row(home, "History")).isEmpty()));
        assertTrue(repository.getVodListForHistory(10).isEmpty());
        // With watch times cleared, Live TV returns to its normal order, with Demo News first.
        assertEquals("Demo News", titles(row(home, "Live TV")).get(0));
    }

    /** The portal's watchdog message shows as a notice over home; the exit dialog ends the app only on OK. */
    @Test
    public void noticeAndExitDialogs() {
        AppTest.login(Protocol.Stalker);
        MainContentActivity activity = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        // The portal message arrives after login on its own schedule, so the test polls for the
        // dialog.
        assertTrue(AppTest.waitFor(() -> AppTest.dialog(activity, ConfigDialogFragment.class) != null));
        ConfigDialogFragment notice = AppTest.dialog(activity, ConfigDialogFragment.class);
        // AppTest.texts joins every text in the view, so this one string fixes the title, the
        // message and both button labels.
        assertEquals(" \"Notice\" \"Welcome to the demo portal.\" \"Cancel\" \"OK\"", AppTest.texts(notice.requireView()));
        notice.requireView().findViewById(R.id.ok_button).performClick();
        // Idling the main looper lets the dismissal run before the test checks that no dialog
        // remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppTest.dialog(activity, ConfigDialogFragment.class));

        ActivityTracker navigator = AppTest.get(ActivityTracker.class);
        navigator.showExitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ConfigDialogFragment exit = AppTest.dialog(activity, ConfigDialogFragment.class);
        assertTrue(AppTest.texts(exit.requireView()).contains("Do you want to exit the application?"));
        // Cancel must dismiss the dialog and leave the activity running.
        exit.requireView().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // A second exit dialog is shown because the first was dismissed by Cancel.
        navigator.showExitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.dialog(activity, ConfigDialogFragment.class).requireView().findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the exit dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns every row's header name in adapter order, including rows that are not ListRows;
     * indexOf on this list gives the position for setSelectedPosition.
     */
    public static List<String> headers(MainContentFragment home) {
        List<String> names = new ArrayList<>();
        ObjectAdapter rows = home.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            names.add(((Row) rows.get(i)).getHeaderItem().getName());
        }
        return names;
    }

    private static Row header(MainContentFragment home, String name) {
        // Picks the row with the first header matching the name.
        return (Row) home.getAdapter().get(headers(home).indexOf(name));
    }

    /**
     * Returns the first ListRow with this header name, or null while no such row exists; rows that
     * are not ListRows are skipped.
     */
    public static ListRow row(MainContentFragment home, String name) {
        ObjectAdapter rows = home.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            Row row = (Row) rows.get(i);
            if (row instanceof ListRow && name.equals(row.getHeaderItem().getName())) {
                return (ListRow) row;
            }
        }
        return null;
    }

    /**
     * A null row gives an empty list, which lets waitFor poll before the row exists. Items that
     * are neither SettingItem nor ChannelCardItem are cast to VodCardItem, so any other item type
     * throws ClassCastException.
     */
    public static List<String> titles(ListRow row) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; row != null && i < row.getAdapter().size(); i++) {
            Object item = row.getAdapter().get(i);
            titles.add(item instanceof SettingItem ? ((SettingItem) item).getText()
                    : item instanceof ChannelCardItem ? ((ChannelCardItem) item).getTitle()
                    : ((VodCardItem) item).getTitle());
        }
        return titles;
    }
}
