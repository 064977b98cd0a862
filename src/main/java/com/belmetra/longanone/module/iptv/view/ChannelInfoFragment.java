/*
 * Shows a channel info overlay whose visibility follows the view model's bottom-bar flag, fading
 * the root view in or out over 300 ms. onCreateView must run first, because it inflates a layout
 * picked from the theme style, and onViewCreated then wires the view model and the observer. Each
 * time the overlay is shown, two main-thread messages are queued: one hides the bar after 5000 ms,
 * which fades the overlay back out, and one reloads the current EPG after 800 ms.
 */
package com.belmetra.longanone.module.iptv.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.ViewAnimator;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.base.BaseInfoFragment;

public class ChannelInfoFragment extends BaseInfoFragment {
    protected IptvViewModelFactory viewModelFactory;
    protected ISettings settings;
    protected IptvViewModel viewModel;
    protected ViewDataBinding binding;

    /**
     * Runs on the main thread and sends every message to handleMessage, so the hide and refresh
     * timers can touch the view model directly.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getLayoutRes reads settings, so settings must be set before the view is created.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    protected int getLayoutRes() {
        ThemeStyle style = ThemeStyle.resolveForSettings(settings);
        // Any of the four listed styles uses the new layout; every other style falls back to the
        // default channel info layout.
        switch (style) {
            case NewNormal:
            case NewFormuler:
            case LinuxNormal:
            case LinuxFormuler:
                return R.layout.iptv_channel_info_new_layout;
            default:
                return R.layout.iptv_channel_info;
        }
    }

    protected boolean handleMessage(Message msg) {
        // Messages are ignored while isAdded() is false.
        if (!isAdded()) return true;

        // What 1 is queued by scheduleHideInfo and what 2 by scheduleRefreshInfo; any other code
        // is reported as handled without doing anything.
        switch (msg.what) {
            case 1:
                viewModel.setBottomBarVisible(false);
                break;

            case 2:
                viewModel.reloadCurrentEpg();
                break;
        }
        return true;
    }

    protected IptvViewModel createViewModel() {
        return viewModelFactory.create(requireActivity());
    }

    private void onInfoVisibilityChanged(View infoContent, Boolean visible) {
        // The observed value is unboxed here, so the bottom-bar LiveData must never hold null.
        if (visible) {
            ViewAnimator.fadeTo(infoContent, 1, 300);
            // Each show restarts both timers, so the overlay stays up for 5 s after the most
            // recent show, not the first.
            scheduleHideInfo();
            scheduleRefreshInfo();
        } else {
            ViewAnimator.fadeTo(infoContent, 0, 300);
        }
    }

    protected void initViews() {
        binding.setLifecycleOwner(this);
        viewModel = createViewModel();
        binding.setVariable(4, viewModel);
        View info = binding.getRoot();
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
        // if the fragment lives on.
        viewModel.getBottomBarVisible().observe(getViewLifecycleOwner(), v -> onInfoVisibilityChanged(info, v));
        // Starting fully transparent makes the first show fade in from 0 instead of popping up.
        info.setAlpha(0.0f);
    }

    public void scheduleHideInfo() {
        // Dropping any pending hide first keeps at most one queued. For example, shows at 0 s and
        // 3 s give a single hide at 8 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    public void scheduleRefreshInfo() {
        // Like the hide timer, a new show replaces any pending refresh, so the EPG reloads once,
        // 800 ms after the latest show.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 800);
    }
}
