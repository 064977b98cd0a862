// Stand-in for the maker's portal client and local store: the SQLite store. Columns are named
// after the entities' public fields, so rows are read into entities and entities written to rows
// by those names.
package com.belmetra.lib.commons.cherry.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store extends SQLiteOpenHelper {
    private static final String[] TABLES = {
            "account (id INTEGER PRIMARY KEY, nickname TEXT, protocol TEXT, serverUrl TEXT, apiUrl TEXT,"
                    + " username TEXT, password TEXT, mac TEXT, expire TEXT, isConnected INTEGER,"
                    + " isDataReady INTEGER, isHideInfo INTEGER)",
            "tv_category (id INTEGER PRIMARY KEY AUTOINCREMENT, apiId TEXT, isRadio INTEGER, type INTEGER,"
                    + " number INTEGER, name TEXT, isAdult INTEGER, isHide INTEGER DEFAULT 0)",
            "tv_channel (id INTEGER PRIMARY KEY AUTOINCREMENT, apiId TEXT, isRadio INTEGER, categoryId INTEGER,"
                    + " number INTEGER, categoryNumber INTEGER, name TEXT, logo TEXT, url TEXT, isAdult INTEGER,"
                    + " hasDvr INTEGER, isPlaying INTEGER DEFAULT 0, watchTime INTEGER DEFAULT 0,"
                    + " lastWatchTime INTEGER DEFAULT 0, lastUpdateEpgTime INTEGER DEFAULT 0,"
                    + " audio INTEGER DEFAULT -1, subtitle INTEGER DEFAULT -1, aspectRatio TEXT DEFAULT 'Auto')",
            "tv_category_item (groupId INTEGER, channelId INTEGER, number INTEGER)",
            "tv_epg (id INTEGER PRIMARY KEY AUTOINCREMENT, apiId TEXT, channelId INTEGER, title TEXT,"
                    + " description TEXT, start INTEGER, stop INTEGER, hasDvr INTEGER)",
            "vod_category (id INTEGER PRIMARY KEY AUTOINCREMENT, apiId TEXT, vodType TEXT, number INTEGER,"
                    + " name TEXT, alias TEXT, isAdult INTEGER, lastUpdate INTEGER DEFAULT 0)",
            "vod (id INTEGER PRIMARY KEY AUTOINCREMENT, apiId TEXT, vodType TEXT, categoryId INTEGER, cmd TEXT,"
                    + " name TEXT, image TEXT, backdrop TEXT, description TEXT, year TEXT, rating TEXT, age TEXT,"
                    + " time TEXT, genresText TEXT, mppaRating TEXT, director TEXT, actors TEXT, added INTEGER,"
                    + " isAdult INTEGER, isFav INTEGER DEFAULT 0, isHistory INTEGER DEFAULT 0,"
                    + " addHistoryTime INTEGER DEFAULT 0, process INTEGER DEFAULT 0)",
            "vod_season (id INTEGER PRIMARY KEY AUTOINCREMENT, vodId INTEGER, apiId TEXT, number INTEGER, name TEXT)",
            "vod_episode (id INTEGER PRIMARY KEY AUTOINCREMENT, seasonId INTEGER, apiId TEXT, number INTEGER,"
                    + " name TEXT, cmd TEXT, process INTEGER DEFAULT 0, isPlaying INTEGER DEFAULT 0)",
            "vod_history (id INTEGER PRIMARY KEY AUTOINCREMENT, vodId INTEGER, seasonDbId INTEGER,"
                    + " episodeDbId INTEGER, position INTEGER, audioTrackId INTEGER, subtitleId INTEGER, time INTEGER)",
    };

    Store(Context context) {
        super(context, "cherry.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    <T> List<T> list(Class<T> type, String sql, Object... args) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, strings(args))) {
            while (cursor.moveToNext()) {
                list.add(read(cursor, type));
            }
        }
        return list;
    }

    /** The first row, or null. */
    <T> T first(Class<T> type, String sql, Object... args) {
        List<T> list = list(type, sql + " LIMIT 1", args);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first column of the first row; 0 when there is none or it is null. */
    long number(String sql, Object... args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, strings(args))) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** The second column by the first, for rows whose first column is not null. */
    Map<String, Long> ids(String sql, Object... args) {
        Map<String, Long> ids = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, strings(args))) {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) ids.put(cursor.getString(0), cursor.getLong(1));
            }
        }
        return ids;
    }

    void exec(String sql, Object... args) {
        getWritableDatabase().execSQL(sql, strings(args));
    }

    /** Inserts the fields; a row with the same id (when "id" is one of them) is replaced. */
    long insert(String table, Object entity, String... fields) {
        return getWritableDatabase().insertWithOnConflict(table, null, values(entity, fields),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    void update(String table, Object entity, long id, String... fields) {
        getWritableDatabase().update(table, values(entity, fields), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Inserts the entity when id is null, else updates the row with that id; returns the id. */
    long save(String table, Long id, Object entity, String... fields) {
        if (id == null) return insert(table, entity, fields);
        update(table, entity, id, fields);
        return id;
    }

    void inTransaction(Runnable work) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            work.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String[] strings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            strings[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0")
                    : arg instanceof Enum ? ((Enum<?>) arg).name() : String.valueOf(arg);
        }
        return strings;
    }

    private static ContentValues values(Object entity, String... fields) {
        ContentValues values = new ContentValues();
        try {
            for (String name : fields) {
                Object value = entity.getClass().getField(name).get(entity);
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Enum) values.put(name, ((Enum<?>) value).name());
                else if (value instanceof Number) values.put(name, ((Number) value).longValue());
                else values.put(name, value.toString());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T read(Cursor cursor, Class<T> type) {
        try {
            T entity = type.getConstructor().newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field field;
                try {
                    field = type.getField(cursor.getColumnName(i));
                } catch (NoSuchFieldException e) {
                    continue;
                }
                if (cursor.isNull(i)) continue;
                Class<?> fieldType = field.getType();
                if (fieldType == String.class) field.set(entity, cursor.getString(i));
                else if (fieldType == int.class) field.setInt(entity, cursor.getInt(i));
                else if (fieldType == long.class || fieldType == Long.class) field.set(entity, cursor.getLong(i));
                else if (fieldType == boolean.class) field.setBoolean(entity, cursor.getInt(i) != 0);
                else if (fieldType.isEnum()) field.set(entity, Enum.valueOf((Class) fieldType, cursor.getString(i)));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
