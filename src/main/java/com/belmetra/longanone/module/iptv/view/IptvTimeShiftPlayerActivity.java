package com.belmetra.longanone.module.iptv.view;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.longanone.binding.IptvTimeShiftPlayerBindingBase;
import com.belmetra.longanone.binding.TimeShiftBindingBase;
import com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel;
import com.belmetra.longanone.navigation.PlayerUi;
import com.belmetra.longanone.player.ui.controller.BasePlayerFragment;
import com.belmetra.longanone.stalker_pure.R;

import media.player.iptv.core.engine.api.PlayerFactory;

/**
 * Plays a channel time-shifted: the channel and its time-shift stream come as the extras
 * EXTRA_SERIALIZABLE and EXTRA_SERIALIZABLE_2. OK, the arrows and Play show the controller.
 */
public class IptvTimeShiftPlayerActivity extends BaseActivity implements PlayerUi {
    protected static final String CONTROLLER = "controller";

    protected PlayerFactory playerCreator;
    protected TimeShiftBindingBase binding;
    protected IptvTimeShiftPlayerViewModel viewModel;

    @Override
    protected void initView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iptv_time_shift_player_layout, null, false);
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(IptvTimeShiftPlayerViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setModel(viewModel);
        viewModel.bindTimeShift((TvChannel) readInitialChannel(), (TvTimeShift) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE_2"));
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

    /** Plays the stream again from its start. */
    @Override
    public void retry() {
        viewModel.stop();
    }

    /** Title, programme, progress and play buttons over the stream. */
    public static class Controller extends BasePlayerFragment<IptvTimeShiftPlayerViewModel, IptvTimeShiftPlayerBindingBase> {
        @Override
        protected IptvTimeShiftPlayerBindingBase createBinding(LayoutInflater inflater, ViewGroup container) {
            return DataBindingUtil.inflate(inflater, R.layout.iptv_time_shift_player_controller_layout, container, false);
        }

        @Override
        protected IptvTimeShiftPlayerViewModel createViewModel() {
            return new ViewModelProvider(requireActivity()).get(IptvTimeShiftPlayerViewModel.class);
        }

        @Override
        protected long getHideTimeoutMillis() {
            return 5000;
        }
    }
}
