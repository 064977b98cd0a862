/*
 * Series section of the main screen. It reuses the movie section's collapsing, adult filtering and
 * category loading, changing only the row id and the title.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.stalker_pure.R;

public class SeriesRow extends VodRow {
    public SeriesRow(Context ctx, ArrayObjectAdapter rowAdapter, ISettings settings) {
        super(ctx, rowAdapter, settings);
    }

    @Override
    protected long getRowId() {
        // Differs from the movie section's -5, so each section's header and category rows carry
        // their own parent id.
        return -6L;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_series;
    }
}
