package com.belmetra.longanone.ui.core.settings.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.module.core.setting.viewmodel.AboutViewModel;
import com.belmetra.longanone.settings.options.AboutListAdapter;
import com.belmetra.longanone.settings.panel.SettingsBaseFragment;
import com.belmetra.longanone.stalker_pure.R;

/**
 * The about panel: the label and value rows of AboutViewModel under the logo.
 */
public class AboutFragment extends SettingsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_about_fragment, container, false);
    }

    @Override
    protected void onViewCreated() {
        AboutViewModel viewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        AboutListAdapter adapter = new AboutListAdapter(requireContext());
        ListView list = requireView().findViewById(R.id.data_list);
        list.setAdapter(adapter);
        viewModel.getInfoItems().observe(this, adapter::setItems);
        viewModel.loadInfo();
    }
}
