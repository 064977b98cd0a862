/*
 * Full-screen VOD playback built around one activity-scoped VodPlayerViewModel that the activity,
 * the Controller and the EpisodePanel all share. initialize() checks the PlayerItem and hands it
 * to the view model, then observes the player type, and each emitted type replaces the player in
 * playerContainer. onResume asks the view model to update the type, and onPause releases the
 * player and clears the container. Keys go first to the registered shortcuts; after them, OK and
 * the arrows call play(). The PlayerUi callbacks show and dismiss the controller dialog and
 * restart playback.
 */
package com.belmetra.longanone.module.vod.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.binding.PlayerControlsBaseBinding;
import com.belmetra.longanone.binding.VodEpisodeBindingBase;
import com.belmetra.longanone.binding.VodPlayerBindingBase;
import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.longanone.navigation.PlayerUi;
import com.belmetra.longanone.player.ui.controller.BasePlayerFragment;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.key.RemoteKey;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;
import com.belmetra.longanone.ui.dialog.settings.SettingsPresenter;
import com.belmetra.longanone.ui.playback.item.PlayerItem;
import com.belmetra.longanone.vod.list.EpisodeListAdapter;
import com.belmetra.longanone.vod.list.SeasonListAdapter;

import media.player.iptv.core.engine.api.PlayerFactory;
import media.player.iptv.core.engine.api.PlayerType;

/**
 * Plays the movie or episode of the PlayerItem extra (EXTRA_SERIALIZABLE). The player is made on
 * resume, of the type the view model asks for, and released on pause. OK and the arrows show the
 * controls; Menu shows the seasons and episodes of a series; the media keys play, pause and seek,
 * and the audio and subtitle keys open the track choice.
 */
public class VodPlayerActivity extends HostActivity implements PlayerUi {
    /**
     * Fragment tags: showDialog uses them to keep at most one controller and one episode panel,
     * and closePlayer finds the controller by CONTROLLER.
     */
    protected static final String CONTROLLER = "controller";
    protected static final String EPISODES = "episodes";

    protected PlayerFactory playerFactory;
    protected VodPlayerBindingBase binding;
    protected VodPlayerViewModel viewModel;
    /**
     * Shortcut table filled in registerKeys() and consulted before anything else in
     * dispatchKeyEvent.
     */
    protected final SettingsPresenter keys = new SettingsPresenter();

    @Override
    protected void initialize() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.vod_player_layout, null, false);
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(VodPlayerViewModel.class);
        binding.setViewModel(viewModel);

        PlayerItem item = (PlayerItem) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE");
        // An item without a vod or a media URL closes the screen before anything reaches the view
        // model.
        if (item == null || item.vod == null || item.mediaUrl == null) {
            finish();
            return;
        }
        viewModel.setPlayData(item);
        // Observed with the activity as owner, so every player type the view model emits goes
        // through attachPlayer while the activity is active.
        viewModel.getPlayerType().observe(this, this::attachPlayer);
    }

    @Override
    protected void registerKeys() {
        // viewModel must already be set when this runs, since each method reference is bound to it
        // here and a null receiver throws at once; Audio and Subtitle share one action.
        keys.register(RemoteKey.PlayAndPause, viewModel::togglePlayback);
        keys.register(RemoteKey.Forward, viewModel::seekForward);
        keys.register(RemoteKey.Backward, viewModel::seekBackward);
        keys.register(RemoteKey.Audio, viewModel::showTrackSelection);
        keys.register(RemoteKey.Subtitle, viewModel::showTrackSelection);
        keys.register(RemoteKey.Menu, this::showEpisodes);
    }

    /** A player of the type asked for, in place of the one before. */
    private void attachPlayer(PlayerType type) {
        // Clearing first leaves only the new player's view in the container before the view model
        // takes the new player.
        binding.playerContainer.removeAllViews();
        viewModel.attachPlayer(playerFactory.createPlayer(binding.playerContainer, type));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume rebuilds the player only when there is play data; because onPause released the
        // previous one, each return to the screen gets a fresh player.
        if (viewModel.getPlayData() != null) {
            viewModel.updatePlayerType();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release runs on every pause, dialogs and leaving the screen included, so playback never
        // continues in the background.
        viewModel.release();
        // The container is emptied too, so no view of the released player stays on screen until
        // the next attachPlayer.
        binding.playerContainer.removeAllViews();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-ups, and every key while there is no play data, take the default path, so each
        // shortcut fires once per press.
        if (event.getAction() != KeyEvent.ACTION_DOWN || viewModel.getPlayData() == null) {
            return super.dispatchKeyEvent(event);
        }
        // Registered shortcuts win over the arrow handling below, so a key mapped in registerKeys
        // never reaches play().
        if (keys.handle(event.getKeyCode())) {
            return true;
        }
        switch (event.getKeyCode()) {
            // OK and all four arrows call viewModel.play() and are consumed, so none of them
            // reaches the default handling.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                viewModel.play();
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /** The seasons and episodes panel, for a series only. */
    private void showEpisodes() {
        // With no episode in the play data, Menu does nothing.
        if (viewModel.getPlayData().episode != null) {
            showDialog(new EpisodePanel(), EPISODES);
        }
    }

    @Override
    public void showPlayer() {
        showDialog(new Controller(), CONTROLLER);
    }

    @Override
    public void closePlayer() {
        // Looked up by tag, because showDialog creates a new Controller each time and no reference
        // is kept.
        DialogFragment controller = (DialogFragment) getSupportFragmentManager().findFragmentByTag(CONTROLLER);
        if (controller != null) {
            controller.dismiss();
        }
    }

    /** Plays the same URL again after the error was confirmed. */
    @Override
    public void retry() {
        viewModel.startPlayback();
    }

    private void showDialog(DialogFragment dialog, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Skipped when a dialog with the tag is already showing, so repeated presses do not stack
        // copies, and after state is saved, when show() would throw IllegalStateException.
        if (fm.findFragmentByTag(tag) == null && !fm.isStateSaved()) {
            dialog.show(fm, tag);
        }
    }

    /** Title, progress, play buttons, track, aspect ratio and next-episode buttons. */
    public static class Controller extends BasePlayerFragment<VodPlayerViewModel, PlayerControlsBaseBinding> {
        @Override
        protected PlayerControlsBaseBinding createBinding(LayoutInflater inflater, ViewGroup container) {
            return DataBindingUtil.inflate(inflater, R.layout.vod_player_controller_layout, container, false);
        }

        @Override
        protected VodPlayerViewModel createViewModel() {
            // Scoped to the activity, so the controls read and drive the same view model as the
            // screen and the episode panel.
            return new ViewModelProvider(requireActivity()).get(VodPlayerViewModel.class);
        }

        @Override
        protected long getHideTimeoutMillis() {
            // The controls hide after 5000 ms without input.
            return 5000;
        }
    }

    /**
     * The seasons of the series and the episodes of the chosen season, 14 a page; the next page
     * loads as the focus nears the end. Choosing an episode plays it.
     */
    public static class EpisodePanel extends BaseDialogFragment {
        protected VodEpisodeBindingBase binding;
        protected VodPlayerViewModel viewModel;
        /**
         * Both adapters live as long as the panel instance, and the observers below replace their
         * contents.
         */
        protected final SeasonListAdapter seasonAdapter = new SeasonListAdapter();
        protected final EpisodeListAdapter episodeAdapter = new EpisodeListAdapter();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, R.layout.vod_episode_option_list_layout, container, false);
            return binding.getRoot();
        }

        @Override
        protected void onViewReady() {
            // The same activity-scoped view model as the player, so the panel lists and changes
            // the play data in use.
            viewModel = new ViewModelProvider(requireActivity()).get(VodPlayerViewModel.class);
            binding.setLifecycleOwner(getViewLifecycleOwner());
            binding.setViewModel(viewModel);

            binding.seasonList.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.seasonList.setAdapter(seasonAdapter);
            binding.seasonList.enableFocusMemory();
            seasonAdapter.setClickListener(this::onSeasonClicked);
            binding.episodeList.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.episodeList.setAdapter(episodeAdapter);
            binding.episodeList.enableFocusMemory();
            episodeAdapter.setClickListener(this::onEpisodeClicked);
            episodeAdapter.setFocusListener(this::onEpisodeFocused);

            // Each observer replaces its adapter's contents with the full current list.
            viewModel.getSeasonListLiveData().observe(getViewLifecycleOwner(), seasons -> seasonAdapter.setItems(seasons.getItems()));
            viewModel.getEpisodeListLiveData().observe(getViewLifecycleOwner(), episodes -> episodeAdapter.setItems(episodes.getItems()));
            // Seasons are fetched only when none are held yet; reopening the panel reuses the ones
            // already loaded.
            if (viewModel.getSeasonListLiveData().getValue().getItems().isEmpty()) {
                viewModel.refreshSeasons();
            }
            // Focus moves to the playing episode's index with a 100 ms delay rather than at once,
            // as the list may still be empty here.
            binding.episodeList.focusPositionDelayed(viewModel.getPlayData().episodeIndex, 100);
        }

        private void onSeasonClicked(BaseViewHolder<VodSeason> holder) {
            viewModel.selectSeason(holder.getItem());
        }

        private void onEpisodeClicked(BaseViewHolder<VodEpisode> holder) {
            // The panel closes only when playEpisode returns true; otherwise it stays open on the
            // same list.
            if (viewModel.playEpisode(holder.getAdapterPosition())) {
                dismiss();
            }
        }

        private void onEpisodeFocused(BaseViewHolder<VodEpisode> holder, boolean focused) {
            // With 14 episodes loaded, focusing position 11, 12 or 13 asks for the next page, and
            // each such focus asks again.
            if (focused && holder.getAdapterPosition() >= episodeAdapter.getItemCount() - 3) {
                viewModel.refreshEpisodeList();
            }
        }
    }
}
