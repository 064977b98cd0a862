/*
 * Vertical grid counterpart of the main row presenter, with medium focus zoom and no focus dimmer.
 * Only the shadow switch and the corner radius come from the theme, so the select effect keeps the
 * presenter's default.
 */
package com.belmetra.longanone.module.main.widget;

import android.content.Context;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.leanback.widget.VerticalGridPresenter;

import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;

public class MainGridCardPresenter extends VerticalGridPresenter {
    protected final int cardRadius;

    public MainGridCardPresenter(Context context) {
        super(FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        setShadowEnabled(ThemeUtil.resolveBoolean(context, R.attr.main_fragment_shadow_enabled));
        // Read once here and applied to every shadow overlay this presenter creates.
        cardRadius = ThemeUtil.resolveInt(context, R.attr.main_fragment_item_card_radius);
    }

    @Override
    protected ShadowOverlayHelper.Options createShadowOverlayOptions() {
        return new ShadowOverlayHelper.Options().roundedCornerRadius(cardRadius);
    }
}
