/*
 * A SQLite store for the movies shared as recommendations. A caller replaces the rows inside
 * execute, using clear and insertAll, which share the helper's single database object. getCursor
 * then reads the rows back in insertion order.
 */
package com.belmetra.longanone.module.share;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;

import java.util.List;

/**
 * The local store behind the recommend_vod path: the movies last recommended to other apps, read
 * back in the order they were inserted.
 */
public class ContentStore extends SQLiteOpenHelper {
    /**
     * The table name used for every query and insert, the same as the path name.
     */
    private static final String TABLE = "recommend_vod";

    public ContentStore(Context context) {
        // Uses the default cursor factory, at database version 1.
        super(context, "recommend_vod.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is a primary key, so inserting the same _id twice keeps both rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER, name TEXT, image TEXT, description TEXT, "
                + "year TEXT, rating TEXT, vod_type TEXT)");
    }

    /**
     * Version 1 is the only one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the block at once on the calling thread, in one transaction, one block at a time. A
     * block that throws leaves the store as it was.
     */
    public synchronized void execute(Runnable block) {
        // SQLiteOpenHelper returns the same database object to clear and insertAll, so their
        // writes inside the block join this transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            block.run();
            // Reached only if the block returns normally. Without this call, endTransaction rolls
            // the block's writes back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clear() {
        // Null selection arguments delete every row of the table.
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void insertAll(List<Vod> vods) {
        SQLiteDatabase db = getWritableDatabase();
        for (Vod vod : vods) {
            ContentValues values = new ContentValues();
            values.put("_id", vod.id);
            values.put("name", vod.name);
            values.put("image", vod.image);
            values.put("description", vod.description);
            values.put("year", vod.year);
            values.put("rating", vod.rating);
            // The type is stored as text, from String.valueOf of the field.
            values.put("vod_type", String.valueOf(vod.vodType));
            // SQLiteDatabase.insert returns -1 when a row fails instead of throwing, and the loop
            // goes on to the next video.
            db.insert(TABLE, null, values);
        }
    }

    /**
     * All rows, read at once, so the cursor keeps what the store holds now.
     */
    public Cursor getCursor() {
        // Sorting by rowid returns the rows in the order they were inserted. The caller must close
        // the returned cursor.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
        // getCount makes the query run and fill its cursor window at this point, instead of on
        // first access.
        cursor.getCount();
        return cursor;
    }
}
