/*
 * Ties a player's life to the activity's resumed time and shows a controller dialog on demand.
 * onResume builds a player in the video container and attaches it to the view model; onPause
 * releases it and empties the container. Navigation and play keys call the view model's play, and
 * the PlayerUi callbacks show, dismiss or restart through the fragment manager and the view model.
 * Subclasses must set viewModel and playerCreator before onResume runs.
 */
package com.belmetra.longanone.module.iptv.view;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belmetra.longanone.navigation.PlayerUi;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;

import media.player.iptv.core.engine.api.PlayerFactory;

/**
 * Base of the pages that play one stream of a channel (a recording, a time shift) full screen: the
 * player is made on resume and released on pause; OK, the arrows and Play show the controller.
 */
public abstract class BasePlayerActivity<M extends PlayerViewModel> extends BaseActivity implements PlayerUi {
    /**
     * Fragment tag of the single controller dialog, used to find it again.
     */
    protected static final String CONTROLLER = "controller";

    protected PlayerFactory playerCreator;
    protected M viewModel;

    /** The view the player draws in. */
    protected abstract ViewGroup getVideoContainer();

    protected abstract DialogFragment createController();

    /** A new player each time, as the player is released on pause. */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.attachPlayer(playerCreator.createPlayer(getVideoContainer(), viewModel.getDefaultPlayerType()));
    }

    @Override
    protected void onPause() {
        // Release runs after super.onPause, so active is already false. Removing the container's
        // views lets the next onResume start from an empty container.
        super.onPause();
        viewModel.release();
        getVideoContainer().removeAllViews();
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
                // All seven keys call play and are consumed; every other key, Back included, goes
                // to the base.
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
        // isStateSaved stops a dialog from being shown after onSaveInstanceState, where the
        // fragment commit would throw IllegalStateException; the tag check keeps a second
        // controller from stacking.
        if (fm.findFragmentByTag(CONTROLLER) == null && !fm.isStateSaved()) {
            createController().show(fm, CONTROLLER);
        }
    }

    @Override
    public void closePlayer() {
        // The cast holds because in this class only createController's DialogFragment is shown
        // under this tag.
        DialogFragment controller = (DialogFragment) getSupportFragmentManager().findFragmentByTag(CONTROLLER);
        if (controller != null) {
            controller.dismiss();
        }
    }

    /** Loads the stream again and plays it, through the view model's startPlayback. */
    @Override
    public void retry() {
        viewModel.startPlayback();
    }
}
