/*
 * Home-row header that adds setFather, which sets the node type and, for a father, makes the
 * header its own parent.
 */
package com.belmetra.longanone.ui.main.items;

import com.belmetra.longanone.ui.rows.model.HeaderItem;

/**
 * Header that the home rows create. NodeType is HeaderItem.NodeType.
 */
public class MainHeaderItem extends HeaderItem {
    public MainHeaderItem(long id, String name) {
        super(id, name);
    }

    /**
     * A father header heads its own section, so it is its own parent.
     */
    public void setFather(boolean father, NodeType type) {
        // The type is stored even when father is false, so a child or default type is set without
        // touching the parent id.
        this.type = type;
        if (father) {
            setParentId(getId());
        }
    }
}
