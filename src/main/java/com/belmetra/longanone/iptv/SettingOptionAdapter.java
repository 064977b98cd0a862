/*
 * Adapter for the settings menu. It shows the PlayerMenuItem list passed in by the caller,
 * inflating each row from iptv_settting_option_list_item and binding it with
 * SettingOptionViewHolder.
 */
package com.belmetra.longanone.iptv;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

import java.util.List;

public class SettingOptionAdapter extends BaseRecyclerAdapter<PlayerMenuItem> {
    public SettingOptionAdapter(List<PlayerMenuItem> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder<PlayerMenuItem> createHolder(View view, int viewType) {
        return new SettingOptionViewHolder(view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.iptv_settting_option_list_item;
    }

    /**
     * Every position reports type 0, so all rows share one layout and one pool of recycled
     * holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
