/*
 * Logs an account in once per screen and reports how it went. connect stores the account and
 * creates a login handler that is given the progress LiveData. It then runs login on the disk
 * executor and receives the outcome on the main thread executor, so onConnected and
 * onConnectFailed can set LiveData values and finish the screen directly. loginHandler serves both
 * as the run-once flag and as the handle that onCleared stops.
 */
package com.belmetra.longanone.module.account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.navigation.ActivityTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs an account in on the disk executor, which makes it the connected one. On success the
 * connection is announced and the screen closes; on failure the status text tells why and the
 * screen stays.
 */
public class ConnectingAccountViewModel extends ViewModel {
    protected final MutableLiveData<Account> account = new MutableLiveData<>();
    /** Empty while the login runs. */
    protected final MutableLiveData<String> statusText = new MutableLiveData<>("");
    /**
     * Starts at 0 and is never set in this class; connect hands it to the login handler.
     */
    protected final MutableLiveData<Integer> progress = new MutableLiveData<>(0);

    protected final IRepository repository;
    protected final IAppExecutors executors;
    protected final ActivityTracker navigator;
    protected final ChannelTracker channelTracker;
    protected final EventBus eventBus;
    /**
     * Null until connect runs and never cleared afterwards, so a second connect returns at once.
     */
    protected ILogin loginHandler;

    public ConnectingAccountViewModel(IRepository repository, IAppExecutors executors, ActivityTracker navigator,
            ChannelTracker channelTracker, EventBus eventBus) {
        this.repository = repository;
        this.executors = executors;
        this.navigator = navigator;
        this.channelTracker = channelTracker;
        this.eventBus = eventBus;
    }

    public LiveData<Account> getAccount() {
        return account;
    }

    public LiveData<String> getStatusText() {
        return statusText;
    }

    /** The login's progress, 0 to 100. */
    public LiveData<Integer> getProgress() {
        return progress;
    }

    /** Runs once; a later call while this screen lives does nothing. */
    public void connect(Account account) {
        if (loginHandler != null) {
            return;
        }
        // LiveData.setValue must be called on the main thread, so connect must be called there.
        // The account is stored before the login starts because login reads it back from the disk
        // thread.
        this.account.setValue(account);
        loginHandler = repository.createLoginHandler(account, progress);
        // onSuccess and onError are delivered on the main thread executor given to action. A throw
        // from any step of login therefore ends in onConnectFailed rather than onConnected.
        FutureUtil.create(this::login, executors.getDiskIOExecutor())
                .onSuccess(done -> onConnected())
                .onError(this::onConnectFailed)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Runs on the disk thread and calls the handler's login synchronously. onLoginSuccess is
     * reached only if login returns without throwing, and the true result only marks success.
     */
    private Boolean login() {
        channelTracker.onLoginStart();
        loginHandler.login();
        channelTracker.onLoginSuccess(account.getValue());
        return true;
    }

    private void onConnected() {
        eventBus.post(AppEvent.create(ActionType.ConnectAccount));
        navigator.finish();
    }

    private void onConnectFailed(Throwable error) {
        // A throwable without a message, such as a bare NullPointerException, falls back to
        // toString, which at least names its class, so the status text is never left empty.
        statusText.setValue(error.getMessage() != null ? error.getMessage() : error.toString());
    }

    /** Leaving the screen stops a login that still runs. */
    @Override
    protected void onCleared() {
        // Null when connect never ran, in which case there is no login to stop.
        if (loginHandler != null) {
            loginHandler.stop();
        }
    }
}
