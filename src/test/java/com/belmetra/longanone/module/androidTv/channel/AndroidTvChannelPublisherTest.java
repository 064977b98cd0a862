/*
 * Drives ChannelTracker through logins, setting changes, playback and vod reports, then reads the
 * result back from an in-memory TV provider registered under the android.media.tv authority. The
 * titles helper groups preview programs under the display name of their channel. The watchNext
 * helper cuts each Watch Next row down to its title plus the query of its intent. Publishing runs
 * off the test thread, so checks that follow a tracker call first wait through AppTest.waitFor.
 * setUp registers a new provider for each test, and its id counter starts from zero.
 */
package com.belmetra.longanone.module.androidTv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.config.SettingKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The Android TV home screen: after a login the app publishes a preview channel per content type with its
 * programs, and what plays goes to Watch Next, all through the system's TV provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidTvChannelPublisherTest {
    /**
     * The registered provider instance, read directly through rows rather than through a content
     * resolver.
     */
    private TvProvider tv;
    private ChannelTracker tracker;

    /**
     * The system's TV provider (android.media.tv), as far as the app uses it: the rows of each table in
     * memory, each with its id and the package that inserted it. Like the system's, it refuses from an app the
     * columns only the system may write.
     */
    public static class TvProvider extends ContentProvider {
        /**
         * Maps a table name (the first path segment of the uri) to its rows keyed by _id;
         * LinkedHashMap keeps insertion order, which the ordered title assertions rely on.
         */
        final Map<String, Map<Long, ContentValues>> tables = new LinkedHashMap<>();
        /**
         * One counter for every table, so ids never repeat across channel, preview_program and
         * watch_next_program; it only grows, so a deleted channel's id is never handed out again.
         */
        private long lastId;

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The rows of a table that hold value in column, or all rows when column is null. */
        synchronized List<ContentValues> rows(String table, String column, Object value) {
            // Compares both sides as strings, so a Long _id of 3 matches a channel_id column
            // holding "3"; a table never written yields an empty list.
            return tables.getOrDefault(table, Map.of()).values().stream()
                    .filter(row -> column == null || String.valueOf(value).equals(row.getAsString(column)))
                    .collect(Collectors.toList());
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // Only the presence of a key is tested: putting even false into browsable throws.
            if (Stream.of("browsable", "locked", "system_approved").anyMatch(values::containsKey)) {
                throw new SecurityException("Only the system may write browsable, locked and system_approved");
            }
            ContentValues row = new ContentValues(values);
            // Pre-increment, so the first row inserted in a test gets id 1.
            row.put("_id", ++lastId);
            row.put("package_name", getContext().getPackageName());
            tables.computeIfAbsent(uri.getPathSegments().get(0), table -> new LinkedHashMap<>()).put(lastId, row);
            return ContentUris.withAppendedId(uri, lastId);
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows(uri.getPathSegments().get(0), null, null)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * channel/ID (with its programs), watch_next_program/ID, or preview_program?channel=ID for all the
         * channel's programs.
         */
        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            String name = uri.getPathSegments().get(0);
            // Deleting channel/5 first runs this method on preview_program?channel=5, which drops
            // the programs whose channel_id is "5"; their count is not added to the result.
            if (name.equals("channel")) {
                delete(Uri.parse("content://android.media.tv/preview_program?channel=" + ContentUris.parseId(uri)), null, null);
            }
            // An unknown table gets a throwaway empty map, so the delete returns 0 and creates no
            // table.
            Map<Long, ContentValues> table = tables.getOrDefault(name, new LinkedHashMap<>());
            String channel = uri.getQueryParameter("channel");
            Predicate<ContentValues> match = channel != null
                    ? row -> channel.equals(row.getAsString("channel_id"))
                    : row -> row.getAsLong("_id") == ContentUris.parseId(uri);
            int before = table.size();
            table.values().removeIf(match);
            // Rows removed, e.g. a channel with four programs deleted through the channel query
            // returns 4.
            return before - table.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes nothing and reports no row updated.
            return 0;
        }
    }

    @Before
    public void setUp() {
        tv = Robolectric.setupContentProvider(TvProvider.class, "android.media.tv");
        tracker = AppTest.get(ChannelTracker.class);
    }

    private List<String> titles(String channelName) {
        List<String> titles = new ArrayList<>();
        // Matches the exact display name, e.g. "LiveTv" looks up "Stalker Pure - LiveTv"; programs
        // of every matching channel are listed in insertion order.
        for (ContentValues channel : tv.rows("channel", "display_name", "Stalker Pure - " + channelName)) {
            tv.rows("preview_program", "channel_id", channel.get("_id")).forEach(row -> titles.add(row.getAsString("title")));
        }
        return titles;
    }

    private List<String> watchNext() {
        // The greedy pattern strips everything up to the last '?', so "…channel?id=2&type=1"
        // becomes "id=2&type=1"; sorting makes the list independent of insert order.
        return tv.rows("watch_next_program", null, null).stream()
                .map(row -> row.getAsString("title") + " " + row.getAsString("intent_uri").replaceAll(".*\\?", ""))
                .sorted().collect(Collectors.toList());
    }

    @Test
    public void loginPublishesTheRowsAndPlaybackGoesToWatchNext() {
        Account account = AppTest.login(Protocol.Stalker);
        tracker.onLoginSuccess(account);
        // The series row is the last one made, so once it holds its program the other rows checked
        // below are already written.
        assertTrue(AppTest.waitFor(() -> titles("Series").size() == 1));
        assertEquals(List.of("Demo News", "Demo Weather", "Demo Sport", "Demo Kids"), titles("LiveTv"));
        assertTrue(titles("Movie").contains("Alpha Run"));
        assertEquals(List.of("Harbour Lights"), titles("Series"));
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.UPDATE_FINISHED", broadcast.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), broadcast.getStringExtra("android.extra.REQUEST_APP_ID"));

        IRepository repository = AppTest.get(IRepository.class);
        // Channel number 2 is Demo Weather, which appears below as "id=2&type=1"; the movie is
        // found by the name filter "Alpha" and reported with type 2.
        tracker.onPlay(repository.getChannelByNumber(IptvChannelType.Iptv, 2));
        Vod movie = repository.getVodList(VodType.Movie, SpecialVodCategoryId.ALL.getIdentity(), "Alpha", "", "", "",
                VodSortedType.AddTime, false, 0).get(0);
        tracker.report(movie);
        assertTrue(AppTest.waitFor(() -> watchNext().size() == 2));
        // Sorted strings put "Alpha Run" before "Demo Weather".
        assertEquals(List.of("Alpha Run id=" + movie.id + "&type=2", "Demo Weather id=2&type=1"), watchNext());
    }

    /**
     * Nothing is published before a login; a row switched off in the settings is taken away; each row keeps
     * its channel while the system has it and gets a new one once it is gone; a new login clears the programs;
     * a movie and a series share one Watch Next entry.
     */
    @Test
    public void rowsFollowTheSettingsAndKeepTheirChannels() {
        // A null account publishes nothing; the check runs after a single wait because there is no
        // row whose arrival could be awaited.
        tracker.onLoginSuccess(null);
        AppTest.waitFor(() -> true);
        assertTrue(tv.rows("channel", null, null).isEmpty());

        Account account = AppTest.login(Protocol.Stalker);
        // The vod setting is switched off before the login, so only the live row is to survive it.
        AppTest.get(ISettings.class).putBoolean(SettingKey.GoogleTvRecommendVodEnable, false);
        tracker.onLoginSuccess(account);
        // the series row is the last one made (and taken away)
        assertTrue(AppTest.waitFor(() -> tv.rows("channel", null, null).size() == 1 && RuntimeEnvironment.getApplication()
                .getSharedPreferences("AndroidTvManager", 0).contains("SeriesChannelIdName")));
        assertEquals(4, titles("LiveTv").size());
        assertEquals(List.of("Stalker Pure - LiveTv"), tv.rows("channel", null, null).stream()
                .map(row -> row.getAsString("display_name")).collect(Collectors.toList()));

        // Switching vod back on and deleting the live channel as the system would, its programs
        // included, must make the next login build all three rows again.
        AppTest.get(ISettings.class).putBoolean(SettingKey.GoogleTvRecommendVodEnable, true);
        Object live = tv.rows("channel", null, null).get(0).get("_id");
        tv.delete(Uri.parse("content://android.media.tv/channel/" + live), null, null);
        tracker.onLoginSuccess(account);
        assertTrue(AppTest.waitFor(() -> titles("LiveTv").size() == 4 && titles("Series").size() == 1));
        List<Object> channels = tv.rows("channel", null, null).stream().map(row -> row.get("_id")).collect(Collectors.toList());
        assertEquals(3, channels.size());
        // The provider never reuses ids, so the live row's new channel must carry a new id.
        assertTrue(!channels.contains(live));

        // Starting a login clears every program, while the channels stay and are reused by the
        // following login with the same ids in the same order.
        tracker.onLoginStart();
        assertTrue(AppTest.waitFor(() -> tv.rows("preview_program", null, null).isEmpty()));
        tracker.onLoginSuccess(account);
        assertTrue(AppTest.waitFor(() -> titles("LiveTv").size() == 4 && titles("Series").size() == 1));
        assertEquals(channels, tv.rows("channel", null, null).stream().map(row -> row.get("_id")).collect(Collectors.toList()));

        IRepository repository = AppTest.get(IRepository.class);
        // One vod of every type is reported; afterwards only the series remains in Watch Next.
        for (VodType type : VodType.values()) {
            tracker.report(repository.getVodList(type, SpecialVodCategoryId.ALL.getIdentity(), "", "", "", "",
                    VodSortedType.AddTime, false, 0).get(0));
        }
        // read once per check: the publisher may take the movie's entry away between two reads
        assertTrue(AppTest.waitFor(() -> {
            List<String> next = watchNext();
            return next.size() == 1 && next.get(0).startsWith("Harbour Lights");
        }));
    }
}
