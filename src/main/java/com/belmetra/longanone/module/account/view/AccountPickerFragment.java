/*
 * An OptionListDialog over AccountLabel options whose only work of its own is inflating
 * option_list_dialog into the OptionListBase binding the base dialog drives. The options and
 * selection arrive with the OptionListData passed in.
 */
package com.belmetra.longanone.module.account.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.longanone.binding.OptionListBase;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.label.AccountLabel;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.dialog.option.OptionListDialog;

/**
 * Lets the user pick the id an account logs in with, from a MacOptionList.
 */
public class AccountPickerFragment extends OptionListDialog<AccountLabel, OptionListBase> {

    public AccountPickerFragment(OptionListData<AccountLabel> data) {
        super(data);
    }

    @Override
    public OptionListBase createBinding(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container; the dialog adds the returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.option_list_dialog, container, false);
    }
}
