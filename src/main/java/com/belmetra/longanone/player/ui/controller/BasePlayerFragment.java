/*
 * Shows the player's control overlay (title, progress bar and transport buttons) as a dialog bound
 * to a PlayerViewModel subclass, which subclasses supply along with the binding and the auto-hide
 * timeout. Key-down events pass through onDialogKey: throttling, keys registered with the
 * presenter, back and escape, and then D-pad keys, which go to whichever of two key handlers is
 * active. The handlers hand control to each other as focus moves between the progress bar and the
 * button row. A shared animationCount blocks keys and repeat dismissals while fades run, and
 * main-thread message 1 dismisses the overlay once the hide timeout passes after the last accepted
 * key. onCreateView must run before onViewReady, because it creates the binding.
 */
package com.belmetra.longanone.player.ui.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.longanone.common.ViewAnimator;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;
import com.belmetra.longanone.ui.common.key.RemoteKey;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;

import java.util.function.Function;

public abstract class BasePlayerFragment<VM extends PlayerViewModel, B extends ViewDataBinding>
        extends BaseDialogFragment {

    protected ViewGroup controllerContainer;
    protected View titleContainer;
    protected TextView titleView;
    protected ProgressBar progressBar;
    protected View previousButton;
    protected View backwardButton;
    protected View playButton;
    protected View forwardButton;
    protected View nextButton;

    /**
     * The active D-pad handler, which is always one of the two below once onViewReady has run.
     * While it is null, D-pad keys fall through to the base class.
     */
    @Nullable
    protected Function<KeyEvent, Boolean> keyHandler;
    /**
     * Both handlers are built once in the constructor through overridable factories. An override
     * therefore runs before any subclass field initializer and must not read subclass fields.
     */
    protected final Function<KeyEvent, Boolean> controllerKeyHandler;
    protected final Function<KeyEvent, Boolean> progressKeyHandler;

    protected VM viewModel;
    protected B binding;
    /**
     * Runs on the main looper and routes messages to handleMessage, where only message 1, the hide
     * timeout, is used.
     */
    protected final Handler handler;
    protected final long animationDuration = 250;
    /**
     * Above zero while a fade is in progress. During that time keys are swallowed and dismiss()
     * does nothing.
     */
    protected int animationCount = 0;
    /**
     * Wall-clock time of the last key-down that got past the throttle.
     */
    protected long lastKeyTimeMillis = 0;

    public BasePlayerFragment() {
        controllerKeyHandler = createControllerKeyHandler();
        progressKeyHandler = createProgressKeyHandler();
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    protected Function<KeyEvent, Boolean> createControllerKeyHandler() {
        return new ControllerKeyHandler();
    }

    protected Function<KeyEvent, Boolean> createProgressKeyHandler() {
        return new ProgressKeyHandler();
    }

    @CallSuper
    @Override
    protected void onViewReady() {
        viewModel = createViewModel();
        // Lets LiveData-backed layout bindings update while this fragment is active; needs binding
        // from onCreateView.
        binding.setLifecycleOwner(this);
        binding.setVariable(4, viewModel);
        // Fills the view fields that the following lines use, so it must come before them.
        findViews();

        // Focus and handler are set together so that D-pad behaviour matches the view that has
        // focus.
        keyHandler = progressKeyHandler;
        progressBar.setOnFocusChangeListener((v, hasFocus) -> onProgressFocusChanged(v, hasFocus));
        progressBar.requestFocus();

        nextButton.setOnClickListener(this::onNextClicked);
        previousButton.setOnClickListener(this::onPreviousClicked);
        // Progress percent posted by the view model drives the bar; the observer stops with this
        // fragment's lifecycle.
        viewModel.getProgressPercent().observe(this, this::updateProgress);
    }

    @CallSuper
    @Override
    protected void onDataReady() {
        // The colour keys are disabled while the overlay is open, and media keys are routed to the
        // view model instead.
        presenter.disable(new RemoteKey[]{
                RemoteKey.Red_LiveTV,
                RemoteKey.Green_Movie,
                RemoteKey.Yellow_Series,
                RemoteKey.Blue_Radio
        });

        presenter.register(RemoteKey.PlayAndPause, this::onPlayPauseClicked);
        presenter.register(RemoteKey.Forward, this::onForwardClicked);
        presenter.register(RemoteKey.Backward, this::onBackwardClicked);
    }

    private void onNextClicked(View v) {
        // dismiss() can be ignored during a fade, but playNext() is called either way.
        dismiss();
        viewModel.playNext();
    }

    private void onPreviousClicked(View v) {
        dismiss();
        viewModel.playPrevious();
    }

    private void updateProgress(Integer progress) {
        progressBar.setProgress(progress);
    }

    private void onPlayPauseClicked() {
        viewModel.togglePlayback();
    }

    private void onForwardClicked() {
        viewModel.seekForward();
    }

    private void onBackwardClicked() {
        viewModel.seekBackward();
    }

    @Override
    protected boolean onDialogKey(DialogInterface dialog, final int keyCode, KeyEvent event) {
        // Key-up events are left unconsumed; only key-down reaches the steps below.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        // A throttled key is consumed, so nothing else reacts to it. An accepted key has already
        // restarted the hide timer inside isKeyThrottled.
        if (isKeyThrottled()) {
            return true;
        }

        if (presenter.handle(keyCode)) {
            return true;
        }

        switch (keyCode) {
            // Back and escape go through the fading dismiss() instead of the default dismissal.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                dismiss();
                return true;
        }

        // Only these six codes go to the active handler, and its result decides whether the key is
        // consumed; other keys go to the base class.
        if (keyHandler != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return keyHandler.apply(event);
            }
        }

        return super.onDialogKey(dialog, keyCode, event);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewReady, which sets its lifecycle owner and variable.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    protected abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract VM createViewModel();

    protected abstract long getHideTimeoutMillis();

    /**
     * Presses are throttled while a fade runs or within 100 ms of the last accepted press.
     * Throttled presses do not move lastKeyTimeMillis. Example: keys at 1000 and 1080 ms, where
     * the second is dropped because 80 ≤ 100; a key at 1101 ms is accepted and becomes the new
     * reference.
     */
    private boolean isKeyThrottled() {
        if (animationCount > 0) {
            return true;
        }

        long now = System.currentTimeMillis();
        if (now - lastKeyTimeMillis <= 100) {
            return true;
        }

        lastKeyTimeMillis = now;
        resetHideTimer();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress ticks and a pending auto-hide stop while paused; onResume restarts both.
        viewModel.cancelProgressUpdate();
        handler.removeCallbacksAndMessages(null);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // The count is raised for the fade-in and lowered by endAnimation after 250 + 80 = 330 ms,
        // so keys are ignored until the fade has finished.
        animationCount++;
        viewModel.scheduleProgressUpdate();
        resetHideTimer();
        ViewAnimator.fade(titleContainer, 1f, animationDuration);
        ViewAnimator.fade(controllerContainer, 1f, animationDuration);
        controllerContainer.postDelayed(this::endAnimation, animationDuration + 80);
    }

    /**
     * A timeout of zero or less turns auto-hide off. Otherwise any pending message 1 is replaced;
     * for example, a 5000 ms timeout dismisses 5 s after the last accepted key.
     */
    protected void resetHideTimer() {
        long duration = getHideTimeoutMillis();
        if (duration <= 0) {
            return;
        }

        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, duration);
    }

    private void endAnimation() {
        animationCount--;
    }

    @Override
    public void dismiss() {
        // Ignored while a fade is running or when isAdded() returns false.
        if (animationCount > 0 || !isAdded()) {
            return;
        }

        // The count is not lowered here, so later dismiss() calls return early until the overlay
        // is gone.
        animationCount++;
        ViewAnimator.fade(titleContainer, 0f, animationDuration);
        ViewAnimator.fade(controllerContainer, 0f, animationDuration);
        // Delayed until the fade-out ends so the views are hidden before the base dismiss() runs.
        controllerContainer.postDelayed(this::completeHide, animationDuration + 80);
    }

    private void completeHide() {
        // Calls the base dismiss() directly; calling dismiss() here would re-enter the fading override.
        super.dismiss();
    }

    /**
     * With no view yet, every view field stays unset. The title id comes from a library resource
     * class rather than this module's R.
     */
    protected void findViews() {
        View v = getView();
        if (v == null) {
            return;
        }

        titleContainer = v.findViewById(R.id.title_container);
        titleView = v.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
        controllerContainer = v.findViewById(R.id.controller_container);
        progressBar = v.findViewById(R.id.progress_bar);
        previousButton = v.findViewById(R.id.previous_btn);
        backwardButton = v.findViewById(R.id.backward_btn);
        playButton = v.findViewById(R.id.play_btn);
        forwardButton = v.findViewById(R.id.forward_btn);
        nextButton = v.findViewById(R.id.next_btn);
    }

    private void onProgressFocusChanged(View v, boolean hasFocus) {
        progressBar.setShowCircle(hasFocus);
    }

    /**
     * Returns true for every message, so the Handler never falls back to its own handleMessage.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dismiss();
                break;
        }

        return true;
    }

    /**
     * Active while focus is in the button row. Center or Enter seeks when forward or backward has
     * focus; on any other button it returns false, leaving the key unconsumed for the focused
     * view. Down is consumed so focus stays in the row, and Up moves back to the progress bar.
     */
    protected class ControllerKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    View focused = controllerContainer.findFocus();
                    if (focused == forwardButton) {
                        viewModel.seekForward();
                        return true;
                    } else if (focused == backwardButton) {
                        viewModel.seekBackward();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    progressBar.requestFocus();
                    keyHandler = progressKeyHandler;
                    return true;
            }

            return false;
        }
    }

    /**
     * Active while the progress bar has focus. Left and Right seek, Up is consumed, and Down moves
     * focus to the play button and hands control to the controller handler. Center and Enter
     * return false.
     */
    protected class ProgressKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    playButton.requestFocus();
                    keyHandler = controllerKeyHandler;
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    viewModel.seekBackward();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    viewModel.seekForward();
                    return true;
            }

            return false;
        }
    }
}
