/*
 * Adds a mapping from source entities to cards on top of ItemRowBase. Subclasses supply
 * createItem, and setItems converts a whole list through it in order and swaps the row's cards in
 * one step.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.belmetra.lib.commons.settings.ISettings;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A home row whose cards are made from source entities of type S.
 */
public abstract class ChannelRowBase<S, T> extends ItemRowBase<T> {
    protected ChannelRowBase(Context context, ArrayObjectAdapter rowAdapter, Presenter cardPresenter, ISettings settings) {
        super(context, rowAdapter, cardPresenter, settings);
    }

    protected abstract T createItem(S source);

    /**
     * Replaces the cards with one per entity, in order.
     */
    public void setItems(List<S> items) {
        // With no DiffCallback, the adapter replaces its whole list and reports a full change; an
        // empty list leaves the row with no cards.
        itemsAdapter.setItems(items.stream().map(this::createItem).collect(Collectors.toList()), null);
    }

    /**
     * Each call appends another row to the rows adapter, so calling it twice shows the row twice.
     */
    public void setHeader(long rowId, int titleRes) {
        addRow(rowId, getString(titleRes));
    }
}
