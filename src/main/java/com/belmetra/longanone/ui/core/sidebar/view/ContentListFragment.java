package com.belmetra.longanone.ui.core.sidebar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.binding.SidebarBase;
import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.module.core.sidebar.viewmodel.SidebarViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.sidebar.SidebarAdapter;
import com.belmetra.longanone.sidebar.SidebarItem;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.support.core.component.ComponentProvider;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;

import java.util.Arrays;

/**
 * The sidebar menu, opened for a section whose name is its title and whose entry has focus. An
 * entry opens its screen and closes the sidebar.
 */
public class ContentListFragment extends BaseDialogFragment {
    protected final SidebarItem section;
    protected ActivityTracker navigator;
    protected SidebarBase binding;

    public ContentListFragment(SidebarItem section) {
        this.section = section;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sidebar_layout_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady() {
        SidebarViewModel viewModel = new ViewModelProvider(this,
                new ViewModelFactory((ComponentProvider) requireActivity().getApplication())).get(SidebarViewModel.class);
        viewModel.setSection(section);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        SidebarAdapter adapter = new SidebarAdapter(Arrays.asList(SidebarItem.values()));
        adapter.setOnItemClickListener(this::onEntryClicked);
        binding.menuList.setAdapter(adapter);
        binding.menuList.focusPosition(section.ordinal());
    }

    private void onEntryClicked(BaseViewHolder<SidebarItem> holder) {
        dismiss();
        switch (holder.getData()) {
            case LiveTv:
                navigator.openIptv();
                break;
            case LiveTvMenu:
                navigator.openChannelSettings();
                break;
            case VOD:
                navigator.openVodType(VodType.Movie);
                break;
            case TvSeries:
                navigator.openVodType(VodType.Series);
                break;
            case Radio:
                navigator.openRadio();
                break;
            case RadioMenu:
                navigator.openRadioSettings();
                break;
            case Refresh:
                navigator.showRefreshDialog(true);
                break;
            case Connections:
                navigator.openAccountManager();
                break;
            case Settings:
                navigator.openSettingsPage();
                break;
            case About:
                navigator.openAbout();
                break;
            case Exit:
                navigator.showExitDialog();
                break;
            case EditCategory:
                navigator.openCategoryEditor();
                break;
        }
    }
}
