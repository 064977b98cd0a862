/*
 * Option dialog over plain strings; the caller's OptionListData carries the title, the entries and
 * the result handling, and this class only supplies the layout.
 */
package com.belmetra.longanone.module.vod.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.longanone.binding.OptionListBinding3Base;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.dialog.option.OptionListDialog;

/**
 * A titled list of texts to pick one from, such as the aspect ratios of the player.
 */
public class StringPickerFragment extends OptionListDialog<String, OptionListBinding3Base> {
    public StringPickerFragment(OptionListData<String> data) {
        super(data);
    }

    /**
     * Uses the aspect-ratio layout, whose binding type OptionListBinding3Base parameterises the
     * base dialog, and leaves attaching to the base dialog.
     */
    @Override
    public OptionListBinding3Base createBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.vod_aspect_ratio_option_list_layout, container, false);
    }
}
