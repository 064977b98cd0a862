/*
 * Full-screen ad playback. initialize() inflates the layout and wires the view model, then builds
 * a player from playerFactory in the video container, using the VOD player type saved in settings,
 * and starts the ad URL. Player events end the activity when playback completes or fails. Close
 * keys are swallowed until the view model's canClose flag is true, and onDestroy releases the
 * player.
 */
package com.belmetra.longanone.module.vod.view;

import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.longanone.binding.VodAdPlayerBindingBase;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.module.vod.viewmodel.VodAdPlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.playback.item.PlayerItem;

import media.player.iptv.core.engine.api.IptvPlayer;
import media.player.iptv.core.engine.api.PlayerEvent;
import media.player.iptv.core.engine.api.PlayerEventType;
import media.player.iptv.core.engine.api.PlayerFactory;
import media.player.iptv.core.engine.api.PlayerType;

/**
 * Plays an ad, the PlayerItem extra (EXTRA_SERIALIZABLE), with the VOD player type. Back and OK
 * close it only once the view model allows; it closes by itself when the ad ends or fails.
 */
public class VodAdPlayerActivity extends HostActivity {
    /**
     * Not assigned in this class; it must be set before initialize() runs, because createPlayer is
     * called on it there.
     */
    protected PlayerFactory playerFactory;
    protected VodAdPlayerBindingBase binding;
    protected VodAdPlayerViewModel viewModel;
    protected IptvPlayer player;

    @Override
    protected void initialize() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.vod_ad_player_layout, null, false);
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(VodAdPlayerViewModel.class);
        binding.setViewModel(viewModel);

        PlayerItem item = (PlayerItem) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE");
        // Without a playable item the screen closes at once and player stays null, which onDestroy
        // checks for.
        if (item == null || item.mediaUrl == null) {
            finish();
            return;
        }
        // The ad uses the same player type the user picked for VOD playback, which settings store
        // as an int.
        PlayerType type = PlayerType.fromValue(settings.getInt(SettingKey.VodDefaultPlayer));
        player = playerFactory.createPlayer(binding.videoContainer, type);
        player.setPlayerListener(this::onPlayerEvent);
        player.prepare();
        // cmd is the URL that plays; name goes to the view model when the ad starts.
        player.play(item.mediaUrl.cmd);
        viewModel.onAdStarted(item.mediaUrl.name);
    }

    private void onPlayerEvent(IptvPlayer iptvPlayer, PlayerEvent event) {
        // A playback-state change counts as the end only when its int value is 4; other state
        // changes are ignored.
        boolean ended = event.getType() == PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED && event.getIntValue() == 4;
        if (ended || event.getType() == PlayerEventType.EVENT_PLAYER_ERROR) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only ACTION_DOWN can close, so one press closes at most once.
                if (event.getAction() == KeyEvent.ACTION_DOWN && ValueUtil.isTrue(viewModel.getCanClose())) {
                    finish();
                }
                // Returned for down and up alike, and whether or not the screen closed, so these
                // keys never reach the default Back handling while the ad plays.
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        // player is null when initialize() returned early for a missing item or URL.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
