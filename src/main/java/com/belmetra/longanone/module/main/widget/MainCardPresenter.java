/*
 * Leanback row presenter for the main screen that zooms focused cards by the medium factor and
 * turns off the focus dimmer. Whether shadows and the select effect are shown, and how round the
 * card corners are, come from theme attributes read once in the constructor.
 */
package com.belmetra.longanone.module.main.widget;

import android.content.Context;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;

import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;

public class MainCardPresenter extends ListRowPresenter {
    protected final int cardRadius;

    public MainCardPresenter(Context context) {
        super(FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        boolean shadowEnabled = ThemeUtil.resolveBoolean(context, R.attr.main_fragment_shadow_enabled);
        boolean selectEffectEnabled = ThemeUtil.resolveBoolean(context, R.attr.main_fragment_select_effect_enabled);
        setShadowEnabled(shadowEnabled);
        setSelectEffectEnabled(selectEffectEnabled);
        // Read once here; every shadow overlay created by this presenter uses this radius.
        cardRadius = ThemeUtil.resolveInt(context, R.attr.main_fragment_item_card_radius);
    }

    @Override
    protected ShadowOverlayHelper.Options createShadowOverlayOptions() {
        return new ShadowOverlayHelper.Options().roundedCornerRadius(cardRadius);
    }

    @Override
    public boolean isUsingOutlineClipping(Context context) {
        // Outline clipping is always requested, so the rounded corners clip the card itself and
        // not only its shadow.
        return true;
    }
}
