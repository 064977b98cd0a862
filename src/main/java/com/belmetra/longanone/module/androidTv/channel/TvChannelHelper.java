package com.belmetra.longanone.module.androidTv.channel;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import c.t.a.a.c_2;
import c.t.a.a.d_2;
import c.t.a.a.f_2;
import c.t.a.a.g_2;
import c.t.a.a.j;

import com.blankj.utilcode.util.e_2;
import com.belmetra.lib.commons.deviceutil.QLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for this app's TV channels, programs and Watch Next entries.
 */
public class TvChannelHelper {

    protected static final QLog logger = QLog.build(TvChannelHelper.class);

    private static final String[] channelProjection = {"_id", "package_name", "type", "display_name", "browsable"};

    private static final String[] programProjection = {"_id", "channel_id", "title", "type", "poster_art_uri", "intent_uri"};

    private static final String[] watchNextProjection = {"_id", "package_name", "intent_uri"};

    /**
     * Live TV items get type 1 and all others 4, and the same value is given to both setters. A
     * null description is sent as empty text. Failures are logged and rethrown.
     */
    public static f_2 buildProgram(long channelId, TvItem item) {
        try {
            int type = item.type == ItemType.LiveTv
                    ? 1
                    : 4;
            return new f_2.a_2()
                    .c0(channelId)
                    .a0(4)
                    .x(item.title)
                    .d(item.description == null ? "" : item.description)
                    .p(Uri.parse(item.posterArtUri))
                    .H(buildChannelUri(item))
                    .X(type)
                    .R(type)
                    .b0();
        } catch (Exception e) {
            logger.e(e);
            throw e;
        }
    }


    /**
     * parseChannelUri reads this format back, so keep the id and type parameter names in step.
     * E.g. id 42 with code 2 gives "...channel?id=42&type=2".
     */
    public static Uri buildChannelUri(TvItem item) {
        String url = "qstar://com.belmetra.longanone.stalker_pure.androidTV.channel"
                + "?id=" + item.id
                + "&type=" + item.type.toCode();

        return Uri.parse(url);
    }

    public static void deleteProgram(Context context, long id) {
        Uri programsUri = g_2.b(id);
        context.getContentResolver().delete(programsUri, null, null);
    }

    public static void deleteAllWatchNext(Context context) {
        logger.e("deleteAllWatchNext");
        // A null type list matches every type.
        deleteWatchNextByType(context, null);
    }

    public static void deleteChannel(Context context, long channelId) {
        logger.d("deleteChannel: " + channelId);
        context.getContentResolver().delete(g_2.a(channelId), null, null);
    }

    public static void deleteWatchNext(Context context, long id) {
        try {
            logger.e("deleteWatchNext id: " + id);
            Uri uri = g_2.c(id);
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception ignored) {
            logger.d(ignored);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void deleteWatchNextByType(Context context, List<ItemType> programType) {
        try {
            logger.e("deleteWatchNext, programType: " + programType);
            List<j> watchNextPrograms
                    = getWatchNextPrograms(context, programType);
            for (j program : watchNextPrograms) {
                deleteWatchNext(context, program.a());
            }
        } catch (Exception ignored) {
            logger.d(ignored);
        }
    }

    /**
     * Keeps only channels whose package name is this app's. Returns an empty list when the query
     * yields no cursor.
     */
    public static List<c_2> getChannels(Context context) {
        List<c_2> channels = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(g_2.a_2.a, channelProjection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                c_2 channel = c_2.a(cursor);
                if ("com.belmetra.longanone.stalker_pure".equals(channel.c())) {
                    channels.add(channel);
                }
            } while (cursor.moveToNext());
        }
        return channels;
    }

    @SuppressLint("RestrictedApi")
    public static List<j> getWatchNextPrograms(Context context, List<ItemType> programType) {
        List<j> watchNextPrograms = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(g_2.c_2.a, watchNextProjection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                j program = j.i(cursor);
                if ("com.belmetra.longanone.stalker_pure".equals(program.b())) {
                    // Throws if the entry's link lacks a numeric id or type.
                    TvItem item = parseChannelUri(program.f());
                    // A null programType keeps every entry of this app.
                    if (programType == null || programType.contains(item.type)) {
                        watchNextPrograms.add(program);
                    }
                }
            } while (cursor.moveToNext());
        }
        return watchNextPrograms;
    }

    /**
     * Throws NumberFormatException when id or type is missing or not numeric.
     */
    public static TvItem parseChannelUri(Uri uri) {
        TvItem item = new TvItem();
        item.id = Long.parseLong((uri.getQueryParameter("id")));
        item.type = ItemType.fromCode(Integer.parseInt(uri.getQueryParameter("type")));
        return item;
    }

    public static long publishChannel(Context context, String name, int iconResId, String imageUri) {
        logger.d("publishChannel");
        c_2 channel = new c_2.a_2()
                .E("TYPE_PREVIEW")
                .j(name)
                .i("")
                .d(Uri.parse(imageUri))
                .g(true)
                .a();
        Uri uri = context.getContentResolver().insert(g_2.a_2.a, channel.e());
        // The new channel's row id is taken from the inserted URI.
        long channelId = ContentUris.parseId(uri);
        d_2.a(context, channelId, e_2.a(iconResId));
        return channelId;
    }

    public static void publishPrograms(Context context, long channelId, List<TvItem> items) {
        deleteProgram(context, channelId);

        // Every item is inserted under channelId, and the logged id is the new row's id.
        for (TvItem item : items) {
            f_2 program = TvChannelHelper.buildProgram(channelId, item);
            Uri uri = context.getContentResolver().insert(g_2.b_2.a, program.e());
            long programId = ContentUris.parseId(uri);
            logger.d("[updatePrograms] programId = " + programId + ", type: " + item.type + ", id: " + item.id);
        }
    }

    public static long publishWatchNext(Context context, TvItem item) {
        logger.d("publishWatchNext" + ", id: " + item.id + ", ProgramType: " + item.type);

        // Carries the same link format as channel programs, so getWatchNextPrograms can filter
        // these entries by type.
        j program = new j.a_2()
                .a0(4)
                .d0(0)
                .c0(item.channelId)
                .x(item.title)
                .d(item.description)
                .p(Uri.parse(item.posterArtUri))
                .X(1)
                .R(1)
                .H(buildChannelUri(item))
                .K(String.valueOf(item.id))
                .b0();

        Uri uri = context.getContentResolver().insert(g_2.c_2.a, program.e());
        return ContentUris.parseId(uri);
    }

    public static void requestChannelBrowsable(Context context, long channelId) {
        logger.d("requestChannelBrowsable");
        g_2.d(context, channelId);
    }

}
