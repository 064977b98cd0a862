/*
 * Adds no field or method of its own, so a binding of this type can be used wherever an
 * IptvChannelMenuBinding is expected.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * Binding of iptv_setting_option_list_layout, the channel menu that IptvChannelMenuFragment
 * reads as an IptvChannelMenuBinding.
 */
public abstract class OptionListBinding4Base extends IptvChannelMenuBinding {

    /**
     * Forwards the value panel and the menu and value lists to IptvChannelMenuBinding unchanged
     * and in the same order.
     */
    protected OptionListBinding4Base(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout valuePanel, UIRecyclerView menuList, UIRecyclerView valueList) {
        super(_bindingComponent, _root, _localFieldCount, valuePanel, menuList, valueList);
    }
}
