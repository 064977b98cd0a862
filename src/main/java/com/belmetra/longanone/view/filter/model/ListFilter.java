/*
 * SelectableList with String values, used for the first-letter, genre and year filters; the
 * constructor passes everything straight to SelectableList.
 */
package com.belmetra.longanone.view.filter.model;

import com.belmetra.longanone.playback.options.SortOption;
import com.belmetra.longanone.view.common.option.SelectableItem;
import com.belmetra.longanone.view.common.option.SelectableList;

import java.util.List;

/**
 * A filter of the VOD list by first letter, genre or year; each entry's value is the id the portal
 * filters by, empty for all.
 */
public class ListFilter extends SelectableList<String> {
    public ListFilter(SortOption type, List<SelectableItem<String>> items, int selectedIndex) {
        super(type, items, selectedIndex);
    }
}
