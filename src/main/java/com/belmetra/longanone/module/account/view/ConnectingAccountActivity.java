/*
 * Inflates the connecting layout and binds it to an activity-scoped ConnectingAccountViewModel. It
 * forwards that model's progress to the bar and wires the back view to finish. Only then does it
 * start the connection with the Account taken from the intent.
 */
package com.belmetra.longanone.module.account.view;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.longanone.binding.ConnectingAccountBindingBase;
import com.belmetra.longanone.module.account.viewmodel.ConnectingAccountViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Logs in the account given as EXTRA_SERIALIZABLE, showing its name and the login's progress.
 * The screen closes once the account is connected; back leaves it and stops the login.
 */
public class ConnectingAccountActivity extends HostActivity {
    protected ConnectingAccountBindingBase binding;
    protected ConnectingAccountViewModel viewModel;

    @Override
    protected void initialize() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.account_connecting_layout, null, false);
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ConnectingAccountViewModel.class);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        viewModel.getProgress().observe(this, binding.progressBar::setProgress);
        binding.back.setOnClickListener(v -> finish());
        // The extra must hold an Account; a different Serializable type makes this cast throw.
        viewModel.connect((Account) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE"));
    }
}
