/*
 * Option dialog for choosing a VodSortedType; the caller builds the OptionListData with the
 * choices and the result handling, and this subclass only supplies the layout that the base dialog
 * binds.
 */
package com.belmetra.longanone.module.vod.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.longanone.binding.OptionListBase;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.dialog.option.OptionListDialog;

/**
 * The list of orders of the VOD list to pick one from.
 */
public class SortPickerFragment extends OptionListDialog<VodSortedType, OptionListBase> {
    public SortPickerFragment(OptionListData<VodSortedType> data) {
        super(data);
    }

    /**
     * Inflated without attaching to container, so the base dialog decides where the root view
     * goes.
     */
    @Override
    public OptionListBase createBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.option_list_dialog, container, false);
    }
}
