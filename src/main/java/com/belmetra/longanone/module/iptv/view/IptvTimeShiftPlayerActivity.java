/*
 * Sets up the time-shift player page the same way as the recording player. initView inflates the
 * layout, binds the activity-scoped view model and hands it the channel and time-shift extras; the
 * base attaches a player on resume. Controller reaches the same view model through the activity's
 * ViewModelProvider and hides after five seconds.
 */
package com.belmetra.longanone.module.iptv.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.longanone.binding.IptvTimeShiftPlayerBindingBase;
import com.belmetra.longanone.binding.TimeShiftBindingBase;
import com.belmetra.longanone.module.iptv.viewmodel.IptvTimeShiftPlayerViewModel;
import com.belmetra.longanone.player.ui.controller.BasePlayerFragment;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Plays a channel time-shifted: the channel and its time-shift stream come as the extras
 * EXTRA_SERIALIZABLE and EXTRA_SERIALIZABLE_2. OK, the arrows and Play show the controller.
 */
public class IptvTimeShiftPlayerActivity extends BasePlayerActivity<IptvTimeShiftPlayerViewModel> {
    protected TimeShiftBindingBase binding;

    @Override
    protected void initView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iptv_time_shift_player_layout, null, false);
        setContentView(binding.getRoot());
        // Scoped to the activity, so the Controller, which asks the activity's provider, gets this
        // same instance.
        viewModel = new ViewModelProvider(this).get(IptvTimeShiftPlayerViewModel.class);
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        binding.setLifecycleOwner(this);
        binding.setModel(viewModel);
        // Bound during setup because the view model needs the stream before the player is
        // attached.
        viewModel.bindTimeShift((TvChannel) readInitialChannel(), (TvTimeShift) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE_2"));
    }

    @Override
    protected ViewGroup getVideoContainer() {
        return binding.videoContainer;
    }

    @Override
    protected DialogFragment createController() {
        return new Controller();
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
