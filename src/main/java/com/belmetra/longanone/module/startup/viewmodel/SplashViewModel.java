/*
 * Runs the app's startup sequence behind the splash screen and then routes to the next screen.
 * start hands runStartup to the disk IO executor. runStartup checks authorization through network,
 * update and the auth service. It then runs first-time dialogs on the main thread while the worker
 * waits on a shared semaphore. Finally, depending on the saved start mode, it either logs in the
 * first stored account or resumes the connected one. Failures reach handleError through the
 * future, and cancel or onCleared cancel that future.
 */
package com.belmetra.longanone.module.startup.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.appupdater.helper.UpdateChecker;
import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.deviceutil.Network;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.AppStartMode;
import com.belmetra.lib.commons.mga.Authenticator;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.longanone.broadcast.ChannelTracker;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;

public class SplashViewModel extends ViewModel {
    protected boolean autoConnect;
    protected ILogin loginHandler;

    protected @SuppressLint("StaticFieldLeak")
    final Context context;
    protected final QLog logger = QLog.build(SplashViewModel.class);
    protected final AppContext appContext;
    protected final ISettings settings;
    protected UpdateChecker updateGate;
    protected final Authenticator authenticator;
    protected final IAppExecutors executors;
    protected final IRepository repository;
    protected final ActivityTracker navigator;
    protected final ChannelTracker loginTracker;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts with zero permits. Each first-time dialog callback releases one, letting the blocked
     * startup thread go to its next step.
     */
    protected final Semaphore semaphore = new Semaphore(0);
    protected final boolean isFirstTime;
    protected ListenableFuture<?> pendingFuture;
    /**
     * Set by cancel so that a login finishing afterwards does not navigate again through goHome.
     */
    protected boolean cancelled = false;
    /**
     * Starts at 0 and is passed to createLoginHandler together with the account.
     */
    protected final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>(0);
    protected EventBus eventBus;
    /**
     * Taken from appContext.now() when start runs; showError measures elapsed time against it.
     */
    protected long startTime;

    public SplashViewModel(Context context,
                           AppContext appContext,
                           ISettings settings,
                           Authenticator authenticator,
                           IAppExecutors executors,
                           IRepository repository,
                           ActivityTracker navigator,
                           ChannelTracker loginTracker,
                           EventBus bus) {
        this.context = context;
        this.appContext = appContext;
        this.settings = settings;
        this.authenticator = authenticator;
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;
        // Both settings are read once here, so changes made later in this startup are not seen by
        // this instance.
        autoConnect = settings.getBoolean(SettingKey.AutoConnectToLastPortal);
        isFirstTime = settings.getBoolean(SettingKey.IsFirstTime);
        this.loginTracker = loginTracker;
        this.eventBus = bus;
    }

    public void start() {
        // Executors are reset first, before appContext.init receives them and the startup task is
        // submitted to one of them.
        executors.reset();
        // 初始化AppContext
        appContext.init(context, executors);
        // 记录启动时间
        startTime = appContext.now();
        // 在磁盘IO线程中执行启动流程
        ListenableFuture<?> future = executors.getDiskIOExecutor()
                .submit(this::runStartup);
        // Kept so that cancel and onCleared can cancel the running startup.
        pendingFuture = future;
        // handleError is attached through FutureUtil with the normal executor. Exceptions thrown
        // by runStartup end up there, including the CancellationException from runFirstTimeSetup.
        FutureUtil.create(future)
                .onError(this::handleError)
                .action(executors.getNormalExecutor());
    }

    protected void runStartup() {
        boolean isAuthSuccess = checkAuth();
        // Recorded before anything else because cancel is ignored until auth has passed. On
        // failure, checkAuth has already shown an error.
        appContext.setPassAuth(isAuthSuccess);
        if (!isAuthSuccess) {
            return;
        }

        runFirstTimeSetup();
        // The stored integer selects the mode. MODE_SECRET_SERVER_PRE logs in the first stored
        // account and exits on failure; any other mode resumes the connected account.
        AppStartMode mode = AppStartMode.fromValue(settings.getInt(SettingKey.AppStartMode));
        switch (mode) {
            case MODE_SECRET_SERVER_PRE:
                loginFirstAccount();
                break;
            default:
                resumeConnectedAccount();
                break;
        }
    }

    protected boolean checkAuth() {
        // A pass already recorded in this app context skips every remaining check, including
        // network.
        if (ValueUtil.isTrue(appContext.isPassAuth())) {
            return true;
        }

        // 先检查网络
        if (!Network.isNetworkAvailable(context)) {
            showError(context.getString(R.string.msg_no_connection));
            return false;
        }

        if (updateGate.checkUpdate(context)) {
            navigator.exitApp();
            return false;
        }
        boolean isAuthSuccess = false;
        try {
            // An ApiError leaves isAuthSuccess false, so a network failure is reported as an
            // authorization error below.
            isAuthSuccess = authenticator.getAuthService().checkAuth();
        } catch (ApiError e) {
            logger.e("Auth: Network error");
            e.printStackTrace();
        }
        logger.i("isAuthSuccess: " + isAuthSuccess);

        if (!isAuthSuccess) {
            showError(context.getString(R.string.msg_auth_error));
            return false;
        }
        return true;
    }

    protected void showError(String message) {
        long distance = appContext.now() - startTime;
        // Within the first 1000 ms after start, the dialog is posted 500 ms later on the main
        // handler and exits through exitAfterError. For example, an error at 300 ms shows at about
        // 800 ms. Later errors show at once. Queued posts can be dropped by
        // removeCallbacksAndMessages in loginAccount and cancel.
        if (distance > 1000) {
            navigator.showErrorMessage(message, this::exitAfterNotice);
        } else {
            mainHandler.postDelayed(() -> showErrorMessage(message), 500);
        }
    }

    private void loginFirstAccount() {
        // Looks up the account with id 0. If it is missing, an error is shown whose confirmation
        // exits the app.
        Account account = repository.getAccount(0L);
        if (account == null) {
            navigator.showErrorMessage(context.getString(R.string.login_error_bad_account),
                    this::exitAfterConfirm);
            return;
        }
        loginAccount(account, true);
    }

    private void resumeConnectedAccount() {
        // With no stored accounts the user goes to the login screen. With stored accounts but none
        // connected, startup goes straight to the main screen.
        if (repository.getAccountCount() == 0) {
            openLoginScreen();
            return;
        }

        Account account = repository.getConnectedAccount();
        if (account == null) {
            proceedToMain();
            return;
        }

        if (!autoConnect) {
            // 不自动登录, 仅标记数据未就绪
            account.isDataReady = false;
            repository.update(account);
            proceedToMain();
            return;
        }
        // isNeedExit is false, so a login error lets the user continue to the main screen instead
        // of exiting.
        loginAccount(account, false);
    }

    protected void runFirstTimeSetup() {
        // Every dialog below runs only on a first launch.
        if (!isFirstTime) {
            return;
        }

        try {
            // Migration runs only until done. Its dialog callback sets IsDoneMigrateDatabase and
            // releases the permit this thread waits on.
            if (!settings.getBoolean(SettingKey.IsDoneMigrateDatabase)) {
                executors.getMainThreadExecutor().execute(this::migrateDatabase);
                semaphore.acquire();
            }
            // Cleared before the adult dialogs, so the next launch skips this whole setup even if
            // this one is interrupted during them.
            settings.putBoolean(SettingKey.IsFirstTime, false);

            // Each dialog is shown on the main thread while this thread blocks: the PIN dialog
            // first, then the adult mode dialog.
            executors.getMainThreadExecutor().execute(this::promptAdult);
            semaphore.acquire();

            executors.getMainThreadExecutor().execute(this::askAdultMode);
            semaphore.acquire();

        } catch (Exception e) {
            // Exceptions other than interruption are only printed, and startup goes on to login.
            e.printStackTrace();
            // An interrupted wait means cancel or onCleared stopped the startup, so it ends here
            // instead of going on to login or navigation.
            if (e instanceof InterruptedException) {
                throw new CancellationException();
            }
        }

    }

    private void showErrorMessage(String message) {
        navigator.showErrorMessage(message, this::exitAfterError);
    }

    private void handleError(Throwable error) {
        // The login handler exists only once loginAccount has reached createLoginHandler, and it
        // is stopped on any error before the error is classified.
        if (loginHandler != null) {
            loginHandler.stop();
        }

        // Interruption and cancellation come from cancel or onCleared and are not shown to the
        // user.
        if (error instanceof InterruptedException) {
            return;
        }
        if (error instanceof CancellationException) {
            return;
        }
        error.printStackTrace();
        showError(context.getString(R.string.msg_unknown_error));
    }

    private void loginAccount(Account account, boolean isNeedExit) {
        try {
            // An account that is already logged in skips the login. Menu flags come from current
            // data: zero movie categories disables movies, zero series categories disables series,
            // and no channels in the all-radio category disables radio.
            if (repository.getConnectedAccountLoginState() == AccountLoginState.Done) {
                // Drops any delayed error dialog that showError still has queued before leaving
                // the splash.
                mainHandler.removeCallbacksAndMessages(null);

                appContext.setMovieEnable(repository.getMovieCategoryCount(VodType.Movie) != 0);
                appContext.setSeriesEnable(repository.getMovieCategoryCount(VodType.Series) != 0);
                TvCategory radioCategory = TvCategory.createRadioAllCategory(context);
                appContext.setRadioEnable(
                        repository.getTvChannelTotal(radioCategory, false) != 0);

                goHome();
                return;

            }

            loginTracker.onLoginStart();
            // Stored in the field so handleError can stop it. progressLiveData is passed in so the
            // splash bar can follow the login.
            loginHandler = repository.createLoginHandler(account, progressLiveData);
            loginHandler.login();

            loginTracker.onLoginSuccess(account);
            mainHandler.removeCallbacksAndMessages(null);
            goHome();
        } catch (ApiError e) {
            // The dialog callback either exits the app or dismisses the dialog and opens the main
            // screen, depending on isNeedExit.
            navigator.showErrorMessage(e.getMessage(), dialog -> exitOrProceedToMain(isNeedExit, dialog));
        }
    }

    private void proceedToMain() {
        navigator.finish();
        navigator.openIptvHome();
    }

    private void openLoginScreen() {
        navigator.finish();
        navigator.openAccountLogin();
    }

    private void goHome() {
        // cancel has already navigated away, so a login finishing afterwards must not open home a
        // second time.
        if (cancelled) {
            return;
        }
        navigator.finish();
        navigator.openIptvHome();
    }

    private void exitOrProceedToMain(boolean isNeedExit, androidx.fragment.app.DialogFragment dialog) {
        if (isNeedExit) {
            navigator.exitApp();
        } else {
            dialog.dismiss();
            proceedToMain();
        }
    }

    private void exitAfterConfirm(androidx.fragment.app.DialogFragment dialog) {
        navigator.exitApp();
    }

    private void exitAfterError(androidx.fragment.app.DialogFragment dialog) {
        navigator.exitApp();
    }

    private void exitAfterNotice(androidx.fragment.app.DialogFragment dialog) {
        navigator.exitApp();
    }

    /**
     * Exposes progressLiveData as read-only LiveData for the splash screen.
     */
    public LiveData<Integer> getProgress() {
        return progressLiveData;
    }

    public void cancel() {
        // Cancelling is ignored until authorization has passed, so Back during the auth checks
        // does nothing.
        if (!appContext.isPassAuth()) {
            return;
        }
        cancelled = true;

        mainHandler.removeCallbacksAndMessages(null);
        FutureUtil.cancel(pendingFuture);
        // A first launch goes to the login screen; later launches go to the main screen.
        if (isFirstTime) {
            openLoginScreen();
        } else {
            proceedToMain();
        }
    }

    private void migrateDatabase() {
        // The completion callback marks the migration done before releasing the waiting startup
        // thread.
        navigator.showUpdateDialog(() -> {
            settings.putBoolean(SettingKey.IsDoneMigrateDatabase, true);
            semaphore.release();
        });
    }

    private void promptAdult() {
        navigator.showPinDialog(this::onAdultChoice);
    }

    private void onAdultChoice(Boolean needPassword) {
        // Releases the startup thread that waits after the PIN dialog.
        semaphore.release();
    }

    private void askAdultMode() {
        navigator.showAdultDialog((ok) -> saveAdultChoice(ok));
    }

    private void saveAdultChoice(Boolean ok) {
        // Stores the user's adult choice under ShowAdult, then releases the waiting startup
        // thread.
        settings.putBoolean(SettingKey.ShowAdult, ok);
        semaphore.release();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        int value = semaphore.availablePermits();
        if(value > 0) {
            semaphore.release();
        }
        // Cancels the pending startup future when the view model is cleared.
        FutureUtil.cancel(pendingFuture);
    }
}
