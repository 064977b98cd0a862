/*
 * The radio form of TvCategoryFragment, built with the category and a position, both passed
 * straight to the superclass.
 */
package com.belmetra.longanone.module.radio.view;

import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.longanone.module.iptv.view.TvCategoryFragment;

/**
 * The channels of a radio category (BaseRouter.openRadioCategory); a click plays one.
 */
public class RadioCategoryFragment extends TvCategoryFragment {
    public RadioCategoryFragment(TvCategory category, int position) {
        super(category, position);
    }
}
