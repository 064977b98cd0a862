/*
 * Checks the content provider's recommendation query through the application's ContentResolver
 * under Robolectric. The provider is registered first, a query made before login returns null, and
 * after a Stalker login the recommend_vod path yields rows whose name and year columns are read in
 * cursor order. The query helper builds every URI from one authority prefix, so the path is the
 * only thing each call varies.
 */
package com.belmetra.longanone.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.longanone.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Other apps ask the app's data provider for the movies it recommends. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private static final String AUTHORITY = "content://com.belmetra.longanone.stalker_pure.android.stalker.provider/";

    /**
     * Passes a null projection, selection and sort order, so the provider alone decides the
     * columns and their order; a null return means the provider gave no cursor for that path.
     */
    private static Cursor query(String path) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        return resolver.query(Uri.parse(AUTHORITY + path), null, null, null, null);
    }

    /** The newest movies of the first movie category; none before a login, nor on another path. */
    @Test
    public void recommendedMoviesOfTheFirstCategoryOnceLoggedIn() {
        // Registration must come before the first query, or the resolver has no provider for this
        // authority and every query returns null whether or not anyone is logged in.
        Robolectric.setupContentProvider(DataProvider.class, "com.belmetra.longanone.stalker_pure.android.stalker.provider");
        assertNull(query("recommend_vod"));

        AppTest.login(Protocol.Stalker);
        List<String> movies = new ArrayList<>();
        // Try-with-resources closes the cursor even if a column lookup throws;
        // getColumnIndexOrThrow fails the test if the provider lacks a name or year column.
        try (Cursor cursor = query("recommend_vod")) {
            while (cursor.moveToNext()) {
                movies.add(cursor.getString(cursor.getColumnIndexOrThrow("name")) + " "
                        + cursor.getString(cursor.getColumnIndexOrThrow("year")));
            }
        }
        // The order is checked as well as the content: the 2021 movie must come before the 2019
        // one.
        assertEquals(List.of("Bridge Point 2021", "Alpha Run 2019"), movies);
        assertNull(query("recommend_series"));
    }
}
