/*
 * Shows one option value's title, coloured with the theme's selector_color attribute when the item
 * is selected and white otherwise.
 */
package com.belmetra.longanone.iptv;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.ui.dialog.option.OptionItem;

public class SettingValueViewHolder extends BaseViewHolder<OptionItem<Object>> {
    private final TextView titleView;
    /**
     * Both colours are resolved once in the constructor, so bind does no resource or theme
     * lookups.
     */
    private final int selectedColor;
    private final int defaultColor;

    public SettingValueViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
        defaultColor = itemView.getContext().getResources().getColor(com.belmetra.lib.commons.webapi.R.color.white);
        selectedColor = ThemeUtil.getAttrColor(itemView.getContext(), com.belmetra.longanone.stalker_pure.R.attr.selector_color);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bind(OptionItem<Object> data) {
        super.bind(data);
        String title;
        // Prefer the string resource, fall back to the plain title
        if (data.getTitleRes() > 0) {
            title = itemView.getContext().getString(data.getTitleRes());
        } else {
            title = data.getTitle();
        }

        titleView.setText(title);
        // A colour is set in both cases, so a recycled row never keeps the highlight of an item it
        // showed before.
        titleView.setTextColor(data.isSelected() ? selectedColor : defaultColor);
    }
}
