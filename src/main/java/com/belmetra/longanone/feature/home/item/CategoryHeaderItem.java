/*
 * Leanback HeaderItem with an extra mutable parentId that stays 0 until setParentId is called, so
 * a header never given one counts as outside both sections.
 */
package com.belmetra.longanone.feature.home.item;

import androidx.leanback.widget.HeaderItem;

/**
 * Header of a home screen row. The parent id is the id of the section the row belongs to: -5 for
 * movies, -6 for series, 0 for a row outside both.
 */
public class CategoryHeaderItem extends HeaderItem {
    protected long parentId;

    public CategoryHeaderItem(long id, String name) {
        super(id, name);
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
