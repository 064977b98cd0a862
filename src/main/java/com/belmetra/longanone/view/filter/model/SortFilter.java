/*
 * SelectableList whose values are VodSortedType, so the selected entry gives the sort order
 * directly; the constructor passes everything to SelectableList unchanged.
 */
package com.belmetra.longanone.view.filter.model;

import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.longanone.playback.options.SortOption;
import com.belmetra.longanone.view.common.option.SelectableItem;
import com.belmetra.longanone.view.common.option.SelectableList;

import java.util.List;

/**
 * The order of the VOD list.
 */
public class SortFilter extends SelectableList<VodSortedType> {
    public SortFilter(SortOption type, List<SelectableItem<VodSortedType>> items, int selectedIndex) {
        super(type, items, selectedIndex);
    }
}
