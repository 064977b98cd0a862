/*
 * Uses the same EpgTableWeekViewHolder as EpgTableWeekAdapter, so both lists show the weekday and
 * month/day the same way and differ only in row layout.
 */
package com.belmetra.longanone.iptv;

import android.view.View;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;

/**
 * Day list for the EPG. It starts empty, and all rows use iptv_week_list_item with
 * EpgTableWeekViewHolder.
 */
public class WeekListAdapter extends BaseRecyclerAdapter<TvEpgWeek> {
    public WeekListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder<TvEpgWeek> createHolder(View view, int viewType) {
        return new EpgTableWeekViewHolder(view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.iptv_week_list_item;
    }
}
