/*
 * Answers global search with live TV channels. It gets the repository and ImageCache from the
 * application through a Hilt entry point, looks up channels with the query wrapped in % wildcards,
 * caches their logos, and inserts one suggestion row per channel into the shared "video" table in
 * a single transaction.
 */
package com.belmetra.longanone.module.androidTv.globalsearch.provider;

import static android.app.SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG;
import static android.app.SearchManager.SUGGEST_COLUMN_CONTENT_TYPE;
import static android.app.SearchManager.SUGGEST_COLUMN_DURATION;
import static android.app.SearchManager.SUGGEST_COLUMN_INTENT_ACTION;
import static android.app.SearchManager.SUGGEST_COLUMN_IS_LIVE;
import static android.app.SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR;
import static android.app.SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE;
import static android.app.SearchManager.SUGGEST_COLUMN_RATING_SCORE;
import static android.app.SearchManager.SUGGEST_COLUMN_RATING_STYLE;
import static android.app.SearchManager.SUGGEST_COLUMN_RENTAL_PRICE;
import static android.app.SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE;
import static android.app.SearchManager.SUGGEST_COLUMN_TEXT_1;
import static android.app.SearchManager.SUGGEST_COLUMN_TEXT_2;
import static android.app.SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT;
import static android.app.SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH;
import static android.provider.BaseColumns._ID;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.Rating;
import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.longanone.common.ImageCache;
import com.belmetra.longanone.stalker_pure.R;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

public class IptvSearchProvider extends BaseSearchProvider {

    @Override
    public String getProviderName() {
        return "iptv";
    }

    @Override
    protected void handleQuery(SQLiteDatabase db, String query) {
        // The dependencies are looked up from the application on every query, not kept in fields.
        Context context = getContext().getApplicationContext();
        IptvDependencies dependencies =
                EntryPointAccessors.fromApplication(context, IptvDependencies.class);

        IRepository repository = dependencies.getRepository();
        // When the user is not logged in, the table stays empty and getSuggestions returns an
        // empty cursor.
        if (repository.getConnectedAccountLoginState() != AccountLoginState.Done) return;

        List<TvChannel> channelList =
                repository.getTvChannelListByName(
                        TvCategory.createAllCategory(context), "%" + query + "%", 0, 30);
        if (ValueUtil.isListEmpty(channelList)) {
            log.e("Not Found: " + query);
            return;
        }

        String defaultImage = ImageCache.defaultImageUrl(getContext(), R.drawable.movie_squre_default);

        ImageCache imageCache = dependencies.getImageCache();
        for (TvChannel channel : channelList) {
            if (TextUtils.isEmpty(channel.logo)) continue;

            imageCache.queue(channel.logo);
        }
        // A single flush downloads every queued logo before any row is built.
        imageCache.flush();


        try {
            log.e("[handleQuery] start transaction");
            // All inserts commit together; an exception before setTransactionSuccessful rolls back
            // every row of this query.
            db.beginTransaction();
            for (TvChannel channel : channelList) {
                ContentValues data = new ContentValues();
                // The channel number is both the row id and the title. For example, channel 101
                // named "News" shows "101" as the title and "News" as the subtitle.
                data.put(_ID, channel.number);
                data.put(SUGGEST_COLUMN_TEXT_1, channel.number + "");
                String image;
                // The assignment inside the condition runs only for a non-empty logo; a null
                // cached path falls back to the default.
                if (TextUtils.isEmpty(channel.logo) || (image = imageCache.getCachedPath(channel.logo)) == null) {
                    image = defaultImage;
                }
                data.put(SUGGEST_COLUMN_RESULT_CARD_IMAGE, image);
                data.put(SUGGEST_COLUMN_PRODUCTION_YEAR, "");
                data.put(SUGGEST_COLUMN_DURATION, "");
                data.put("category", channel.categoryId + "");
                data.put(SUGGEST_COLUMN_TEXT_2, channel.name);     // 副标题
                // This column holds the channel id, not a URL.
                data.put("video_url", String.valueOf(channel.id));
                data.put("bg_image_url", "");

                data.put("studio", "");
                data.put(SUGGEST_COLUMN_CONTENT_TYPE, "application/*");
                data.put(SUGGEST_COLUMN_IS_LIVE, true);
                data.put(SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG, "2.0");
                data.put(SUGGEST_COLUMN_RATING_STYLE, Rating.RATING_5_STARS);
                data.put(SUGGEST_COLUMN_RATING_SCORE, "10");
                data.put(SUGGEST_COLUMN_PURCHASE_PRICE, 0);
                data.put(SUGGEST_COLUMN_RENTAL_PRICE, 0);
                // Both providers set this same action string on their results.
                data.put(SUGGEST_COLUMN_INTENT_ACTION, "stalker_global_search");
                data.put(SUGGEST_COLUMN_VIDEO_WIDTH, 1280);
                data.put(SUGGEST_COLUMN_VIDEO_HEIGHT, 720);
                db.insert("video", null, data);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            log.e("[handleQuery] end transaction");
        }
    }

    /**
     * Read through EntryPointAccessors.fromApplication in handleQuery.
     */
    public interface IptvDependencies {
        IRepository getRepository();

        ImageCache getImageCache();
    }
}
