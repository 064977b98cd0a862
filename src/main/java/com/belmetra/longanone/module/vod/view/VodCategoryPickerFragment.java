/*
 * Option dialog over the string entries of one VOD filter; the caller's OptionListData carries the
 * title, the entries and the result callback, and this class only picks the filter layout bound as
 * OptionTitleBase.
 */
package com.belmetra.longanone.module.vod.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.longanone.binding.OptionTitleBase;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.dialog.option.OptionListDialog;

/**
 * The titled list of a VOD filter (first letter, genre or year) to pick an entry from.
 */
public class VodCategoryPickerFragment extends OptionListDialog<String, OptionTitleBase> {
    public VodCategoryPickerFragment(OptionListData<String> data) {
        super(data);
    }

    /**
     * The root is not attached to container here; the base dialog places it.
     */
    @Override
    public OptionTitleBase createBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.vod_filter_option_list_layout, container, false);
    }
}
