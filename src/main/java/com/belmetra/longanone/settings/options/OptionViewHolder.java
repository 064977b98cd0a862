/*
 * Binds one menu row: a title and an optional icon taken from the item's setting, and a selected
 * state on the title for the focused row.
 */
package com.belmetra.longanone.settings.options;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.ui.dialog.settings.SettingsItem;

public class OptionViewHolder extends UIViewHolder<MenuItem> {
    
    private final TextView title;
    private final ImageView icon;
    
    public OptionViewHolder(View itemView, boolean isMain) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.icon);
        // Only rows in non-main lists get the value background selector; main rows keep the
        // background from their layout.
        if (!isMain) {
            itemView.setBackgroundResource(com.belmetra.longanone.stalker_pure.R.drawable.selector_iptv_option_value_bg);
        }
    }
    
    @Override
    public void bind(MenuItem item) {
        super.bind(item);
        SettingsItem setting = item.getSetting();
        // A resource id above zero counts as set; otherwise the title is cleared so a reused row
        // doesn't keep the previous item's text.
        if (setting.getTitleRes() > 0) {
            String text = itemView.getContext().getString(setting.getTitleRes());
            title.setText(text);
        } else {
            title.setText("");
        }
        if (setting.getIconRes() > 0) {
            icon.setImageResource(setting.getIconRes());
            icon.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable and using GONE stops a recycled row from showing the earlier
            // item's icon, and it frees the icon's space.
            icon.setImageDrawable(null);
            icon.setVisibility(View.GONE);
        }
    }
    
    /**
     * Sets the selected state on the title so its state-list styling follows focus.
     */
    public void setSelectedState(boolean isSelected) {
        title.setSelected(isSelected);
    }
}
