/*
 * Answers global search with VOD titles. It searches movies and then series in the ALL category,
 * saves the combined list in the repository, downloads poster images with caching switched off,
 * and inserts one suggestion row per title into the shared "video" table in a single transaction.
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
import android.database.sqlite.SQLiteDatabase;
import android.media.Rating;
import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.longanone.common.ImageCache;
import com.belmetra.longanone.stalker_pure.R;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class VodSearchProvider extends BaseSearchProvider {

    /**
     * handleQuery sets this on each call, and searchVods reads it, so searchVods must only run
     * after that assignment.
     */
    private IRepository repository;

    @Override
    public String getProviderName() {
        return "vod";
    }

    @Override
    protected void handleQuery(SQLiteDatabase db, String query) {
        VodDependencies dependencies =
                EntryPointAccessors.fromApplication(getContext().getApplicationContext(), VodDependencies.class);

        repository = dependencies.getRepository();
        if (repository.getConnectedAccountLoginState() != AccountLoginState.Done) return;

        // Movies come before series, so the rows are inserted in that order.
        List<Vod> vodList = searchVods(VodType.Movie, query);
        vodList.addAll(searchVods(VodType.Series, query));
        if (ValueUtil.isListEmpty(vodList)) {
            log.e("Not Found: " + query);
            return;
        }
        // The list is saved only when at least one title was found.
        repository.saveVodList(vodList);

        String defaultImage = ImageCache.defaultImageUrl(getContext(), R.drawable.movie_squre);

        ImageCache imageCache = dependencies.getImageCache();
        for (Vod vod : vodList) {
            String image = getImageUrl(vod);
            if (TextUtils.isEmpty(image)) continue;

            imageCache.queue(image);
        }

        // Caching is switched off on this cache before the flush and is not switched back on here.
        imageCache.setCaching(false);
        imageCache.flush();
        try {
            log.e("[handleQuery] start transaction");
            db.beginTransaction();
            for (Vod vod : vodList) {
                ContentValues data = new ContentValues();
                // Movies and series share one table, so ids from both lists go into the same _ID
                // column.
                data.put(_ID, vod.id);
                data.put(SUGGEST_COLUMN_TEXT_1, vod.name);

                String image = getImageUrl(vod);
                // An empty image and backdrop give the default; a URL with no cached path also
                // gives the default.
                String imagePath = TextUtils.isEmpty(image)
                        ? defaultImage
                        : Optional
                        .ofNullable(imageCache.getCachedPath(image))
                        .orElse(defaultImage);
                // Also covers getCachedPath returning an empty string instead of null.
                if (TextUtils.isEmpty(imagePath)) imagePath = defaultImage;
                data.put(SUGGEST_COLUMN_RESULT_CARD_IMAGE, imagePath);

                // The production year comes from vod.year, while the duration and subtitle stay
                // empty.
                data.put(SUGGEST_COLUMN_PRODUCTION_YEAR, vod.year);
                data.put(SUGGEST_COLUMN_DURATION, "");
                data.put("category", "");
                data.put(SUGGEST_COLUMN_TEXT_2, "");     // 副标题
                data.put("video_url", "" + vod.id);
                data.put("bg_image_url", "");

                data.put("studio", "");
                data.put(SUGGEST_COLUMN_CONTENT_TYPE, "video/mp4");
                data.put(SUGGEST_COLUMN_IS_LIVE, false);
                data.put(SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG, "2.0");
                data.put(SUGGEST_COLUMN_RATING_STYLE, Rating.RATING_5_STARS);
                data.put(SUGGEST_COLUMN_RATING_SCORE, "10");
                data.put(SUGGEST_COLUMN_PURCHASE_PRICE, 0);
                data.put(SUGGEST_COLUMN_RENTAL_PRICE, 0);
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
     * Falls back to the backdrop when the poster is empty; the result can still be empty or null.
     */
    protected String getImageUrl(Vod vod) {
        String imageUrl = vod.image;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = vod.backdrop;
        }
        return imageUrl;
    }

    /**
     * An ApiError gives an empty ArrayList, so a failure for one type does not discard results
     * from the other.
     */
    protected List<Vod> searchVods(VodType type, String keyword) {
        try {
            return repository.getVodList(
                    type,
                    SpecialVodCategoryId.ALL.getIdentity(), keyword, "", "", "", VodSortedType.AddTime, false, 0);
        } catch (ApiError e) {
            log.d(e);
        }
        return new ArrayList<>();
    }


    /**
     * Read through EntryPointAccessors.fromApplication at the start of each handleQuery.
     */
    public interface VodDependencies {
        IRepository getRepository();

        ImageCache getImageCache();
    }
}
