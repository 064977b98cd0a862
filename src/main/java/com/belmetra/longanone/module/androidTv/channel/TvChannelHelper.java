/*
 * Publishes, lists and removes this app's entries in the Android TV home-screen provider: preview
 * channels, their preview programs and Watch Next items. Each preview program and Watch Next item
 * carries a link from buildChannelUri holding the item's id and type code. parseChannelUri reads
 * that link back, both for playback and for filtering Watch Next entries by type. The listing
 * queries keep only rows whose package name is this app's, so listings and deletion by type touch
 * only this app's rows.
 */
package com.belmetra.longanone.module.androidTv.channel;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import androidx.tvprovider.media.tv.Channel;
import androidx.tvprovider.media.tv.ChannelLogoUtils;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.tvprovider.media.tv.WatchNextProgram;

import com.blankj.utilcode.util.ImageUtils;
import com.belmetra.lib.commons.deviceutil.QLog;

import java.util.ArrayList;
import java.util.List;

public class TvChannelHelper {

    protected static final QLog logger = QLog.build(TvChannelHelper.class);

    /**
     * Only these columns are queried, so the Channel objects built from the cursor hold just these
     * fields.
     */
    private static final String[] channelProjection = {"_id", "package_name", "type", "display_name", "browsable"};

    private static final String[] programProjection = {"_id", "channel_id", "title", "type", "poster_art_uri", "intent_uri"};

    /**
     * package_name and intent_uri are the columns getWatchNextPrograms filters on; the row id is
     * used for deletion.
     */
    private static final String[] watchNextProjection = {"_id", "package_name", "intent_uri"};

    /**
     * Live TV items get the 3:2 aspect ratio and all others 2:3, for both the thumbnail and the
     * poster. A null description is sent as empty text. Failures are logged and rethrown.
     */
    public static PreviewProgram buildProgram(long channelId, ProgramData item) {
        // A null image makes Uri.parse throw and a null type makes buildChannelUri throw. The
        // rethrow stops publishPrograms at that item.
        try {
            int aspectRatio = item.type == ProgramType.LiveTv
                    ? TvContract.PreviewPrograms.ASPECT_RATIO_3_2
                    : TvContract.PreviewPrograms.ASPECT_RATIO_2_3;
            return new PreviewProgram.Builder()
                    .setChannelId(channelId)
                    .setType(TvContract.PreviewPrograms.TYPE_CLIP)
                    .setTitle(item.title)
                    .setDescription(item.description == null ? "" : item.description)
                    .setPosterArtUri(Uri.parse(item.image))
                    .setIntentUri(buildChannelUri(item))
                    .setThumbnailAspectRatio(aspectRatio)
                    .setPosterArtAspectRatio(aspectRatio)
                    .build();
        } catch (Exception e) {
            logger.e(e);
            throw e;
        }
    }


    /**
     * For id 42 the link ends in ?id=42&type= followed by the type's code, the two parameters
     * parseChannelUri expects.
     */
    public static Uri buildChannelUri(ProgramData item) {
        String url = "qstar://com.belmetra.longanone.stalker_pure.androidTV.channel"
                + "?id=" + item.id
                + "&type=" + item.type.toCode();

        return Uri.parse(url);
    }

    public static void deleteProgram(Context context, long id) {
        // The id is a channel id: every preview program of that channel is deleted.
        Uri programsUri = TvContractCompat.buildPreviewProgramsUriForChannel(id);
        context.getContentResolver().delete(programsUri, null, null);
    }

    public static void deleteAllWatchNext(Context context) {
        logger.e("deleteAllWatchNext");
        deleteWatchNextByType(context, null);
    }

    public static void deleteChannel(Context context, long channelId) {
        logger.d("deleteChannel: " + channelId);
        context.getContentResolver().delete(TvContractCompat.buildChannelUri(channelId), null, null);
    }

    public static void deleteWatchNext(Context context, long id) {
        // Failures are logged and swallowed, so one failed delete does not stop the loop in
        // deleteWatchNextByType.
        try {
            logger.e("deleteWatchNext id: " + id);
            Uri uri = TvContractCompat.buildWatchNextProgramUri(id);
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            logger.d(e);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void deleteWatchNextByType(Context context, List<ProgramType> programTypes) {
        // A failing query, or a stored link that parseChannelUri cannot read, aborts the whole
        // deletion, and the error is only logged.
        try {
            logger.e("deleteWatchNext, programType: " + programTypes);
            List<WatchNextProgram> watchNextPrograms
                    = getWatchNextPrograms(context, programTypes);
            for (WatchNextProgram program : watchNextPrograms) {
                deleteWatchNext(context, program.getId());
            }
        } catch (Exception e) {
            logger.d(e);
        }
    }

    public static List<Channel> getChannels(Context context) {
        List<Channel> channels = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(TvContractCompat.Channels.CONTENT_URI, channelProjection, null, null, null);
        // A null cursor yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Channel channel = Channel.fromCursor(cursor);
                // Channels of other packages in the provider are skipped.
                if ("com.belmetra.longanone.stalker_pure".equals(channel.getPackageName())) {
                    channels.add(channel);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return channels;
    }

    @SuppressLint("RestrictedApi")
    public static List<WatchNextProgram> getWatchNextPrograms(Context context, List<ProgramType> programTypes) {
        List<WatchNextProgram> watchNextPrograms = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(TvContractCompat.WatchNextPrograms.CONTENT_URI, watchNextProjection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                WatchNextProgram program = WatchNextProgram.fromCursor(cursor);
                if ("com.belmetra.longanone.stalker_pure".equals(program.getPackageName())) {
                    // An entry whose link lacks a numeric id or type makes this throw, and the
                    // exception leaves the method.
                    ProgramData item = parseChannelUri(program.getIntentUri());
                    // A null programTypes keeps every entry of this app.
                    if (programTypes == null || programTypes.contains(item.type)) {
                        watchNextPrograms.add(program);
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return watchNextPrograms;
    }

    /**
     * Both query parameters are required. A missing one reaches parseLong or parseInt as null and
     * throws NumberFormatException, and the type code is mapped by ProgramType.fromCode.
     */
    public static ProgramData parseChannelUri(Uri uri) {
        ProgramData item = new ProgramData();
        item.id = Long.parseLong((uri.getQueryParameter("id")));
        item.type = ProgramType.fromCode(Integer.parseInt(uri.getQueryParameter("type")));
        return item;
    }

    public static long publishChannel(Context context, String name, int iconResId, String appLinkUri) {
        logger.d("publishChannel");
        // The channel is a browsable preview channel with an empty description, opened through
        // appLinkUri.
        Channel channel = new Channel.Builder()
                .setType(TvContract.Channels.TYPE_PREVIEW)
                .setDisplayName(name)
                .setDescription("")
                .setAppLinkIntentUri(Uri.parse(appLinkUri))
                .setBrowsable(true)
                .build();
        Uri uri = context.getContentResolver().insert(TvContractCompat.Channels.CONTENT_URI, channel.toContentValues());
        // The new row id comes from the returned URI, and the logo can only be stored once that id
        // exists.
        long channelId = ContentUris.parseId(uri);
        ChannelLogoUtils.storeChannelLogo(context, channelId, ImageUtils.getBitmap(iconResId));
        return channelId;
    }

    public static void publishPrograms(Context context, long channelId, List<ProgramData> items) {
        // Old programs are removed first, so the channel ends up holding exactly the given items.
        // If one item fails to build, the channel keeps only the items before it.
        deleteProgram(context, channelId);

        for (ProgramData item : items) {
            PreviewProgram program = TvChannelHelper.buildProgram(channelId, item);
            Uri uri = context.getContentResolver().insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues());
            // The new row id is only logged.
            long programId = ContentUris.parseId(uri);
            logger.d("[updatePrograms] programId = " + programId + ", type: " + item.type + ", id: " + item.id);
        }
    }

    public static long publishWatchNext(Context context, ProgramData item) {
        logger.d("publishWatchNext" + ", id: " + item.id + ", ProgramType: " + item.type);

        // Unlike buildProgram, every type uses the 3:2 ratio here. The entry is stamped with the
        // current time as its last engagement, and the item id is stored as the internal provider
        // id. Existing entries for the item are not removed first.
        WatchNextProgram program = new WatchNextProgram.Builder()
                .setType(TvContract.WatchNextPrograms.TYPE_CLIP)
                .setWatchNextType(TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
                .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                .setTitle(item.title)
                .setDescription(item.description)
                .setPosterArtUri(Uri.parse(item.image))
                .setThumbnailAspectRatio(TvContract.WatchNextPrograms.ASPECT_RATIO_3_2)
                .setPosterArtAspectRatio(TvContract.WatchNextPrograms.ASPECT_RATIO_3_2)
                .setIntentUri(buildChannelUri(item))
                .setInternalProviderId(String.valueOf(item.id))
                .build();

        Uri uri = context.getContentResolver().insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, program.toContentValues());
        // Returns the new Watch Next row id, which deleteWatchNext accepts.
        return ContentUris.parseId(uri);
    }

    public static void requestChannelBrowsable(Context context, long channelId) {
        logger.d("requestChannelBrowsable");
        TvContractCompat.requestChannelBrowsable(context, channelId);
    }

}
