/*
 * Image card variant for IPTV items that only overrides the two hooks ImageCardPresenter calls
 * when creating a view holder, so binding and unbinding work as in the base class.
 */
package com.belmetra.longanone.rows.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;

public class IptvCardPresenter extends ImageCardPresenter {
    @Override
    protected void readColors(Context context) {
        // The image background stays white in both states; only the info area switches between the
        // theme's normal and focus colours.
        focusColor = Color.WHITE;

        normalColor = Color.WHITE;
        infoColor = ThemeUtil.getThemeColor(context, R.attr.main_fragment_item_card_title_area_background);
        focusInfoColor = ThemeUtil.getThemeColor(context, R.attr.main_fragment_item_card_title_area_focus_background);
    }

    @Override
    protected void readImageSpec(Context context) {
        Resources resources = context.getResources();
        imageWidth = ThemeUtil.getThemeDimension(context, R.attr.main_fragment_iptv_card_item_width);
        imageHeight = ThemeUtil.getThemeDimension(context, R.attr.main_fragment_iptv_card_item_height);

        // Dimensions are truncated to whole pixels, e.g. 10.6 px becomes 10.
        paddingX = (int) resources.getDimension(R.dimen.iptv_card_item_padding_x);
        paddingY = (int) resources.getDimension(R.dimen.iptv_card_item_padding_y);

        placeholderRes = R.drawable.movie_squre_default;
        // FIT_XY stretches the image to the card size regardless of its aspect ratio.
        scaleType = ImageView.ScaleType.FIT_XY;
        placeholderImage = AppCompatResources.getDrawable(context, R.drawable.movie_squre_default);
    }
}
