/*
 * Drives the VOD view models directly, as their screens would, covering the home "More" action
 * opening a category grid, the browse model's category list, letter, genre, year and sort filters,
 * paging, favourites, history and Xtream's category sync. Loads finish on executor threads, so
 * every helper polls LiveData through AppTest.waitFor. built() flushes the disk-IO executor before
 * a filter's picker is used. HeldQuery wraps the repository in a dynamic proxy to freeze one query
 * after it has run and show that its late result does not replace newer data. listed, names and
 * started are shared with the detail and playback tests.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.data.ListData;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.main.viewmodel.MainContentViewModel;
import com.belmetra.longanone.module.vod.view.VodGridActivity;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.playback.item.PlayerItem;
import com.belmetra.longanone.view.common.option.SelectableList;
import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * VOD browse. VodGridActivity (home "More" → openVodCategory) and VodMainActivity (no launcher in this
 * variant) both stop at their hidden binding ids, so their view models are driven as the screens drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class VodBrowseTest {
    private VodMainViewModel browse;

    @Before
    public void setUp() {
        browse = AppTest.viewModel(VodMainViewModel.class);
    }

    /**
     * Keeps null as null, so a model that reports no list can be told apart from an empty one in
     * assertions.
     */
    static List<String> names(List<Vod> vods) {
        return vods == null ? null : vods.stream().map(vod -> vod.name).collect(Collectors.toList());
    }

    /** The vods of the All category of the type, as the browse screen lists them. */
    static List<Vod> listed(VodType type) {
        // Uses its own view model instead of the field so that static callers in other test
        // classes can use it. Index 2 is All for a Stalker login, because Favourites and History
        // come first in the list.
        VodMainViewModel browse = AppTest.viewModel(VodMainViewModel.class);
        browse.setVodTypeAndLoad(type);
        AppTest.waitFor(() -> browse.getCategories().getValue() != null);
        browse.selectCategory(2);
        // The result of this wait is not asserted, so a timeout only shows up later, when the
        // caller's own assertions fail.
        AppTest.waitFor(() -> !browse.getVods().getValue().isEmpty() && !browse.getLoading().getValue());
        return browse.getVods().getValue();
    }

    /** The next activity started, waiting for it. */
    static Intent started() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final. getNextStartedActivity removes the intent it returns, so
        // every call yields the next started activity.
        AppTest.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits for the exact count, not just for a non-null list, so the previous filter's list of a
     * different size is never taken for the new one; a null list never matches.
     */
    private List<String> shown(int count) {
        AppTest.waitFor(() -> browse.getVods().getValue() != null && browse.getVods().getValue().size() == count
                && !browse.getLoading().getValue());
        return names(browse.getVods().getValue());
    }

    /** Waits for the filter that a request builds on the disk thread, with its listener, before its picker opens. */
    private static void built() {
        // Assumes the disk executor runs tasks in submission order, so once this empty task is
        // done, the filter that the earlier request built there is ready.
        Future<?> queued = AppTest.get(IAppExecutors.class).getDiskIOExecutor().submit(() -> { });
        assertTrue(AppTest.waitFor(queued::isDone));
    }

    /**
     * The app's repository, where the first getVodList call whose arguments match is held after the real query
     * until letGo: a query that is still running, which cancelling does not stop.
     */
    static final class HeldQuery implements InvocationHandler {
        /**
         * Looked up when the object is created, so a HeldQuery must be built after login has
         * registered the repository it delegates to.
         */
        private final IRepository real = AppTest.get(IRepository.class);
        /**
         * Receives the raw argument array of each getVodList call; the filter test holds the call
         * whose fourth argument is "A".
         */
        private final Predicate<Object[]> match;
        /**
         * Counts down once, when the matching call reaches its hold; a count of zero also means
         * the hold is used up, so only the first match is ever held.
         */
        private final CountDownLatch entered = new CountDownLatch(1);
        /**
         * Opened by letGo; until then the held worker thread waits on it.
         */
        private final CountDownLatch release = new CountDownLatch(1);
        /**
         * Volatile so that the test thread reading it in letGo sees the thread that the worker
         * wrote.
         */
        private volatile Thread thread;

        HeldQuery(Predicate<Object[]> match) {
            this.match = match;
        }

        /**
         * Every IRepository call on the returned proxy goes through invoke below, including calls
         * that are never held.
         */
        IRepository repository() {
            return (IRepository) Proxy.newProxyInstance(IRepository.class.getClassLoader(),
                    new Class<?>[]{IRepository.class}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result;
            try {
                // The real query runs first, so the held call already has its result and only its
                // return is delayed: the query has finished, but its caller has not yet seen the
                // result.
                result = method.invoke(real, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so that callers get the repository's own
                // exception, as they would from a direct call.
                throw e.getCause();
            }
            // Calls that do not match, and every call after the first match, return immediately.
            if (method.getName().equals("getVodList") && match.test(args) && entered.getCount() > 0) {
                thread = Thread.currentThread();
                entered.countDown();
                // Waits without giving up on interrupt, so cancelling the load cannot end the hold
                // early; Guava restores the interrupt flag once the wait ends.
                Uninterruptibles.awaitUninterruptibly(release);
            }
            return result;
        }

        /** Waits until the matching call is held. */
        void entered() {
            // The ten-second cap turns a hold that is never reached into a failure instead of a
            // hung test.
            assertTrue(Uninterruptibles.awaitUninterruptibly(entered, 10, TimeUnit.SECONDS));
        }

        /** Lets the held call return and waits until its task has left the owner, then runs what it posted. */
        void letGo(Class<?> owner) {
            // thread is set before entered counts down, so letGo must be called only after
            // entered() has returned.
            release.countDown();
            // After the release, polls until the worker is parked (WAITING) with no frame of the
            // owner class on its stack, meaning it has left the task that made the call; a thread
            // that stays inside the owner makes this assertion time out.
            assertTrue(AppTest.waitFor(() -> thread.getState() == Thread.State.WAITING && Arrays.stream(thread.getStackTrace())
                    .noneMatch(frame -> frame.getClassName().startsWith(owner.getName()))));
        }
    }

    /** Picks the entry whose name is given, as the filter's picker dialog does. */
    private static <T> void pick(SelectableList<T> filter, String name) {
        // Matches by display name, so the order of the options does not need to be known.
        for (int i = 0; i < filter.getOptions().size(); i++) {
            if (filter.getOptions().get(i).getName().equals(name)) {
                filter.select(i);
                // select only marks the choice; calling onSelect is what applies it, as the picker
                // does after the user picks.
                filter.getOnSelect().apply(filter);
                return;
            }
        }
        // A name that is not offered fails loudly instead of leaving the filter unchanged.
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void gridOfCategoryFromHomeMoreShowsItsMovies() {
        AppTest.login(Protocol.Stalker);
        MainContentViewModel home = AppTest.viewModel(MainContentViewModel.class);
        home.loadData();
        assertTrue(AppTest.waitFor(() -> home.getMovieCategories().getValue() != null));
        VodCategory action = home.getMovieCategories().getValue().get(0);
        // On the home model, loadMore does not load in place; it starts the grid activity, whose
        // intent started() returns.
        home.loadMore(action.id);
        Intent intent = started();
        assertEquals(VodGridActivity.class.getName(), intent.getComponent().getClassName());

        VodGridViewModel grid = AppTest.viewModel(VodGridViewModel.class);
        // The category reaches the grid as a serializable extra and is handed to setCategory,
        // which starts the grid's load.
        grid.setCategory((VodCategory) intent.getSerializableExtra("EXTRA_SERIALIZABLE"));
        assertTrue(AppTest.waitFor(() -> grid.getVods().getValue().getItems().size() == 2));
        assertEquals(List.of("Bridge Point", "Alpha Run"), names(grid.getVods().getValue().getItems()));
        assertEquals(action.id, grid.getCategoryId());
        // The category holds only two movies, so the next page adds nothing: the count stays at 2
        // and the grid is not flagged empty.
        grid.loadMore();
        AppTest.waitFor(() -> !grid.getLoading().getValue());
        assertEquals(2, grid.getVods().getValue().getItems().size());
        assertFalse(grid.getEmpty().getValue());
    }

    @Test
    public void browseFiltersByLetterGenreYearAndSort() {
        AppTest.login(Protocol.Stalker);
        browse.setVodTypeAndLoad(VodType.Movie);
        assertTrue(AppTest.waitFor(() -> browse.getCategories().getValue() != null));
        ListData<VodCategory> categories = browse.getCategories().getValue();
        assertEquals(List.of("Favourites", "History", "All", "Action", "Comedy"),
                categories.getItems().stream().map(c -> c.name).collect(Collectors.toList()));
        // Index 2 is All in the list asserted just above.
        browse.selectCategory(2);
        assertEquals(List.of("Bridge Point", "Alpha Run", "Cake Wars"), shown(3));
        assertTrue(browse.getFirstLetterEnabled().getValue() && browse.getSortEnabled().getValue());

        browse.requestFirstLetterFilter();
        // Each request builds its filter on the disk thread; picking before built() could find no
        // options or no onSelect callback.
        built();
        pick(browse.firstLetterFilter, "A");
        assertEquals(List.of("Alpha Run"), shown(1));
        assertEquals("First letter: A", browse.getFirstLetterTitle().getValue());

        browse.requestGenreFilter();
        built();
        pick(browse.genreFilter, "Comedy");
        // Letter A together with genre Comedy matches nothing, so vods becomes null rather than an
        // empty list and the empty flag is raised.
        assertTrue(AppTest.waitFor(() -> Boolean.TRUE.equals(browse.getEmpty().getValue())));
        assertNull(browse.getVods().getValue());
        // The filters combine: clearing the letter while Comedy is still chosen leaves the single
        // comedy.
        pick(browse.firstLetterFilter, "All");
        assertEquals(List.of("Cake Wars"), shown(1));

        pick(browse.genreFilter, "All");
        assertEquals(3, shown(3).size());
        browse.requestYearFilter();
        built();
        pick(browse.yearFilter, "2021");
        assertEquals(List.of("Bridge Point"), shown(1));
        pick(browse.yearFilter, "All");
        assertEquals(3, shown(3).size());
        browse.requestSortFilter();
        built();
        pick(browse.sortFilter, "Name");
        // The Name sort gives alphabetical order, which replaces the default order Bridge Point,
        // Alpha Run, Cake Wars seen earlier.
        assertEquals(List.of("Alpha Run", "Bridge Point", "Cake Wars"), shown(3));

        // another category starts with every filter back at All
        browse.selectCategory(4);
        assertEquals(List.of("Cake Wars"), shown(1));
        assertEquals("First letter: All", browse.getFirstLetterTitle().getValue());

        // the series offer their own genres
        browse.changeVodType(VodType.Series);
        // Waits until index 3 reads Drama, a name only the series categories have, so the movie
        // categories still in place are not taken as the new list.
        assertTrue(AppTest.waitFor(() -> browse.getCategories().getValue().getItems().get(3).name.equals("Drama")));
        browse.selectCategory(2);
        assertEquals(List.of("Harbour Lights"), shown(1));
        browse.requestGenreFilter();
        built();
        pick(browse.genreFilter, "Drama");
        assertEquals(List.of("Harbour Lights"), shown(1));
        assertEquals("Genre: Drama", browse.getGenreTitle().getValue());
    }

    /** A filter changed while the load of the earlier one still runs: only the new filter's vods are listed. */
    @Test
    public void filterChangedDuringALoadListsOnlyTheNewFilter() {
        AppTest.login(Protocol.Stalker);
        // Only the first-letter "A" query is held; the unfiltered loads before and after it pass
        // straight through.
        HeldQuery held = new HeldQuery(args -> "A".equals(args[3]));
        // Rebuilt from the injected model's own collaborators with only the repository swapped for
        // the proxy, so data access is the only thing that differs.
        browse = new VodMainViewModel(browse.context, browse.appContext, browse.executors, held.repository(),
                browse.navigator, browse.settings, browse.cacheChecker);
        browse.setVodTypeAndLoad(VodType.Movie);
        assertTrue(AppTest.waitFor(() -> browse.getCategories().getValue() != null));
        browse.selectCategory(2);
        assertEquals(3, shown(3).size());
        browse.requestFirstLetterFilter();
        built();
        pick(browse.firstLetterFilter, "A");
        // The "A" query has now run but is parked before it returns, while the picker switches
        // back to All.
        held.entered();
        pick(browse.firstLetterFilter, "All");
        // The All reload completes while the "A" result is still held back.
        assertEquals(List.of("Bridge Point", "Alpha Run", "Cake Wars"), shown(3));
        held.letGo(VodMainViewModel.class);
        // Once the "A" result has been returned to the model, the three All vods must still be
        // listed; a single Alpha Run here would mean the outdated result had been applied.
        assertEquals(List.of("Bridge Point", "Alpha Run", "Cake Wars"), shown(3));
    }

    /** A listing longer than two pages keeps all its pages, and pages on to its end again after a filter change. */
    @Test
    public void longListingPagesToItsEndAgainAfterAFilterChange() {
        AppTest.login(Protocol.Xtream);
        IRepository repository = AppTest.get(IRepository.class);
        VodCategory action = repository.getVodCategoryList(VodType.Movie, false, false).get(0);
        List<Vod> more = new ArrayList<>();
        // Adds 30 movies, Long 10 to Long 39, to the first category; with its two seeded movies,
        // that category then holds 32.
        for (int i = 10; i < 40; i++) {
            Vod vod = new Vod();
            vod.vodType = VodType.Movie;
            vod.categoryId = action.id;
            vod.apiId = "long" + i;
            vod.name = "Long " + i;
            more.add(vod);
        }
        repository.saveVodList(more);
        browse.setVodTypeAndLoad(VodType.Movie);
        assertTrue(AppTest.waitFor(() -> browse.getCategories().getValue() != null));
        browse.selectCategory(2);
        // The first load shows 28 of the 32 movies; one loadMoreVods brings in the last 4, and
        // another one adds nothing because the end has been reached.
        assertEquals(28, shown(28).size());
        browse.loadMoreVods();
        assertEquals(32, shown(32).size());
        browse.loadMoreVods();
        assertEquals(32, shown(32).size());

        browse.requestSortFilter();
        built();
        pick(browse.sortFilter, "Name");
        // A sort change restarts from the first page, 28 movies with Alpha Run first; paging then
        // reaches all 32 again, so the end-of-list state was reset along with the filter.
        assertEquals("Alpha Run", shown(28).get(0));
        browse.loadMoreVods();
        assertEquals(32, shown(32).size());
    }

    @Test
    public void favouritesAndHistoryListWhatWasMarkedAndWatched() {
        AppTest.login(Protocol.Stalker);
        HostActivity screen = Robolectric.buildActivity(HostActivity.class).setup().get();
        List<Vod> movies = listed(VodType.Movie);
        VodDetailViewModel detail = AppTest.viewModel(VodDetailViewModel.class);
        // The second listed movie, Alpha Run, becomes a favourite; the first, Bridge Point, is
        // played below so that it enters the history.
        detail.load(movies.get(1), SpecialVodCategoryId.ALL.getId());
        AppTest.waitFor(() -> !detail.getLoading().getValue());
        detail.toggleFavoriteAsync();
        assertTrue(AppTest.waitFor(() -> detail.getVod().getValue().isFav));
        VodPlayerViewModel player = VodPlaybackTest.play(PlayerItem.createMovie(movies.get(0),
                AppTest.get(IRepository.class).getVodMovieUrl(movies.get(0))));
        assertTrue(AppTest.waitFor(() -> AppTest.get(IRepository.class).getVod(movies.get(0).id).isHistory));
        player.release();

        browse.setVodTypeAndLoad(VodType.Movie);
        AppTest.waitFor(() -> browse.getCategories().getValue() != null);
        browse.selectCategory(0);
        // Index 0 is Favourites, which lists only Alpha Run.
        assertEquals(List.of("Alpha Run"), shown(1));
        // The letter and sort filters are off for Favourites, and it is not in history mode.
        assertFalse(browse.getFirstLetterEnabled().getValue() || browse.getSortEnabled().getValue());
        assertFalse(browse.getHistoryMode().getValue());
        // the next, empty page ends paging and keeps the list
        browse.loadMoreVods();
        assertEquals(List.of("Alpha Run"), shown(1));
        assertFalse(browse.getEmpty().getValue());

        // Index 1 is History, which turns history mode on and with it the option to clear the
        // list.
        browse.selectCategory(1);
        assertEquals(List.of("Bridge Point"), shown(1));
        assertTrue(browse.getHistoryMode().getValue());
        browse.onClearHistoryClick();
        // Clearing opens a confirmation dialog on the host activity, so HostActivity must already
        // be set up; only its OK button performs the clear.
        AppTest.dialog(screen, R.string.clear_history).findViewById(R.id.ok_button).performClick();
        // Checks the repository's movie history as well as the shown list, so the clear must have
        // reached storage.
        assertTrue(AppTest.waitFor(() -> browse.getVods().getValue().isEmpty()
                && AppTest.get(IRepository.class).getVodListForHistory(VodType.Movie, 0, 18).isEmpty()));
        // Selecting History again now loads nothing, so the model raises the empty flag.
        browse.selectCategory(1);
        assertTrue(AppTest.waitFor(() -> Boolean.TRUE.equals(browse.getEmpty().getValue())));
    }

    /** Xtream lists no All category and no filters; an expired category is fetched from the server first. */
    @Test
    public void xtreamCategorySyncsBeforeListing() {
        AppTest.login(Protocol.Xtream);
        browse.setVodTypeAndLoad(VodType.Movie);
        assertTrue(AppTest.waitFor(() -> browse.getCategories().getValue() != null));
        // Here there is no All entry, so index 2 is Action.
        assertEquals(List.of("Favourites", "History", "Action", "Comedy"), browse.getCategories().getValue()
                .getItems().stream().map(c -> c.name).collect(Collectors.toList()));
        browse.selectCategory(2);
        assertEquals(List.of("Bridge Point", "Alpha Run"), shown(2));
        assertFalse(browse.getFirstLetterEnabled().getValue());
        VodCategory action = AppTest.get(IRepository.class).getVodCategoryList(VodType.Movie, false, false).get(0);
        // A lastUpdate above zero shows that selecting the category synced it with the server and
        // stamped the time.
        assertTrue(action.lastUpdate > 0);
    }
}
