/*
 * Serves both the main menu and the nested settings menus, choosing a row layout and view holder
 * from the kind of each item's setting. isMain is handed to every holder it creates.
 */
package com.belmetra.longanone.settings.options;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.UIListAdapter;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.settings.SettingCategory;

import java.util.ArrayList;

public class OptionListAdapter extends UIListAdapter<MenuItem> {
    
    protected final boolean isMain;
    
    public OptionListAdapter(boolean isMain) {
        super(new ArrayList<>());
        this.isMain = isMain;
    }
    
    @Override
    protected UIViewHolder<MenuItem> createHolder(View view, int viewType) {
        SettingCategory kind = SettingCategory.fromOrdinal(viewType);
        // ClickSubMenu rows share SubMenuViewHolder with SubMenu rows but get the default click
        // layout from getItemLayout; every kind not listed uses OptionViewHolder.
        switch (kind) {
            case OptionList:
                return new OptionSubtitleViewHolder(view, isMain);
            case SubMenu:
            case ClickSubMenu:
                return new SubMenuViewHolder(view, isMain);
            default:
                return new OptionViewHolder(view, isMain);
        }
    }
    
    @Override
    protected int getItemLayout(int viewType) {
        SettingCategory kind = SettingCategory.fromOrdinal(viewType);
        switch (kind) {
            case OptionList:
                return R.layout.settings_option_list_item_option_list;
            case SubMenu:
                return R.layout.settings_option_list_item_sub_menu;
            default:
                return R.layout.settings_option_list_item_click;
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the setting's kind, and createHolder and getItemLayout
        // turn it back into the kind, so the three methods rely on the same enum order.
        MenuItem item = items.get(position);
        return item.getSetting().getKind().ordinal();
    }
}
