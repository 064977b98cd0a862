/*
 * Generic named option that adds no behaviour to OptionItem; it gives filters a type for their
 * entries.
 */
package com.belmetra.longanone.view.common.option;

import com.belmetra.longanone.ui.dialog.option.OptionItem;

/**
 * One entry of a SelectableList: the name it is shown by and the value it stands for.
 */
public class SelectableItem<T> extends OptionItem<T> {
    public SelectableItem(String name, T value) {
        super(name, value);
    }
}
