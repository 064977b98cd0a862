package com.belmetra.longanone;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBinderLayoutIdLoader;

import com.belmetra.lib.commons.deviceutil.CpuInfo;
import com.belmetra.lib.commons.deviceutil.DeviceInfo;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.mga.AppComponent;
import com.belmetra.lib.commons.mga.AppComponentProvider;
import com.belmetra.longanone.common.DeviceHelper;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Exposes the app component and keeps the activity tracker pointed at the resumed activity through
 * the lifecycle callbacks below.
 */
public class App extends BaseApp implements AppComponentProvider {
    AppComponent appComponent;

    ActivityTracker activityTracker;

    @Override public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override public void onCreate() {
        super.onCreate();
        DataBinderLayoutIdLoader.nativeInit(this);
        QLog.setDebug(false);
        // Crash reporting starts before installCrashHandler, which wraps whatever default handler
        // is set at that moment. Swapping these two calls changes which handler runs last.
        initCrashReport();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        installCrashHandler();
    }

    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        String mac = DeviceInfo.getMacAddressWithPoint();
        String serial = CpuInfo.getCpuInfo().serial;
        strategy.setAppChannel("stalker_pure")
                .setDeviceModel(Build.MODEL)
                .setDeviceID(DeviceHelper.getDeviceId(this))
                .setEnableNativeCrashMonitor(true)
                .setEnableUserInfo(true);
        CrashReport.setIsDevelopmentDevice(this, false);
        // The user id joins MAC and serial with "-". String concatenation turns a null part into
        // the text "null".
        CrashReport.setUserId(mac + "-" + serial);
        CrashReport.putUserData(this, "mac", mac);
        CrashReport.putUserData(this, "sn", serial);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void installCrashHandler() {
        // Captured once. It may be null, which finishTasksOnCrash checks.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> finishTasksOnCrash(previousHandler, thread, e));
    }

    // Removes all app tasks before handing the crash to the previous handler.
    private void finishTasksOnCrash(Thread.UncaughtExceptionHandler previousHandler, Thread thread, Throwable e) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Tasks are removed before the previous handler runs, so this happens before that
        // handler's own handling.
        for (ActivityManager.AppTask appTask : am.getAppTasks()) {
            appTask.finishAndRemoveTask();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, e);
        }
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityResumed(Activity activity) {
            // Only a resumed activity counts as current. Between a pause and the next resume there
            // is none.
            activityTracker.attachActivity(activity);
        }

        @Override public void onActivityPaused(Activity activity) {
            // The activity itself is passed in, both here and on destroy.
            activityTracker.clearCurrentActivity(activity);
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public void onActivityDestroyed(Activity activity) {
            activityTracker.clearCurrentActivity(activity);
        }
    };
}
