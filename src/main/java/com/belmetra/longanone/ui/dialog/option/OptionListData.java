/*
 * Holds an option list's state between the dialog and the code that opened it: the options, the
 * current and previous selection, and two callbacks. Subclasses fill the protected fields
 * directly. The result listener receives the whole list, so it reads the choice through
 * getSelected or getSelectedIndex.
 */
package com.belmetra.longanone.ui.dialog.option;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Model of an option-list dialog: a title, the options and the selected index. A choice is first
 * marked by select, then handed to onSelect, whose answer tells the dialog what to do. By default
 * onSelect reports the choice to the result listener and closes the dialog.
 */
public class OptionListData<T> {
    /** String resource of the title; 0 for none. */
    protected int titleRes;
    /** A styled dialog has a bold title and blurs the screen behind it. */
    protected boolean style;
    protected List<OptionItem<T>> options = new ArrayList<>();
    /**
     * -1 means no option is selected; previousIndex uses the same convention.
     */
    protected int selectedIndex = -1;
    protected int previousIndex = -1;
    protected Consumer<OptionListData<T>> onResult;
    /**
     * Returns Dismiss even when no result listener is set.
     */
    protected Function<OptionListData<T>, OptionAction> onSelect = data -> {
        if (onResult != null) {
            onResult.accept(data);
        }
        return OptionAction.Dismiss;
    };

    public int getTitle() {
        return titleRes;
    }

    public boolean getStyle() {
        return style;
    }

    public List<OptionItem<T>> getOptions() {
        return options;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The index selected before the last select; -1 when none was. */
    public int getPreviousIndex() {
        return previousIndex;
    }

    /**
     * Marks the option at position as the only selected one.
     */
    public void select(int position) {
        // The old index is saved first. With 3 options and index 1 selected, select(2) gives
        // previousIndex 1, selectedIndex 2, and flags false, false, true.
        previousIndex = selectedIndex;
        // The position is not range checked. An out-of-range position clears every flag, and
        // getSelected then returns null.
        selectedIndex = position;
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setSelected(i == position);
        }
    }

    public void setChecked(int index) {
        select(index);
    }

    /** The selected option; null when none is. */
    public OptionItem<T> getSelected() {
        return selectedIndex >= 0 && selectedIndex < options.size() ? options.get(selectedIndex) : null;
    }

    public OptionItem<T> getChecked() {
        return getSelected();
    }

    public Function<OptionListData<T>, OptionAction> getOnSelect() {
        return onSelect;
    }

    /** Called with this list when the user picks an option. */
    public void setOnResult(Consumer<OptionListData<T>> onResult) {
        this.onResult = onResult;
    }
}
