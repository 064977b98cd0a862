/*
 * Registers IptvSearchProvider and VodSearchProvider under AUTHORITY followed by "iptv" or "vod"
 * and queries them through the application's resolver in both of the system's forms. Columns are
 * read back as " | "-joined strings. A chosen suggestion is replayed to AndroidTvRedirectActivity
 * with action stalker_global_search and data "provider/id", and the player it starts is checked.
 * Each test registers only the providers it queries.
 */
package com.belmetra.longanone.module.androidTv.globalsearch.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.androidTv.channel.AndroidTvRedirectActivity;
import com.belmetra.longanone.module.iptv.view.StalkerIptvActivity;
import com.belmetra.longanone.module.vod.view.VodPlayerActivity;
import com.belmetra.longanone.ui.playback.item.PlayerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Android TV's global search: the system queries the two suggestion providers with the term as the
 * first selection argument, and a chosen suggestion comes back as stalker_global_search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchProviderTest {
    /**
     * The trailing dot lets AUTHORITY + "iptv" form the provider's full authority.
     */
    private static final String AUTHORITY = "com.belmetra.longanone.stalker_pure.search.provider.";

    private static Cursor search(String provider, String term) {
        // The path ends in search/search_suggest_query, and the term travels as selectionArgs[0].
        Uri uri = Uri.parse("content://" + AUTHORITY + provider + "/search/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, new String[]{term}, null);
    }

    /** The other form of the system's query: the term as the path's last segment, no selection arguments. */
    private static Cursor searchByPath(String provider, String term) {
        // No separator is added, so callers pass "/weather" to get …/search_suggest_query/weather;
        // an empty term leaves the bare query path.
        Uri uri = Uri.parse("content://" + AUTHORITY + provider + "/search/" + SearchManager.SUGGEST_URI_PATH_QUERY + term);
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
    }

    /** Each row as the values of the columns, joined by " | ". */
    private static List<String> rows(Cursor cursor, String... columns) {
        List<String> values = new ArrayList<>();
        // Consumes and closes the cursor, so each cursor is read once; getColumnIndexOrThrow fails
        // the test when a column is missing.
        while (cursor.moveToNext()) {
            List<String> row = new ArrayList<>();
            for (String column : columns) {
                row.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
            values.add(String.join(" | ", row));
        }
        cursor.close();
        return values;
    }

    /** Opens a chosen suggestion as the system does; gives the player started beside the home. */
    private static Intent choose(String provider, String id) {
        // The data is the relative "iptv/3" or "vod/<id>", not a content uri.
        Intent intent = new Intent("stalker_global_search", Uri.parse(provider + "/" + id));
        Robolectric.buildActivity(AndroidTvRedirectActivity.class, intent).setup();
        return AppTest.startedBesideHome();
    }

    @Test
    public void suggestionsOfChannelsAndMoviesOpenWhatTheyName() {
        Robolectric.setupContentProvider(IptvSearchProvider.class, AUTHORITY + "iptv");
        Robolectric.setupContentProvider(VodSearchProvider.class, AUTHORITY + "vod");
        AppTest.login(Protocol.Stalker);

        // by channel number; the adult channel is left out
        assertEquals(List.of("1 | Demo News", "2 | Demo Weather", "3 | Demo Sport", "4 | Demo Kids"), rows(
                search("iptv", "Open DEMO"), SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, SearchManager.SUGGEST_COLUMN_TEXT_2));
        List<String> movies = rows(search("vod", "bridge"),
                SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        assertEquals(1, movies.size());
        assertTrue(movies.get(0).startsWith("Bridge Point | "));
        assertEquals(List.of("Demo Weather"), rows(searchByPath("iptv", "/weather"), SearchManager.SUGGEST_COLUMN_TEXT_2));
        // The movie's id is taken from its suggestion so that choosing it below uses the id the
        // provider gave.
        String movieId = movies.get(0).substring("Bridge Point | ".length());

        Intent player = choose("iptv", "3");
        assertEquals(StalkerIptvActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Demo Sport", ((TvChannel) player.getSerializableExtra("EXTRA_SERIALIZABLE")).name);
        player = choose("vod", movieId);
        assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Bridge Point", ((PlayerItem) player.getSerializableExtra("EXTRA_SERIALIZABLE")).vod.name);
    }

    /** Terms that search nothing, a search with no account logged in, and a path of no search. */
    @Test
    public void ignoredTermsNoLoginAndUnknownPaths() {
        Robolectric.setupContentProvider(IptvSearchProvider.class, AUTHORITY + "iptv");
        // These terms, and the path with no term, give a null cursor.
        assertNull(search("iptv", "dummy"));
        assertNull(search("iptv", " "));
        assertNull(search("iptv", "prime provider"));
        assertNull(searchByPath("iptv", ""));
        // Before any login the provider answers with an empty cursor rather than null.
        assertEquals(0, search("iptv", "demo").getCount());
        AppTest.login(Protocol.Stalker);
        // "open" is taken out wherever it stands
        assertEquals(List.of("Demo Weather"), rows(search("iptv", "open WEopenATHER"), SearchManager.SUGGEST_COLUMN_TEXT_2));
        Uri other = Uri.parse("content://" + AUTHORITY + "iptv/channels");
        // A path other than the suggestion query fails through the resolver with
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () ->
                RuntimeEnvironment.getApplication().getContentResolver().query(other, null, null, new String[]{"demo"}, null));
    }

    /** Searches that run at once, as when the user types quickly, each get their own suggestions. */
    @Test
    public void searchesAtOnceKeepTheirOwnSuggestions() throws Exception {
        Robolectric.setupContentProvider(VodSearchProvider.class, AUTHORITY + "vod");
        AppTest.login(Protocol.Stalker);
        // Two threads let the two queries overlap; each Future must return only its own term's
        // titles.
        ExecutorService binder = Executors.newFixedThreadPool(2);
        Future<List<String>> bridge = binder.submit(() -> rows(search("vod", "bridge"), SearchManager.SUGGEST_COLUMN_TEXT_1));
        Future<List<String>> alpha = binder.submit(() -> rows(search("vod", "alpha"), SearchManager.SUGGEST_COLUMN_TEXT_1));
        assertEquals(List.of("Bridge Point"), bridge.get());
        assertEquals(List.of("Alpha Run"), alpha.get());
        binder.shutdown();
    }
}
