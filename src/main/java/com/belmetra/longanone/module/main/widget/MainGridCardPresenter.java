package com.belmetra.longanone.module.main.widget;

import android.content.Context;

import androidx.leanback.widget.l1;
import androidx.leanback.widget.w1;

import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Reads the same shadow and radius theme attributes as MainCardPresenter, but not the
 * select-effect one.
 */
public class MainGridCardPresenter extends w1 {
    protected final int cardRadius;

    public MainGridCardPresenter(Context context) {
        super(2, false);
        y(ThemeUtil.resolveBoolean(context, R.attr.main_fragment_shadow_enabled));
        cardRadius = ThemeUtil.resolveInt(context, R.attr.main_fragment_item_card_radius);
    }

    @Override
    protected l1.b_2 k() {
        return new l1.b_2().d(cardRadius);
    }
}
