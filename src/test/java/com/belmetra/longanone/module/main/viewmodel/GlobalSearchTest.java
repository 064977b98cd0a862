/*
 * Tests for the in-app search view model, fetched with AppTest.viewModel and driven directly.
 * initSearch runs first; then the keyword LiveData is set and search or onQueryChanged is called
 * in the order the screen would use. found waits for loading to end and maps the results to movie
 * names. The voice test registers a recognition service with the package manager so that
 * startSearch can create a recognizer, then delivers results through Robolectric's
 * ShadowSpeechRecognizer.
 */
package com.belmetra.longanone.module.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.main.view.GlobalSearchActivity;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The in-app search. The home's search orb opens GlobalSearchActivity, which stops at the hidden ids of
 * GlobalSearchBinding2, so its view model is driven as the screen drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {
    /**
     * The waitFor result is ignored here; a timeout shows up as a mismatch in the caller's
     * assertion.
     */
    private List<String> found(GlobalSearchViewModel search) {
        AppTest.waitFor(() -> !search.getLoading().getValue());
        return search.getVods().getValue().getItems().stream().map((Vod vod) -> vod.name).collect(Collectors.toList());
    }

    @Test
    public void searchFindsMoviesAndSeriesByName() {
        AppTest.login(Protocol.Stalker);
        AppTest.get(ActivityTracker.class).openGlobalSearch(false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the intent's target class is checked; the view model below is tested separately
        // from the screen.
        assertEquals(GlobalSearchActivity.class.getName(), intent.getComponent().getClassName());
        GlobalSearchViewModel search = AppTest.viewModel(GlobalSearchViewModel.class);
        search.initSearch();

        search.getKeyword().setValue("har");
        search.search();
        // Waiting for non-empty items, rather than for loading to end, avoids reading the results
        // before the search has started.
        assertTrue(AppTest.waitFor(() -> !search.getVods().getValue().getItems().isEmpty()));
        assertEquals(List.of("Harbour Lights"), found(search));

        // The two-letter word is refused: a no-key toast appears and the earlier results stay.
        search.getKeyword().setValue("in");
        search.search();
        String tooShort = RuntimeEnvironment.getApplication().getString(R.string.search_edit_no_key);
        assertTrue(AppTest.waitFor(() -> tooShort.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(List.of("Harbour Lights"), found(search));
        // typing something else clears the results of the last search
        search.onQueryChanged();
        assertTrue(AppTest.waitFor(() -> search.getVods().getValue().getItems().isEmpty()));

        // the same word, typed back and searched again, finds its results again
        search.getKeyword().setValue("har");
        // onQueryChanged is called before search, as typing would, so the search runs on a fresh
        // query.
        search.onQueryChanged();
        search.search();
        assertTrue(AppTest.waitFor(() -> !search.getVods().getValue().getItems().isEmpty()));
        assertEquals(List.of("Harbour Lights"), found(search));
    }

    /** The home's SEARCH key opens the screen with voice input; the first text heard is searched. */
    @Test
    public void voiceSearchSearchesWhatWasHeard() {
        AppTest.login(Protocol.Stalker);
        // Any component will do; it only has to answer RecognitionService.SERVICE_INTERFACE for a
        // recognizer to be available.
        ComponentName recognizer = new ComponentName("org.example.voice", "org.example.voice.Recognizer");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addServiceIfNotPresent(recognizer);
        packages.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        GlobalSearchViewModel search = AppTest.viewModel(GlobalSearchViewModel.class);
        search.initSearch();
        // startSearch begins listening, and isSearchRunning stays true until results arrive.
        search.startSearch();
        assertTrue(search.isSearchRunning());

        Bundle heard = new Bundle();
        // Two candidates are given; only the first, "bridge", becomes the keyword.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("bridge", "fridge")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        // Delivering results ends the listening state and searches the heard word.
        assertFalse(search.isSearchRunning());
        assertEquals("bridge", search.getKeyword().getValue());
        assertTrue(AppTest.waitFor(() -> !search.getVods().getValue().getItems().isEmpty()));
        assertEquals(List.of("Bridge Point"), found(search));
    }
}
