/*
 * Channel list dialog that hosts child fragments for categories, channels and EPG, and routes
 * d-pad keys to whichever child is active. The view model's visibility flags choose the active
 * child: categories or EPG take over while shown, and otherwise the channel list has the keys.
 * Hiding the channel list dismisses the dialog, and onDismiss resets the shared view model state.
 * Each accepted key-down blocks further keys for 75 ms.
 */
package com.belmetra.longanone.module.iptv.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.key.RemoteKey;

import java.util.function.Function;

public class IptvMainFragment extends BaseDialogFragment {
    protected IptvViewModelFactory viewModelFactory;
    protected ActivityTracker navigator;

    protected IptvViewModel viewModel;
    protected ViewDataBinding binding;
    protected Function<KeyEvent, Boolean> keyHandler;
    protected IptvCategoryListFragment categoryFragment;
    protected IptvChannelListFragment channelFragment;
    protected IptvEpgListFragment epgFragment;

    /**
     * Positive while a key-down is being throttled. It is raised in onDialogKeyDown and lowered by
     * a delayed releaseKeyGuard.
     */
    protected int keyGuardCount = 0;

    private void onMenuPressed() {
        viewModel.setChannelList(false);
        hideNavigator();
    }

    private void releaseKeyGuard() {
        keyGuardCount--;
    }

    private void onChannelPanelVisibility(Boolean visible) {
        if (visible) {
            keyHandler = channelFragment;
        } else {
            // Hiding the channel list closes the whole dialog, which leads to the cleanup in
            // onDismiss.
            dismiss();
        }
    }

    private void onCategoryVisibility(Boolean visible) {
        if (visible) {
            keyHandler = categoryFragment;
        } else {
            keyHandler = channelFragment;
        }
    }

    private void onEpgVisibility(Boolean visible) {
        // epgFragment is null when the layout has no epg_list, and the channel list then keeps the
        // keys.
        if (visible && epgFragment != null) {
            keyHandler = epgFragment;
        } else {
            keyHandler = channelFragment;
        }
    }

    private void onFavPressed() {
        // Favourite toggling works only while the channel list has the keys.
        if (keyHandler != channelFragment) return;

        viewModel.toggleCurrentFavorite();
    }

    protected void hideNavigator() {
        navigator.hide();
    }

    @Override
    protected boolean onDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP)
            return false;

        // Shortcuts are checked before the guard, so they are never throttled.
        if (shortcuts.handle(event.getKeyCode()))
            return true;

        if (keyGuardCount > 0)
            return true;

        // ignore further keys for a short moment
        keyGuardCount++;
        // Every key-down that reaches this point starts the guard, not only d-pad keys. For
        // example, presses 30 ms apart let only the first through.
        binding.getRoot().postDelayed(this::releaseKeyGuard, 75);

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // With a null keyHandler, the d-pad case falls through to the default handling.
                if (keyHandler != null) {
                    return keyHandler.apply(event);
                }
            default:
                return super.onDialogKeyDown(dialog, keyCode, event);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        viewModel = createViewModel();
        binding.setLifecycleOwner(this);

        // The layout must contain channel_list; category_list and epg_list may be missing, in
        // which case those fields are null.
        categoryFragment = (IptvCategoryListFragment) getChildFragmentManager().findFragmentById(R.id.category_list);
        channelFragment = (IptvChannelListFragment) getChildFragmentManager().findFragmentById(R.id.channel_list);
        epgFragment = (IptvEpgListFragment) getChildFragmentManager().findFragmentById(R.id.epg_list);
        // The channel list is told to keep focus only when an EPG child exists.
        channelFragment.setKeepFocus(epgFragment != null);

        keyHandler = channelFragment;

        // These observers are registered after the default handler is set, so their first values
        // can override it.
        viewModel.getChannelListVisible().observe(this, this::onChannelPanelVisibility);
        viewModel.getCategoryPanelVisible().observe(this, this::onCategoryVisibility);
        viewModel.getEpgPanelVisible().observe(this, this::onEpgVisibility);
    }

    @Override
    protected void registerShortcuts() {
        shortcuts.clear();
        shortcuts.register(RemoteKey.Fav, this::onFavPressed);
        shortcuts.register(RemoteKey.Menu, this::onMenuPressed);
    }

    protected IptvViewModel createViewModel() {
        return viewModelFactory.create(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Assumes setupViews has created the view model. The dismissal closes the list, shows the
        // bottom bar again and resets the EPG day, the category and the adult unlock.
        viewModel.setChannelList(false);
        viewModel.setBottomBarVisible(true);
        viewModel.clearEpgWeek();
        viewModel.refreshCurrentCategory();
        viewModel.resetAdultUnlock();
    }

    protected int getLayoutRes() {
        // Any of the four listed styles uses the new main layout; every other style uses the
        // default one.
        ThemeStyle style = ThemeStyle.resolveForSettings(settings);
        switch (style) {
            case NewNormal:
            case NewFormuler:
            case LinuxNormal:
            case LinuxFormuler:
                return R.layout.iptv_channel_list_main_new_layout;
            default:
                return R.layout.iptv_channel_list_main_layout;
        }
    }
}
