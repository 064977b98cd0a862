/*
 * Shows a blur view and a progress bar. On initViews it sets up the blur as configured, gets a
 * RefreshAccountViewModel scoped to this dialog, mirrors that model's progress onto the bar and
 * starts the refresh. The dialog's own work ends there; closing it is left to the view model.
 */
package com.belmetra.longanone.module.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.binding.BlurProgressBindingBase;
import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.dialog.BaseDialogFragment;
import com.belmetra.longanone.module.account.viewmodel.RefreshAccountViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Logs the connected account in again and shows the login's progress. The view model closes the
 * dialog when the refresh ends.
 */
public class AccountRefreshDialog extends BaseDialogFragment {
    private final boolean blurEnabled;
    protected BlurProgressBindingBase binding;
    protected RefreshAccountViewModel viewModel;

    public AccountRefreshDialog(boolean blurEnabled) {
        super(!blurEnabled);
        this.blurEnabled = blurEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_refresh_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        BlurHelper.setupBlur(requireActivity(), binding.blurView, blurEnabled);
        // Scoped to this fragment, so each dialog has its own model, which survives configuration
        // changes while the fragment does.
        viewModel = new ViewModelProvider(this).get(RefreshAccountViewModel.class);
        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed, not only when the fragment is.
        viewModel.getProgress().observe(getViewLifecycleOwner(), binding.progressBar::setProgress);
        // Started after the observer is registered, so the bar receives progress from the first
        // update.
        viewModel.startRefresh();
    }
}
