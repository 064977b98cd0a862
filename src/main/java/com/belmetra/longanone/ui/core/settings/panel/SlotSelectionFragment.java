package com.belmetra.longanone.ui.core.settings.panel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.longanone.di.Injector;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;

/**
 * Lists the stored portal accounts, one slot each; picking one connects to it.
 */
public class SlotSelectionFragment extends DialogFragment {
    protected IRepository repository;
    protected ActivityTracker navigator;

    @Override
    public void onAttach(Context context) {
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Account> accounts = repository.getAccountList();
        String[] names = accounts.stream().map(account -> account.nickname).toArray(String[]::new);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.connections)
                .setItems(names, (dialog, which) -> navigator.openConnectingAccount(accounts.get(which)))
                .create();
    }
}
