/*
 * Builds the label and value rows of an about screen and exposes them as LiveData. loadInfo runs
 * buildInfoList on the disk IO executor and delivers the finished list on the main thread.
 * buildInfoList reads the app start mode setting, the connected account, the device MAC and
 * serial, and, unless hidden, the screen resolution and density through getDisplayInfo.
 */
package com.belmetra.longanone.module.core.setting.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.DeviceHelper;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.settings.options.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class AboutViewModel extends ViewModel {
    /**
     * Starts as an empty list, so observers get a value before loadInfo completes.
     */
    private final MutableLiveData<List<InfoItem>> infoItems = new MutableLiveData<>(new ArrayList<>());
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final ISettings settings;
    private final IAppExecutors executors;
    private final IRepository repository;
    private final AppContext appContext;

    public AboutViewModel(Context context, AppContext appContext, ISettings settings, IAppExecutors executors, IRepository repository) {
        this.context = context;
        this.appContext = appContext;
        this.settings = settings;
        this.executors = executors;
        this.repository = repository;
    }

    /**
     * Picks the value by comparing the key with localized label text, so callers must pass those
     * same label strings. For example, a 1920 by 1080 display gives "1920 * 1080" for the
     * resolution label, and any other key yields an empty string. Size and metrics are both
     * queried on every call.
     */
    private String getDisplayInfo(String key) {
        final WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point point = new Point();

        display.getSize(point);
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        if (key.equals(this.context.getString(R.string.about_resolution))) {
            return point.x + " * " + point.y;
        } else if (key.equals(this.context.getString(R.string.about_dpi))) {
            return "" + metrics.densityDpi;
        } else {
            return "";
        }
    }

    /**
     * Rows come in a fixed order: version; then server name and expiry only when an account is
     * connected; then MAC and serial; then resolution and DPI unless display info is hidden.
     */
    private List buildInfoList() throws Exception {
        List<InfoItem> infos = new ArrayList<>();
        String labelAppVersionName = this.context.getString(R.string.version);
        // The literal version text is followed by the AppStartMode setting in parentheses; a
        // stored 2 gives "3.23.01(2301)  (2)".
        String appVersionName = "3.23.01(2301)  (" + this.settings.getInt(SettingKey.AppStartMode) + ")";
        String labelServerName = this.context.getString(R.string.server);
        String labelExpireDate = this.context.getString(R.string.about_expire_date);
        String labelMac = this.context.getString(R.string.about_mac);
        String labelSn = this.context.getString(R.string.about_sn);
        String labelResolution = this.context.getString(R.string.about_resolution);
        String labelDpi = this.context.getString(R.string.about_dpi);

        infos.add(new InfoItem(labelAppVersionName, appVersionName));
        Account account = this.repository.getConnectedAccount();
        // Without a connected account the server and expiry rows are left out rather than shown
        // blank.
        if (account != null) {
            String serverName = account.nickname;
            infos.add(new InfoItem(labelServerName, serverName));
            infos.add(new InfoItem(labelExpireDate, account.getExpireShowStr()));
        }
        infos.add(new InfoItem(labelMac, this.appContext.getMacWithPoint()));
        infos.add(new InfoItem(labelSn, this.appContext.getSn()));
        if (!DeviceHelper.isDisplayInfoHidden()) {
            infos.add(new InfoItem(labelResolution, getDisplayInfo(labelResolution)));
            infos.add(new InfoItem(labelDpi, getDisplayInfo(labelDpi)));
        }
        return infos;
    }

    public LiveData<List<InfoItem>> getInfoItems() {
        return this.infoItems;
    }

    public void loadInfo() {
        // The list is built on the disk IO executor, and the result is set on the main thread
        // executor, where setValue is allowed.
        FutureUtil.create(this::buildInfoList, this.executors.getDiskIOExecutor())
                .onSuccess(this.infoItems::setValue)
                .action(this.executors.getMainThreadExecutor());
    }
}
