/*
 * SQLiteOpenHelper that creates one table. Apart from a few plain columns, its columns are named
 * with SearchManager suggestion constants, so a cursor over the table already carries the column
 * names the search system reads. The caller chooses the database file name, and the schema is
 * fixed at version 1.
 */
package com.belmetra.longanone.data.tv.search.db;

import android.app.SearchManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * The database of one global-search provider, named after it. Its "video" table holds the
 * suggestions of the last query, one row per channel or vod keyed by _ID.
 */
public class SearchDBHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * this one is higher.
     */
    private static final int VERSION = 1;

    public SearchDBHelper(Context context, String name) {
        // A null factory uses the default cursor; the file is opened only on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file does not exist yet. An INTEGER PRIMARY KEY _ID is SQLite's rowid
        // alias, so inserting an id that already exists fails instead of adding a second row.
        db.execSQL("CREATE TABLE video ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY, "
                + SearchManager.SUGGEST_COLUMN_TEXT_1 + " TEXT, "
                + "category TEXT, "
                + SearchManager.SUGGEST_COLUMN_TEXT_2 + " TEXT, "
                + "video_url TEXT, "
                + "bg_image_url TEXT, "
                + "studio TEXT, "
                + SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_CONTENT_TYPE + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_IS_LIVE + " INTEGER, "
                + SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH + " INTEGER, "
                + SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT + " INTEGER, "
                + SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_RENTAL_PRICE + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_RATING_STYLE + " INTEGER, "
                + SearchManager.SUGGEST_COLUMN_RATING_SCORE + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_DURATION + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_INTENT_ACTION + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA + " TEXT)");
    }

    /**
     * Version 1 is the only one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
