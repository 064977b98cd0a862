/*
 * Serves global search suggestions through a ContentProvider. Each matching query is normalized,
 * the subclass's handleQuery refills a per-provider SQLite "video" table after it is emptied, and
 * the table is read back through a shared SQLiteQueryBuilder using the suggestion columns.
 * Subclasses supply getProviderName, which sets both the authority suffix and the database name,
 * and handleQuery. insert, delete, update and bulkInsert change nothing.
 */
package com.belmetra.longanone.module.androidTv.globalsearch.provider;

import static android.app.SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG;
import static android.app.SearchManager.SUGGEST_COLUMN_CONTENT_TYPE;
import static android.app.SearchManager.SUGGEST_COLUMN_DURATION;
import static android.app.SearchManager.SUGGEST_COLUMN_INTENT_ACTION;
import static android.app.SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID;
import static android.app.SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA;
import static android.app.SearchManager.SUGGEST_COLUMN_IS_LIVE;
import static android.app.SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR;
import static android.app.SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE;
import static android.app.SearchManager.SUGGEST_COLUMN_RATING_SCORE;
import static android.app.SearchManager.SUGGEST_COLUMN_RATING_STYLE;
import static android.app.SearchManager.SUGGEST_COLUMN_RENTAL_PRICE;
import static android.app.SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE;
import static android.app.SearchManager.SUGGEST_COLUMN_SHORTCUT_ID;
import static android.app.SearchManager.SUGGEST_COLUMN_TEXT_1;
import static android.app.SearchManager.SUGGEST_COLUMN_TEXT_2;
import static android.app.SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT;
import static android.app.SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH;
import static android.provider.BaseColumns._ID;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.longanone.data.tv.search.db.SearchDBHelper;

import java.util.HashMap;

abstract public class BaseSearchProvider extends ContentProvider {

    /**
     * Static initializers run in textual order, so projectionMap and queryBuilder already exist
     * when the static block below uses them.
     */
    protected final static HashMap<String, String> projectionMap = buildProjectionMap();
    protected static final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    /**
     * This sets the order of the result cursor's columns. SUGGEST_COLUMN_SHORTCUT_ID is in the
     * projection map but not in this list, so it is never returned.
     */
    protected final static String[] columns;

    static {
        queryBuilder.setTables("video");
        queryBuilder.setProjectionMap(projectionMap);
        columns = new String[]{
                _ID,

                SUGGEST_COLUMN_TEXT_1,
                "category",
                SUGGEST_COLUMN_TEXT_2,
                "video_url",
                "bg_image_url",
                "studio",

                SUGGEST_COLUMN_RESULT_CARD_IMAGE,
                SUGGEST_COLUMN_CONTENT_TYPE,
                SUGGEST_COLUMN_IS_LIVE,
                SUGGEST_COLUMN_VIDEO_WIDTH,
                SUGGEST_COLUMN_VIDEO_HEIGHT,
                SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG,
                SUGGEST_COLUMN_PURCHASE_PRICE,
                SUGGEST_COLUMN_RENTAL_PRICE,
                SUGGEST_COLUMN_RATING_STYLE,
                SUGGEST_COLUMN_RATING_SCORE,
                SUGGEST_COLUMN_PRODUCTION_YEAR,
                SUGGEST_COLUMN_DURATION,

                SUGGEST_COLUMN_INTENT_ACTION,
                SUGGEST_COLUMN_INTENT_EXTRA_DATA,
                SUGGEST_COLUMN_INTENT_DATA_ID,
        };
    }

    /**
     * These stay null until onCreate assigns them.
     */
    protected QLog log;
    protected ContentResolver resolver;
    protected UriMatcher uriMatcher;
    protected SearchDBHelper searchDbHelper;

    private static HashMap<String, String> buildProjectionMap() {
        final HashMap<String, String> projectionMap = new HashMap<>();
        projectionMap.put(_ID, _ID);
        projectionMap.put(SUGGEST_COLUMN_TEXT_1, SUGGEST_COLUMN_TEXT_1);
        projectionMap.put(SUGGEST_COLUMN_TEXT_2, SUGGEST_COLUMN_TEXT_2);
        projectionMap.put("category", "category");
        projectionMap.put("video_url", "video_url");
        projectionMap.put("bg_image_url", "bg_image_url");
        projectionMap.put(SUGGEST_COLUMN_RESULT_CARD_IMAGE, SUGGEST_COLUMN_RESULT_CARD_IMAGE);
        projectionMap.put("studio", "studio");
        projectionMap.put(SUGGEST_COLUMN_CONTENT_TYPE, SUGGEST_COLUMN_CONTENT_TYPE);
        projectionMap.put(SUGGEST_COLUMN_IS_LIVE, SUGGEST_COLUMN_IS_LIVE);
        projectionMap.put(SUGGEST_COLUMN_VIDEO_WIDTH, SUGGEST_COLUMN_VIDEO_WIDTH);
        projectionMap.put(SUGGEST_COLUMN_VIDEO_HEIGHT, SUGGEST_COLUMN_VIDEO_HEIGHT);
        projectionMap.put(SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG, SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG);
        projectionMap.put(SUGGEST_COLUMN_PURCHASE_PRICE, SUGGEST_COLUMN_PURCHASE_PRICE);
        projectionMap.put(SUGGEST_COLUMN_RENTAL_PRICE, SUGGEST_COLUMN_RENTAL_PRICE);
        projectionMap.put(SUGGEST_COLUMN_RATING_STYLE, SUGGEST_COLUMN_RATING_STYLE);
        projectionMap.put(SUGGEST_COLUMN_RATING_SCORE, SUGGEST_COLUMN_RATING_SCORE);
        projectionMap.put(SUGGEST_COLUMN_PRODUCTION_YEAR, SUGGEST_COLUMN_PRODUCTION_YEAR);
        projectionMap.put(SUGGEST_COLUMN_DURATION, SUGGEST_COLUMN_DURATION);
        projectionMap.put(SUGGEST_COLUMN_INTENT_ACTION, SUGGEST_COLUMN_INTENT_ACTION);
        // The intent data id and shortcut id are both aliases of _ID, so the row id serves for
        // both; IPTV rows use the channel number and VOD rows use the vod id.
        projectionMap.put(SUGGEST_COLUMN_INTENT_DATA_ID, _ID + " AS " + SUGGEST_COLUMN_INTENT_DATA_ID);
        projectionMap.put(SUGGEST_COLUMN_SHORTCUT_ID, _ID + " AS " + SUGGEST_COLUMN_SHORTCUT_ID);
        projectionMap.put(SUGGEST_COLUMN_INTENT_EXTRA_DATA, SUGGEST_COLUMN_INTENT_EXTRA_DATA);
        return projectionMap;
    }

    /**
     * Must stay fixed, because it forms both the matched authority and the database name.
     */
    public abstract String getProviderName();

    private UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // For example, the IPTV provider's authority is
        // "com.belmetra.longanone.stalker_pure.search.provider.iptv".
        String authority = "com.belmetra.longanone.stalker_pure.search.provider." + getProviderName();

        // Both URI forms map to code 1, with or without a trailing keyword segment such as
        // "search/search_suggest_query/bbc".
        matcher.addURI(authority, "search/" + SearchManager.SUGGEST_URI_PATH_QUERY, 1);
        matcher.addURI(authority, "search/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);

        return matcher;
    }

    /**
     * Lowercases and trims the keyword; a null, "dummy" or empty keyword means no search. Every
     * occurrence of "open" is removed, not just a leading one. For example, "Open BBC" becomes
     * "bbc", and "open opensky" becomes "sky".
     */
    private String normalizeQuery(String keyword) {
        if (keyword == null) {
            return null;
        }
        keyword = keyword.toLowerCase().trim();
        if ("dummy".equals(keyword) || TextUtils.isEmpty(keyword)) {
            return null;
        }

        if (keyword.startsWith("open")) {
            keyword = keyword.replace("open", "").trim();
        }

        return keyword;
    }

    /**
     * Returns a cursor that contains the results. One query runs at a time, as each one empties
     * and refills the shared table.
     */
    private synchronized Cursor getSuggestions(String query) {
        // This compares the raw string before normalization, so "Prime Provider" with capitals
        // passes this check.
        if ("prime provider".equals(query)) {
            log.e("[getSuggestions] ignore query: " + query);
            return null;
        }

        log.e("[getSuggestions] query: " + query);

        query = normalizeQuery(query);
        if (query == null) {
            return null;
        }

        SQLiteDatabase db = this.searchDbHelper.getWritableDatabase();

        try {
            // Emptying the table first means each cursor shows only the current query's rows.
            db.delete("video", null, null);

            handleQuery(db, query);
        } catch (Exception ex) {
            // If handleQuery throws, the exception is logged and the table is still read, so the
            // result is whatever rows remain, often none.
            log.e(ex);
        }

        // Perform a search based on the query terms
        Cursor cursor = queryBuilder.query(db, columns, null, null, null, null, _ID);
        // Reads the rows now, before the next query can empty the table.
        cursor.getCount();
        return cursor;
    }

    protected abstract void handleQuery(SQLiteDatabase db, String query);

    @Override
    public boolean onCreate() {
        // Builds the matcher and the per-provider database helper, so query works only after this
        // has run.
        Context context = getContext().getApplicationContext();
        resolver = context.getContentResolver();
        uriMatcher = buildUriMatcher();
        searchDbHelper = new SearchDBHelper(context, getProviderName());
        log = QLog.build(getClass().getSimpleName());
        return true;
    }

    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        // Use the UriMatcher to see what kind of query we have
        switch (uriMatcher.match(uri)) {
            case 1:
                String query = null;
                // The first selection argument wins over the path. For
                // "search/search_suggest_query/bbc", the path has 3 segments, so "bbc" is used
                // when there are no arguments.
                if (null != selectionArgs && selectionArgs.length > 0) {
                    query = selectionArgs[0];
                } else if (uri.getPathSegments().size() > 2) {
                    // Without selection arguments it is the path's last segment.
                    query = uri.getLastPathSegment();
                }

                for (String selectionArg : selectionArgs == null ? new String[0] : selectionArgs) {
                    log.e("[handleQuery] query arg: " + selectionArg);
                }

                Cursor c = getSuggestions(query);
                // getSuggestions returns null for ignored, null or empty queries, and that null is
                // passed on to the caller.
                if (c == null) {
                    return null;
                }

                c.setNotificationUri(resolver, uri);
                return c;

            default:
                // Any URI that does not match code 1 is rejected instead of returning null.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return 0;
    }
}
