/*
 * Lists the two ways channels can be numbered, each with an int value and a string resource for
 * its label.
 */
package com.belmetra.longanone.ui.menu;

import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.longanone.stalker_pure.R;

public enum ChannelOrderMode {
    Normal(0, R.string.iptv_channel_number_order_mode_normal),
    OrderByCategory(1, R.string.iptv_channel_number_order_mode_by_category);

    public static ChannelOrderMode findByValue(int value) {
        // Matches on the stored value rather than the ordinal, so 1 finds OrderByCategory.
        return ValueUtil.find(ChannelOrderMode.values(), (index, mode) -> mode.getValue() == value);
    }

    private final int value;
    private final int labelRes;

    ChannelOrderMode(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }

    public int getValue() {
        return value;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
