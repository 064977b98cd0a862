/*
 * Holds the state of one category editor row around a TvCategory. The hidden flag starts from the
 * category's isHide and after that changes only here, and sortMode marks the row being moved.
 */
package com.belmetra.longanone.ui.dialog.menu;

import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;

/**
 * A row of the category editor: a category, whether it is checked to be hidden, and whether it is
 * the row being moved.
 */
public class EditableItem {
    private final TvCategory category;
    private boolean checked;
    private boolean sortMode;

    public EditableItem(TvCategory category) {
        this.category = category;
        // Only the starting value comes from the category; setChecked does not write back to
        // isHide.
        this.checked = category.isHide;
    }

    public TvCategory getCategory() {
        return category;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The category's name; the row shows it as HTML. */
    public String getName() {
        return category.name;
    }

    public boolean isSortMode() {
        return sortMode;
    }

    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
    }
}
