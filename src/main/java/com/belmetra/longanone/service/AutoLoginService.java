/*
 * Runs as a foreground service that logs in the connected account without the app being opened.
 * onStartCommand starts work only when the account state is Idle, by posting a message to a
 * main-looper handler. handleLoginMessage waits for a network, then startAutoLogin runs
 * performAutoLogin on the disk-IO executor. That method verifies auth, loads the connected
 * account, logs in and records the account in loginStateStore, posting a FailureConnectAccount
 * event on any failure. An OpenApp event cancels the task and stops the service early.
 */
package com.belmetra.longanone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.Network;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.AuthManager;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.stalker_pure.R;

import java.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoLoginService extends BaseAppService {
    protected final QLog logger = QLog.build(AutoLoginService.class);
    /**
     * Message code shared by onStartCommand and handleLoginMessage; because the first post and
     * every retry use it, removeMessages can drop all pending ones.
     */
    protected final int loginMessageWhat = 1;
    protected org.greenrobot.eventbus.EventBus eventBus;

    protected IRepository repository;

    protected IAppExecutors executors;

    protected AppContext appContext;

    protected AuthManager authChecker;

    protected ChannelTracker loginStateStore;
    protected Handler handler = new Handler(Looper.getMainLooper(), this::handleLoginMessage);
    /**
     * Holds the latest login future; it is cancelled before a new one starts, on OpenApp and in
     * onDestroy.
     */
    protected CompletableFuture<?> loginTask;

    private void performAutoLogin() {
        try {
            // A check already passed this run (the splash's) counts; only otherwise is it asked.
            boolean isAuthSuccess = ValueUtil.isTrue(appContext.isPassAuth());
            if (!ValueUtil.isTrue(appContext.isPassAuth())) {
                try {
                    isAuthSuccess = authChecker.getAuthApi().checkAuth();
                } catch (ApiError e) {
                    logger.d(e);
                }
                logger.e("isAuthSuccess: " + isAuthSuccess);
            }
            // Covers both a failed check and an ApiError, since isAuthSuccess then keeps its
            // initial false.
            if (!isAuthSuccess) {
                eventBus.post(AppEvent.create(ActionType.FailureConnectAccount, getString(R.string.msg_auth_error)));

                return;
            }

            Account connectedAccount = repository.getConnectedAccount();
            if (connectedAccount == null) {
                eventBus.post(AppEvent.create(ActionType.FailureConnectAccount, getString(R.string.msg_account_is_disconnected_please_choose_a_account_and_connect_at_first)));
                return;
            }
            try {
                // loginStateStore is updated only if login() returns without throwing; any
                // exception becomes a FailureConnectAccount event carrying its message.
                repository.createLoginHandler(connectedAccount, new MutableLiveData<>(0)).login();
                loginStateStore.update(connectedAccount);
            } catch (Exception e) {
                eventBus.post(AppEvent.create(ActionType.FailureConnectAccount, e.getMessage()));
                logger.e(e);
            }
        } finally {
            // Runs on every outcome, including the early returns, so each attempt ends by asking
            // the service to stop.
            stopSelf();
        }
    }

    private void startForegroundNotification() {
        logger.e("startForeground");
        // The channel id and visible name are both the app_name string, and its hashCode becomes
        // the notification id below.
        String channelId = getString(com.tozny.crypto.android.R.string.app_name);
        String channelName = channelId;

        NotificationChannel channel;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setName(channelName);
        channel.setDescription("");
        channel.setSound(null, null);
        manager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(channelName)
                .setContentText("Running")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId(channelId);
        int id = channelId.hashCode();
        NotificationManagerCompat.from(this).notify(id, builder.build());
        startForeground(id, builder.build());
    }

    public void startAutoLogin() {
        appContext.init(this.getApplicationContext(), this.executors);
        // Any earlier task is cancelled first, so a repeated start replaces the login rather than
        // adding a second one.
        FutureUtil.cancel(loginTask);
        loginTask = CompletableFuture.runAsync(() -> performAutoLogin(), executors.getDiskIOExecutor());

    }


    public boolean handleLoginMessage(Message message) {
        if (message.what == loginMessageWhat) {
            // Example: if the network is down at the first message, it is re-posted after 5000 ms,
            // again and again, until a check finds the network up and startAutoLogin runs once.
            if (Network.isNetworkAvailable(getApplicationContext())) {
                startAutoLogin();
            } else {
                // Try again later until the network is available
                handler.sendEmptyMessageDelayed(loginMessageWhat, 5000);
            }
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is
        // never called.
        return true;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so OpenApp events reach onEvent for the
        // service's whole life.
        eventBus.register(this);
        startForegroundNotification();
    }


    @Override
    public void onDestroy() {
        logger.e("destroy");
        eventBus.unregister(this);
        handler.removeCallbacksAndMessages(null);
        FutureUtil.cancel(loginTask);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent appEvent) {
        switch (appEvent.getActionType()) {
            case OpenApp:
                logger.e("cancel auto login");
                // Opening the app takes over: the running login is cancelled and the service is
                // stopped.
                FutureUtil.cancel(loginTask);
                stopSelf();
                break;
            default:
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.e("onStartCommand");
        if (this.repository.getConnectedAccountLoginState() == AccountLoginState.Idle) {
            logger.e("Ready start auto login");
            // Removing first keeps repeated start commands from queueing several login messages.
            handler.removeMessages(loginMessageWhat);
            handler.sendEmptyMessage(loginMessageWhat);
        } else {
            logger.e("Account is logged in");
            // Any state other than Idle clears the stored account and stops without logging in.
            loginStateStore.update(null);
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
