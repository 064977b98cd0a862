/*
 * Row header model that adds a NodeType to CategoryHeaderItem, starting as Default; subclasses
 * such as MainHeaderItem set the protected type field.
 */
package com.belmetra.longanone.ui.rows.model;

import com.belmetra.longanone.feature.home.item.CategoryHeaderItem;

/**
 * A row header as HeaderPresenter shows it: a plain row, the head of a section, or a row inside a
 * section.
 */
public class HeaderItem extends CategoryHeaderItem {
    public enum NodeType {
        Default,
        FatherNode,
        ChildrenNode
    }

    /**
     * Protected so that subclasses assign it directly, since this class has no setter.
     */
    protected NodeType type = NodeType.Default;

    public HeaderItem(long id, String name) {
        super(id, name);
    }

    public NodeType getType() {
        return type;
    }

    /**
     * The title is the category name, so the header shows whatever name it was built with.
     */
    public String getTitle() {
        return getName();
    }

    /**
     * Every header of the home screen takes focus.
     */
    public boolean isFocusable() {
        return true;
    }

    /**
     * The home screen headers carry no icon (-1).
     */
    public int getIconRes() {
        return -1;
    }
}
