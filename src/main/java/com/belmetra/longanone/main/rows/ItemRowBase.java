/*
 * Holds a row's card adapter, built with the card presenter, and the shared rows adapter that its
 * ListRow is appended to. listRow exists only after addRow, or after a subclass assigns it, so
 * getRow returns null before then. Each addRow call builds a new ListRow over the same card
 * adapter and appends it again.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.ui.main.items.MainHeaderItem;

import java.util.List;

/**
 * One row of the home screen: a ListRow of cards of type T, shown through the shared rows adapter.
 */
public abstract class ItemRowBase<T> {
    protected final Context context;
    protected final ArrayObjectAdapter adapter;
    protected final ArrayObjectAdapter itemsAdapter;
    protected final ISettings settings;
    protected ListRow listRow;

    protected ItemRowBase(Context context, ArrayObjectAdapter rowAdapter, Presenter cardPresenter, ISettings settings) {
        this.context = context;
        this.adapter = rowAdapter;
        // Created once and kept across addRow calls, so cards set before a row is added stay in
        // it.
        this.itemsAdapter = new ArrayObjectAdapter(cardPresenter);
        this.settings = settings;
    }

    public Row getRow() {
        return listRow;
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Builds the row under a plain header and adds it to the rows adapter.
     */
    protected void addRow(long rowId, String title) {
        listRow = new ListRow(new MainHeaderItem(rowId, title), itemsAdapter);
        // Appended at the end, so the order of these calls decides the order of the rows on
        // screen.
        adapter.add(listRow);
    }

    /**
     * Adds the row with these cards.
     */
    protected void setHeaderItems(long rowId, int titleRes, List<T> items) {
        // Inserted at index 0, ahead of any cards already present: existing [a, b] plus items [c]
        // gives [c, a, b].
        itemsAdapter.addAll(0, items);
        addRow(rowId, getString(titleRes));
    }
}
