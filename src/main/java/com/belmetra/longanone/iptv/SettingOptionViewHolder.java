/*
 * Renders a PlayerMenuItem as a single TextView: its string title, its icon on the left scaled to
 * 20dp high, and an arrow on the right when the item is expandable.
 */
package com.belmetra.longanone.iptv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

public class SettingOptionViewHolder extends BaseViewHolder<PlayerMenuItem> {
    private final TextView titleView;

    public SettingOptionViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bind(PlayerMenuItem data) {
        super.bind(data);
        // The title always comes from getTitleRes; there is no plain-text fallback, so each item
        // needs a valid string resource.
        String title = itemView.getContext().getString(data.getTitleRes());
        titleView.setText(title);

        Context context = titleView.getContext();
        Drawable leftDrawable = context.getDrawable(data.getIconRes());

        // Scale the icon to 20dp height, keeping its aspect ratio
        int dp20 = ThemeUtil.dpToPx(titleView.getContext(), 20);
        // Width is 20dp times the icon's width-to-height ratio. For example, at density 2 dp20 is
        // 40, so a 48x24 icon becomes 40*48/24 = 80 px wide. Multiplying before dividing avoids
        // integer truncation of the ratio.
        leftDrawable.setBounds(0, 0, dp20 * leftDrawable.getIntrinsicWidth() / leftDrawable.getIntrinsicHeight(), dp20);

        // setCompoundDrawables draws only within the bounds already set, which is why both
        // drawables get setBounds first. The arrow keeps its natural size.
        if (data.isExpandable()) {
            Drawable rightDrawable = context.getDrawable(com.belmetra.longanone.stalker_pure.R.drawable.ic_move_right);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        } else {
            // Passing null on the right clears an arrow that a recycled row may still show from an
            // expandable item.
            titleView.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }
}
