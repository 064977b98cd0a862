/*
 * Hosts live-TV playback and maps remote-control keys onto IptvViewModel calls. initView inflates
 * the layout, builds the view model, adds the channel-info fragment and observes the screensaver
 * period. onResume creates a player of the configured type and starts playback, while onPause
 * stops and releases it and clears pending handler messages. A main-looper Handler carries two
 * delayed messages: one toggles the bottom bar, and one opens the screensaver after the configured
 * idle period, which every key-down restarts. Number keys go to channel entry first, then keys
 * registered in bindEvents, and the rest fall through a fixed switch.
 */
package com.belmetra.longanone.module.iptv.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.binding.IptvChannelBinding2Base;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.base.BaseInfoFragment;
import com.belmetra.longanone.ui.common.key.RemoteKey;

import media.player.iptv.core.engine.api.PlayerFactory;
import media.player.iptv.core.engine.api.PlayerType;

public class IptvActivity extends BaseActivity {

    /**
     * Codes for the main-looper handler: handleMessage dispatches on them, and removeMessages uses
     * them to cancel pending posts.
     */
    private static final int MSG_BOTTOM_BAR_RELOAD = 1;
    private static final int MSG_SCREENSAVER_TIMEOUT = 2;

    /**
     * Collaborators read by initView, onResume and the key handlers; this class never assigns
     * them, so they must be non-null before those run.
     */
    protected ISettings settings;
    protected ActivityTracker navigator;
    protected ChannelTracker channelTracker;
    protected IptvViewModelFactory viewModelFactory;
    protected PlayerFactory playerCreator;

    protected IptvViewModel viewModel;
    protected IptvChannelBinding2Base binding;
    /**
     * Messages are handled on the UI thread, and handleMessage returns true for every message.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    /**
     * Posted one second after each play/pause press to undo that press's increment of
     * suppressCount.
     */
    private void decrementSuppressCount() {
        suppressCount--;
    }

    /**
     * Number of play/pause presses made within the last second; each press raises it and a delayed
     * callback lowers it.
     */
    protected int suppressCount = 0;
    /**
     * Type used by the last applyPlayerType call; it is null until the first call, which lets
     * applyPlayerType tell a first start or type change from a plain resume.
     */
    protected PlayerType playerType;
    /**
     * Channel read in initView; applyPlayerType plays it on a first start or type change when its
     * id is zero or more.
     */
    protected TvChannel initialChannel;
    /**
     * Idle period in milliseconds before the screensaver opens; zero or less disables the timer.
     */
    protected long timeoutMillis = 0;

    /**
     * 设置超时时间。
     */
    private void setTimeout(Long milliseconds) {
        // Receives each new period from the view model and restarts the timer, so a changed period
        // applies at once.
        timeoutMillis = milliseconds;
        resetTimeout();
    }

    /** 重置超时定时器。 */
    public void resetTimeout() {
        // Cancels any pending timeout first, so calls never stack messages; with a 60000 ms
        // period, a key press at 59 s moves the screensaver to 119 s.
        handler.removeMessages(MSG_SCREENSAVER_TIMEOUT);
        if (timeoutMillis <= 0) {
            //未设置超时时间时不启用计时。
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_SCREENSAVER_TIMEOUT, timeoutMillis);
    }

    @Override
    protected void handleEvent(AppEvent event) {
        super.handleEvent(event);
        // ChangePlayerType rebuilds the player only when the inherited active flag is false; other
        // action types need no extra handling here.
        switch (event.getActionType()) {
            case RefreshCategoryList -> viewModel.refreshCategories();
            case RefreshAccount -> viewModel.stopPlayback();
            case ConnectAccount -> connectAccount();
            case ChangePlayerType -> {
                if (!active) {
                    applyPlayerType();
                }
            }
        }
    }

    @Override
    protected void initView() {
        // The view model is bound with this activity as lifecycle owner, so the layout's LiveData
        // bindings update while the activity is started.
        binding = IptvChannelBinding2Base.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = createViewModel();
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        viewModel.getScreensaverPeriod().observe(this, this::setTimeout);
        // The cast requires readInitialChannel to return a TvChannel or null.
        initialChannel = (TvChannel) readInitialChannel();

        // The fragment comes from createFragment, so a subclass can put a different info fragment
        // in the channel_info container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.channel_info, createFragment());
        transaction.commit();
    }


    @Override
    protected void bindEvents() {
        // Clearing first leaves exactly one action per key even if bindEvents runs again;
        // onKeyDown checks these keys after the digits but before its own switch.
        keyActions.clear();
        keyActions.register(RemoteKey.Fav, this::onFavoriteAction);
        keyActions.register(RemoteKey.Menu, this::onMenuAction);
    }

    protected BaseInfoFragment createFragment() {
        return new ChannelInfoFragment();
    }

    /** 创建 ViewModel。 */
    protected IptvViewModel createViewModel() {
        // The factory is given this activity, the same owner the fragments pass through
        // requireActivity.
        return viewModelFactory.create(this);
    }

    protected void onBackKey() {
        navigator.back();
    }

    /**
     * Each branch first removes any further queued copies of its message, so a burst of posts
     * triggers the action once.
     */
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_BOTTOM_BAR_RELOAD:
                handler.removeMessages(MSG_BOTTOM_BAR_RELOAD);
                toggleControls();
                break;
            case MSG_SCREENSAVER_TIMEOUT:
                handler.removeMessages(MSG_SCREENSAVER_TIMEOUT);
                navigator.openScreensaver();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channelTracker.release();
    }

    /** 处理按键事件。 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        resetTimeout();

        // 数字键切换频道
        if (ValueUtil.isInRange(keyCode, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_9) && ValueUtil.isFalse(viewModel.getCategoryPanelVisible())) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7. Digits
            // count only while the category panel is hidden, and an open channel list is closed
            // first.
            int digit = keyCode - KeyEvent.KEYCODE_0;
            if (ValueUtil.isTrue(viewModel.getChannelListVisible())) {
                viewModel.setChannelList(false);
            }
            viewModel.onDigitPressed(digit);
            return true;
        }

        // bindEvents中注册的按键
        if (keyActions.handle(keyCode)) {
            return true;
        }

        // Up, down and the page keys zap channels and show the bottom bar. Volume and mute return
        // false so the system handles them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                onBackKey();
                return true;
            case KeyEvent.KEYCODE_PAGE_UP:
                viewModel.setBottomBarVisible(true);
                viewModel.switchToPrevChannel();
                return true;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                viewModel.setBottomBarVisible(true);
                viewModel.switchToNextChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                viewModel.setBottomBarVisible(true);
                viewModel.switchToNextChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                viewModel.setBottomBarVisible(true);
                viewModel.switchToPrevChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                viewModel.setChannelList(true);
                viewModel.setBottomBarVisible(false);
                // Center breaks out of the switch and reaches super.onKeyDown at the end, like
                // ENTER, so both keys open the channel list and still pass the key to the base
                // class.
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                hidePanel();
                viewModel.setBottomBarVisible(false);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                navigator.openChannelSettings();
                viewModel.setBottomBarVisible(false);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                onPlayPauseKey();
                return true;
            case KeyEvent.KEYCODE_INFO:
                viewModel.setBottomBarVisible(true);
                return true;
            case KeyEvent.KEYCODE_ENTER:
                viewModel.setChannelList(true);
                viewModel.setBottomBarVisible(false);
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 音量控制交给系统处理
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released and its views are removed, so onResume must rebuild it through
        // applyPlayerType. Removing every handler message also stops the screensaver timer until
        // resetTimeout runs again.
        viewModel.stopPlayback();
        viewModel.releasePlayer();
        binding.playerContainer.removeAllViews();
        viewModel.setChannelList(false);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyPlayerType();
        resetTimeout();
    }

    protected void hidePanel() {
        navigator.hide();
    }

    /** 应用当前播放器类型设置。 */
    protected void applyPlayerType() {
        // A fresh player is created on every call, even for an unchanged type, because onPause
        // releases the old one.
        PlayerType newPlayerType = PlayerType.fromValue(settings.getInt(SettingKey.IptvDefaultPlayer));
        binding.playerContainer.removeAllViews();
        viewModel.releasePlayer();
        viewModel.initPlayer(playerCreator.createPlayer(binding.playerContainer, newPlayerType));
        // If the type is unchanged, as on a normal resume, scheduleRetry(false) is called. On a
        // first call or a type change, the new type is recorded and the initial channel plays, or
        // the current channel if there is no initial channel or its id is negative.
        if (playerType != null && playerType == newPlayerType) {
            viewModel.scheduleRetry(false);
        } else {
            playerType = newPlayerType;
            if (initialChannel != null && initialChannel.id >= 0) {
                viewModel.playChannel(initialChannel);
            } else {
                viewModel.playCurrentChannel();
            }
        }
        viewModel.setBottomBarVisible(true);
    }

    /** 切换底部栏可见性。 */
    protected void toggleControls() {
        boolean visible = ValueUtil.isTrue(viewModel.getBottomBarVisible());
        viewModel.setBottomBarVisible(!visible);
    }


    /** 处理播放/暂停键事件。 */
    protected void onPlayPauseKey() {
        // The decrement is posted on the player container, not on handler, so
        // handler.removeCallbacksAndMessages in onPause does not cancel it.
        suppressCount++;
        binding.playerContainer.postDelayed(this::decrementSuppressCount, 1000);
        viewModel.requestTimeShift();
    }

    private void onFavoriteAction() {
        // Toggles the favourite flag of the playing channel and shows the bottom bar.
        viewModel.togglePlayingFavorite();
        viewModel.setBottomBarVisible(true);
    }

    private void onMenuAction() {
        viewModel.setBottomBarVisible(false);
        hidePanel();
    }

}
