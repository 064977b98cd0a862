package com.belmetra.longanone.module.iptv.view;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.longanone.binding.DvrPlayerBase;
import com.belmetra.longanone.binding.PlayerControllerBase;
import com.belmetra.longanone.module.iptv.viewmodel.IptvEpgPlayerViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.navigation.PlayerUi;
import com.belmetra.longanone.player.ui.controller.BasePlayerFragment;
import com.belmetra.longanone.stalker_pure.R;

import media.player.iptv.core.engine.api.PlayerFactory;

/**
 * Plays a recording (catch-up) of a programme: the channel and the programme come as the extras
 * EXTRA_SERIALIZABLE and EXTRA_SERIALIZABLE_2. OK, the arrows and Play show the controller; Back
 * asks before leaving.
 */
public class IptvEpgPlayerActivity extends BaseActivity implements PlayerUi {
    protected static final String CONTROLLER = "controller";

    protected ActivityTracker navigator;
    protected PlayerFactory playerCreator;
    protected DvrPlayerBase binding;
    protected IptvEpgPlayerViewModel viewModel;

    @Override
    protected void initView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iptv_epg_player_layout, null, false);
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(IptvEpgPlayerViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        viewModel.bindChannelEpg((TvChannel) readInitialChannel(), (TvEpg) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE_2"));
    }

    /** A new player each time, as the player is released on pause. */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.attachPlayer(playerCreator.createPlayer(binding.videoContainer, viewModel.buildMediaInfo()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.release();
        binding.videoContainer.removeAllViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                navigator.showExitEpg(this::finish);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                viewModel.play();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /** Shows the controller, unless it shows already. */
    @Override
    public void showPlayer() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(CONTROLLER) == null && !fm.isStateSaved()) {
            new Controller().show(fm, CONTROLLER);
        }
    }

    @Override
    public void closePlayer() {
        DialogFragment controller = (DialogFragment) getSupportFragmentManager().findFragmentByTag(CONTROLLER);
        if (controller != null) {
            controller.dismiss();
        }
    }

    /** Loads the recording's URL again and plays it. */
    @Override
    public void retry() {
        viewModel.stop();
    }

    /** Title, progress and play buttons over the recording. */
    public static class Controller extends BasePlayerFragment<IptvEpgPlayerViewModel, PlayerControllerBase> {
        @Override
        protected PlayerControllerBase createBinding(LayoutInflater inflater, ViewGroup container) {
            return DataBindingUtil.inflate(inflater, R.layout.iptv_epg_player_controller_layout, container, false);
        }

        @Override
        protected IptvEpgPlayerViewModel createViewModel() {
            return new ViewModelProvider(requireActivity()).get(IptvEpgPlayerViewModel.class);
        }

        @Override
        protected long getHideTimeoutMillis() {
            return 5000;
        }
    }
}
