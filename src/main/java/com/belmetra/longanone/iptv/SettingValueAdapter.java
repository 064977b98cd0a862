/*
 * Adapter for the values of one setting (OptionItem<Object>). It starts empty, inflates every row
 * from iptv_settting_option_list_value_item and binds it with SettingValueViewHolder.
 */
package com.belmetra.longanone.iptv;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionItem;

import java.util.ArrayList;

public class SettingValueAdapter extends BaseRecyclerAdapter<OptionItem<Object>> {
    public SettingValueAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder<OptionItem<Object>> createHolder(View view, int viewType) {
        return new SettingValueViewHolder(view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.iptv_settting_option_list_value_item;
    }

    /**
     * A single view type 0 for every row, so all rows share one layout and one recycled-holder
     * pool.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
