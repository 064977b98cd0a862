/*
 * Shows a SettingItem as a fixed-size grid cell with an icon and a text, whose background changes
 * colour as the cell gains or loses focus. onCreateViewHolder reads the size and both colours from
 * the theme into the presenter, builds the cell and attaches the focus listener; onBindViewHolder
 * only fills icon and text, so one listener per view serves every item it later shows.
 */
package com.belmetra.longanone.rows.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.leanback.widget.Presenter;

import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.rows.model.SettingItem;

public class SettingsCardPresenter extends Presenter {
    /**
     * Re-read from the theme each time a view holder is created and shared by all cells of this
     * presenter.
     */
    protected int normalColor;
    protected int focusColor;

    private void onItemFocus(View grid, View v, boolean hasFocus) {
        // The view argument is not used; the colour goes on the grid captured when the listener
        // was made, which is the same view.
        applyFocusBackground(grid, hasFocus);
    }

    private void applyFocusBackground(View grid, boolean hasFocus) {
        if (hasFocus) {
            grid.setBackgroundColor(focusColor);
        } else {
            grid.setBackgroundColor(normalColor);
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        View root = vh.view;
        TextView tv = root.findViewById(R.id.grid_desc);
        SettingItem settingItem = (SettingItem) item;
        // -1 means "no icon". The icon view is then cleared, so a recycled card drops the icon of the
        // item it showed before; the text is always set.
        if (settingItem.getIconRes() != -1) {
            ImageView imageView = root.findViewById(R.id.grid_icon);
            Drawable drawable = AppCompatResources.getDrawable(root.getContext(), settingItem.getIconRes());
            imageView.setImageDrawable(drawable);
        } else {
            ((ImageView) root.findViewById(R.id.grid_icon)).setImageDrawable(null);
        }
        tv.setText(settingItem.getText());
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        int width = ThemeUtil.getThemeDimension(context, R.attr.main_fragment_settings_card_item_width);
        int height = ThemeUtil.getThemeDimension(context, R.attr.main_fragment_settings_card_item_height);

        normalColor = ThemeUtil.getThemeColor(context, R.attr.main_fragment_item_card_title_area_background);
        focusColor = ThemeUtil.getThemeColor(context, R.attr.main_fragment_settings_card_item_focus_background);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid = mInflater.inflate(R.layout.settings_item, null);
        // Size comes from theme attributes and is set directly because the view was inflated
        // without a parent.
        grid.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        grid.setFocusable(true);
        grid.setFocusableInTouchMode(true);

        // Paint the unfocused colour now, as the listener only runs on a focus change.
        applyFocusBackground(grid, false);

        grid.setOnFocusChangeListener((v, hasFocus) -> onItemFocus(grid, v, hasFocus));
        return new Presenter.ViewHolder(grid);
    }

    /**
     * Nothing to undo: bind attaches no listeners, and the next bind replaces icon and text.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {
    }
}
