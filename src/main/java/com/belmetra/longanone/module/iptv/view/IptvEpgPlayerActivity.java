/*
 * Sets up the recording player page. initView inflates the layout, binds the activity-scoped view
 * model and hands it the channel and programme extras; the base then attaches a player on resume.
 * The Controller dialog shares that view model because it asks the activity's ViewModelProvider,
 * not its own. Back and Escape are caught before the base's key handling so that leaving needs
 * confirmation.
 */
package com.belmetra.longanone.module.iptv.view;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.longanone.binding.DvrPlayerBase;
import com.belmetra.longanone.binding.PlayerControllerBase;
import com.belmetra.longanone.module.iptv.viewmodel.IptvEpgPlayerViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.player.ui.controller.BasePlayerFragment;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Plays a recording (catch-up) of a programme: the channel and the programme come as the extras
 * EXTRA_SERIALIZABLE and EXTRA_SERIALIZABLE_2. OK, the arrows and Play show the controller; Back
 * asks before leaving.
 */
public class IptvEpgPlayerActivity extends BasePlayerActivity<IptvEpgPlayerViewModel> {
    protected ActivityTracker navigator;
    protected DvrPlayerBase binding;

    @Override
    protected void initView() {
        // Inflated with no parent and then set as the content view, so the binding's root is the
        // whole screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iptv_epg_player_layout, null, false);
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(IptvEpgPlayerViewModel.class);
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        // The casts throw ClassCastException if an extra holds another type; a missing extra
        // passes through as null.
        viewModel.bindChannelEpg((TvChannel) readInitialChannel(), (TvEpg) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE_2"));
    }

    @Override
    protected ViewGroup getVideoContainer() {
        return binding.videoContainer;
    }

    @Override
    protected DialogFragment createController() {
        return new Controller();
    }

    /** Back asks before leaving. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // finish is handed to showExitEpg as a callback instead of being called here.
            navigator.showExitEpg(this::finish);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Title, progress and play buttons over the recording. */
    public static class Controller extends BasePlayerFragment<IptvEpgPlayerViewModel, PlayerControllerBase> {
        @Override
        protected PlayerControllerBase createBinding(LayoutInflater inflater, ViewGroup container) {
            return DataBindingUtil.inflate(inflater, R.layout.iptv_epg_player_controller_layout, container, false);
        }

        @Override
        protected IptvEpgPlayerViewModel createViewModel() {
            // The activity scope returns the instance initView created, so the controller and the
            // page share one playback state.
            return new ViewModelProvider(requireActivity()).get(IptvEpgPlayerViewModel.class);
        }

        @Override
        protected long getHideTimeoutMillis() {
            // 5000 ms: the controller's hide timeout, read by the base controller.
            return 5000;
        }
    }
}
