/*
 * Shows one TvEpgWeek as two labels built from data.getTime(): the abbreviated weekday name and
 * the month/day, both formatted in the default locale and time zone.
 */
package com.belmetra.longanone.iptv;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.text.SimpleDateFormat;

public class EpgTableWeekViewHolder extends BaseViewHolder<TvEpgWeek> {
    /**
     * Shared by every instance. "MM/dd" pads both fields, so March 7 shows as "03/07".
     */
    @SuppressLint("SimpleDateFormat")
    protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd");
    /**
     * "EE" gives the short weekday name in the default locale, for example "Mon" in English.
     */
    @SuppressLint("SimpleDateFormat")
    protected static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EE");
    protected final TextView weekView;
    protected final TextView dateView;

    public EpgTableWeekViewHolder(View v) {
        super(v);
        weekView = v.findViewById(R.id.week);
        dateView = v.findViewById(R.id.date);
    }

    @Override
    public void bind(TvEpgWeek data) {
        super.bind(data);
        // A null entry leaves both labels as they were, so a recycled row keeps the day it showed
        // before.
        if (data == null) {
            return;
        }
        weekView.setText(WEEK_FORMAT.format(data.getTime()));
        dateView.setText(DATE_FORMAT.format(data.getTime()));
    }
}
