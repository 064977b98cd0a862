/*
 * Builds video rows whose cards are VodItems made from Vod entities and drawn by
 * ImageCardPresenter. There are two ways to set a row up. bindRow adds the row to the shared rows
 * adapter at once. init builds a ListRow whose MainHeaderItem carries the node type and parent row
 * id but does not add it, so whoever calls getRow must add the row.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.rows.presenter.ImageCardPresenter;
import com.belmetra.longanone.ui.main.items.MainHeaderItem;
import com.belmetra.longanone.ui.main.items.VodItem;

import java.util.List;

/**
 * A home row of video cards: favourites, history, or one VOD category.
 */
public class ContentRow extends ChannelRowBase<Vod, VodItem> {
    /**
     * The row id: the category id for a category row.
     */
    protected long id;
    /**
     * Set once the category's videos have replaced the loading cards.
     */
    protected boolean loaded;

    public ContentRow(Context context, ArrayObjectAdapter rowAdapter, ISettings settings) {
        // Each row gets its own presenter instance.
        super(context, rowAdapter, new ImageCardPresenter(), settings);
    }

    /**
     * Adds the row to the rows adapter under a plain header.
     */
    public void bindRow(long rowId, String title) {
        // Stored before the row is added, so id matches the header's id.
        id = rowId;
        addRow(rowId, title);
    }

    /**
     * Builds the row of a section without adding it: the section decides when it is shown.
     */
    public void init(long id, String title, List<VodItem> items, MainHeaderItem.NodeType type, long parentRowId) {
        this.id = id;
        MainHeaderItem header = new MainHeaderItem(id, title);
        // The father flag is true only for FatherNode, and the type is passed along in every case.
        header.setFather(type == MainHeaderItem.NodeType.FatherNode, type);
        header.setParentId(parentRowId);
        itemsAdapter.setItems(items, null);
        // Replaces any earlier ListRow without touching the rows adapter.
        listRow = new ListRow(header, itemsAdapter);
    }

    @Override
    protected VodItem createItem(Vod vod) {
        return new VodItem(vod);
    }
}
