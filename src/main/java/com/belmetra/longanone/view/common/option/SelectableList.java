/*
 * Option list for a SortOption: the title comes from the option's label, the entries are copied
 * into a new list, and an initial selection is set.
 */
package com.belmetra.longanone.view.common.option;

import com.belmetra.longanone.playback.options.SortOption;
import com.belmetra.longanone.ui.dialog.option.OptionListData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The entries of a filter, titled by its kind, with the selected one. The selection listener gets
 * the list once the user has picked an entry.
 */
public class SelectableList<T> extends OptionListData<T> {
    public SelectableList(SortOption type, List<SelectableItem<T>> items, int selectedIndex) {
        this.titleRes = type.getLabelRes();
        // Copying keeps later changes to the caller's list out of the options.
        this.options = new ArrayList<>(items);
        select(selectedIndex);
    }

    @Override
    public SelectableItem<T> getSelected() {
        return (SelectableItem<T>) super.getSelected();
    }

    public void setSelection(int index) {
        select(index);
    }

    public void setOnSelectedListener(Consumer<SelectableList<T>> listener) {
        // The result data is ignored; the listener receives this list and reads the choice through
        // getSelected.
        setOnResult(data -> listener.accept(this));
    }
}
