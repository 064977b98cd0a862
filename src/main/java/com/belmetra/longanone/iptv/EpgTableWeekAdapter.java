/*
 * Recycler adapter for EPG day entries (TvEpgWeek). It starts with an empty list and inflates
 * every row from iptv_epg_table_week_item, binding each one through EpgTableWeekViewHolder
 * whatever the view type.
 */
package com.belmetra.longanone.iptv;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

public class EpgTableWeekAdapter extends BaseRecyclerAdapter<TvEpgWeek> {
    public EpgTableWeekAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder<TvEpgWeek> createHolder(View view, int viewType) {
        return new EpgTableWeekViewHolder(view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.iptv_epg_table_week_item;
    }
}
