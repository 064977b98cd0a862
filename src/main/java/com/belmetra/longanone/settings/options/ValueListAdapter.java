/*
 * Feeds the value panel, where every row uses one layout and one ValueViewHolder.
 */
package com.belmetra.longanone.settings.options;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.UIListAdapter;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionItem;

import java.util.ArrayList;

public class ValueListAdapter extends UIListAdapter<OptionItem<Object>> {
    
    /**
     * Starts empty; the fragment supplies the options later through setItems.
     */
    public ValueListAdapter() {
        super(new ArrayList<>());
    }
    
    
    @Override
    protected UIViewHolder<OptionItem<Object>> createHolder(View view, int viewType) {
        return new ValueViewHolder(view);
    }
    
    @Override
    public int getItemViewType(int position) {
        // A constant view type puts all rows in a single recycling pool, which matches the single
        // layout below.
        return 0;
    }
    
    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.iptv_settting_option_list_value_item;
    }
}
