/*
 * Re-runs the login of the connected account off the main thread and reports the result back on
 * it. startRefresh posts a RefreshAccount event and runs refreshAccount on the disk I/O executor.
 * It then routes the outcome to onRefreshSuccess or onRefreshError on the main-thread executor,
 * and both hide the navigator's current view and show a toast. The progress LiveData is handed to
 * the login handler, and getProgress exposes it to observers.
 */
package com.belmetra.longanone.module.account.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import org.greenrobot.eventbus.EventBus;

public class RefreshAccountViewModel extends ViewModel {

    /**
     * Starts at 0 and is passed to the login handler in refreshAccount; getProgress returns it
     * typed as read-only LiveData.
     */
    protected final MutableLiveData<Integer> progress = new MutableLiveData<>(0);

    protected final IAppExecutors appExecutors;
    protected final IRepository repository;
    protected final ActivityTracker navigator;
    protected final ChannelTracker channelTracker;
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final EventBus eventBus;

    public RefreshAccountViewModel(Context context,
                                   IAppExecutors appExecutors,
                                   IRepository repository,
                                   ActivityTracker navigator,
                                   ChannelTracker channelTracker,
                                   EventBus eventBus) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.repository = repository;
        this.navigator = navigator;
        this.channelTracker = channelTracker;
        this.eventBus = eventBus;
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    public void startRefresh() {
        appExecutors.reset();
        eventBus.post(AppEvent.create(ActionType.RefreshAccount));
        FutureUtil.create(this::refreshAccount, appExecutors.getDiskIOExecutor())
                .onSuccess(this::onRefreshSuccess)
                .onError(this::onRefreshError)
                .action(appExecutors.getMainThreadExecutor());
    }

    /**
     * Runs on the disk I/O executor. Any exception from the repository or the login, including a
     * null account failing at setAllDataReadyToFalse, ends up in onRefreshError.
     */
    private Boolean refreshAccount() throws Exception {
        // The tracker is cleared before the login and refilled only after the login returns, so a
        // failed login leaves it empty.
        channelTracker.clear();

        Account connectedAccount = repository.getConnectedAccount();
        connectedAccount.setAllDataReadyToFalse();
        repository.createLoginHandler(connectedAccount, progress).login();
        channelTracker.save(connectedAccount);
        return true;
    }

    private void onRefreshSuccess(Boolean isSuccess) {
        navigator.hide();
        navigator.showToast(R.string.msg_refresh_success);
    }

    /**
     * The throwable is not examined: every failure gives the same toast.
     */
    private void onRefreshError(Throwable e) {
        navigator.hide();
        navigator.showToast(R.string.msg_refresh_error);
        navigator.hide();
    }
}
