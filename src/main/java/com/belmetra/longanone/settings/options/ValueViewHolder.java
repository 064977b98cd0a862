/*
 * Shows one selectable value as a text row, colored to mark the value that is currently selected.
 */
package com.belmetra.longanone.settings.options;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.ui.dialog.option.OptionItem;

public class ValueViewHolder extends UIViewHolder<OptionItem<Object>> {
    
    private final TextView title;
    private final int unselectedColor;
    private final int selectedColor;
    
    public ValueViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        // Both colors are resolved once per holder, so each bind only picks between them.
        unselectedColor = itemView.getContext().getResources().getColor(R.color.white);
        selectedColor = ThemeUtil.getAttrColor(itemView.getContext(), com.belmetra.longanone.stalker_pure.R.attr.selector_color);
    }
    
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bind(OptionItem<Object> item) {
        super.bind(item);
        // A name resource above zero is used; otherwise the item's plain name string is shown.
        String name = item.getNameRes() > 0 ? itemView.getContext().getString(item.getNameRes()) : item.getName();
        title.setText(name);
        // The selected value takes the theme's selector color and every other value white; this is
        // set on every bind because rows are reused.
        title.setTextColor(item.isSelected() ? selectedColor : unselectedColor);
    }
    
}
