/*
 * Drives VodSearchViewModel through the calls its screen makes. open() routes through
 * ActivityTracker and feeds the view model the type and category read back from the started
 * Intent, and type() sets a keyword and waits for loading to end. The tests check a name search
 * inside one category, a refused short keyword, the empty state, paging of a favourites search,
 * and that a search overtaken by a newer keyword leaves the newer results in place.
 */
package com.belmetra.longanone.module.vod.viewmodel;

import static com.belmetra.longanone.module.vod.viewmodel.VodBrowseTest.listed;
import static com.belmetra.longanone.module.vod.viewmodel.VodBrowseTest.names;
import static com.belmetra.longanone.module.vod.viewmodel.VodBrowseTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Search inside a VOD type. VodSearchActivity (openVodSearch, called only from VodMainActivity and
 * VodSearchFragment, which nothing opens in this variant) stops at the hidden ids of VodSearchBinding, so its
 * view model is driven as the screen drives it with the router's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class VodSearchTest {
    /**
     * The view model under test. open() sets it, and the last test swaps it for one built over a
     * held repository.
     */
    private VodSearchViewModel search;

    /**
     * The type is read back by enum name from EXTRA_STRING and the category from
     * EXTRA_SERIALIZABLE, so the view model gets what survived the trip through the Intent, not
     * the arguments passed in.
     */
    private void open(VodType type, VodCategory category) {
        AppTest.get(ActivityTracker.class).openVodSearch(type, category, false);
        Intent intent = started();
        search = AppTest.viewModel(VodSearchViewModel.class);
        search.init();
        search.setVodType(VodType.valueOf(intent.getStringExtra("EXTRA_STRING")));
        search.setCategory((VodCategory) intent.getSerializableExtra("EXTRA_SERIALIZABLE"));
    }

    /**
     * waitFor's result is ignored here, so the asserts that follow see whatever state the view
     * model holds when it returns.
     */
    private void type(String keyword) {
        search.getKeywordLiveData().setValue(keyword);
        search.onKeywordChanged();
        // The loading LiveData must already hold a value, because the null check is skipped by
        // unboxing it with the negation.
        AppTest.waitFor(() -> !search.getLoadingLiveData().getValue());
    }

    @Test
    public void searchByNameInsideTheType() {
        AppTest.login(Protocol.Stalker);
        open(VodType.Movie, AppTest.viewModel(VodMainViewModel.class).createAllCategory());
        // Only "Alpha Run" is expected to match "run" among the movies of the all category.
        type("run");
        assertTrue(AppTest.waitFor(() -> search.getResultsLiveData().getValue().size() == 1));
        assertEquals(List.of("Alpha Run"), names(search.getResultsLiveData().getValue()));

        // A two-letter keyword is refused with the search_edit_no_key toast, and the earlier
        // results stay listed.
        type("ab");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_edit_no_key),
                ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Alpha Run"), names(search.getResultsLiveData().getValue()));

        type("zzz");
        // With no match the empty flag turns true and the results are null, not an empty list.
        assertTrue(AppTest.waitFor(() -> search.getEmptyLiveData().getValue()));
        assertNull(search.getResultsLiveData().getValue());
    }

    @Test
    public void searchInFavouritesFindsOnlyFavourites() {
        AppTest.login(Protocol.Stalker);
        IRepository repository = AppTest.get(IRepository.class);
        // Toggles the favourite state of the first listed movie, so the favourites category has
        // one movie to search.
        repository.switchVodFav(listed(VodType.Movie).get(0));
        VodMainViewModel browse = AppTest.viewModel(VodMainViewModel.class);
        browse.setVodTypeAndLoad(VodType.Movie);
        AppTest.waitFor(() -> browse.getCategories().getValue() != null);
        VodCategory favourites = browse.getCategories().getValue().getItems().get(0);
        // The first category of the loaded list must be the favourites one, checked by its id.
        assertEquals(SpecialVodCategoryId.Fav.getId(), favourites.id);
        open(VodType.Movie, favourites);
        type("poi");
        assertTrue(AppTest.waitFor(() -> search.getResultsLiveData().getValue().size() == 1));
        assertEquals(List.of("Bridge Point"), names(search.getResultsLiveData().getValue()));
        type("run");
        // "run" matches Alpha Run in the all category but nothing among the favourites, so the
        // empty state shows.
        assertTrue(AppTest.waitFor(() -> search.getEmptyLiveData().getValue()));

        // a new keyword lists both pages of its first run, and pages on after them
        List<Vod> saga = new ArrayList<>();
        // Thirty movies, Saga 10 to Saga 39, all matching "saga".
        for (int i = 10; i < 40; i++) {
            Vod vod = new Vod();
            vod.vodType = VodType.Movie;
            vod.apiId = "saga" + i;
            vod.name = "Saga " + i;
            saga.add(vod);
        }
        repository.saveVodList(saga);
        // Each saga movie is made a favourite so that the favourites search sees all 30.
        saga.forEach(repository::switchVodFav);
        type("saga");
        // The first run lists 28 of the 30 matches (two pages). searchIfNeeded then loads the
        // remaining 2, giving 30.
        assertEquals(28, search.getResultsLiveData().getValue().size());
        search.searchIfNeeded();
        AppTest.waitFor(() -> !search.getLoadingLiveData().getValue());
        assertEquals(30, search.getResultsLiveData().getValue().size());
    }

    /** A new keyword while the search of the earlier one still runs: only the new keyword's results are listed. */
    @Test
    public void newKeywordDuringASearchListsOnlyItsResults() {
        AppTest.login(Protocol.Stalker);
        open(VodType.Movie, AppTest.viewModel(VodMainViewModel.class).createAllCategory());
        // Blocks any repository query whose third argument is "run", so the first search stays in
        // flight.
        VodBrowseTest.HeldQuery held = new VodBrowseTest.HeldQuery(args -> "run".equals(args[2]));
        VodSearchViewModel opened = search;
        // Same collaborators as the opened view model, read from its fields, with only the
        // repository replaced by the held one.
        search = new VodSearchViewModel(opened.context, opened.executors, held.repository(), opened.navigator,
                opened.settings, opened.searchController);
        search.setVodType(opened.vodType);
        search.setCategory(opened.category);
        // Set without type(), because type() would wait for loading to end and the held query
        // never ends it.
        search.getKeywordLiveData().setValue("run");
        search.onKeywordChanged();
        // Waits until the "run" query is entered, so "poi" really starts while "run" is still
        // running.
        held.entered();
        type("poi");
        assertEquals(List.of("Bridge Point"), names(search.getResultsLiveData().getValue()));
        // Releasing "run" must not replace the "poi" results or set loading back to true.
        held.letGo(VodSearchViewModel.class);
        assertEquals(List.of("Bridge Point"), names(search.getResultsLiveData().getValue()));
        assertFalse(search.getLoadingLiveData().getValue());
    }
}
