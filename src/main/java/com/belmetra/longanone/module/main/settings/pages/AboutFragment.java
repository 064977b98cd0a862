/*
 * Shows read-only About rows: the version, the server nickname and expiry date when an account is
 * connected, the MAC address, the serial number and, unless hidden for the device, the screen
 * resolution and density. The rows are built on the disk IO executor and handed to setActions on
 * the main thread. repository, settings, executors and appContext must be set before
 * onCreateActions, as building the rows dereferences them.
 */
package com.belmetra.longanone.module.main.settings.pages;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.DeviceHelper;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AboutFragment extends BaseSettingsFragment {
    private static final String TAG = AboutFragment.class.getSimpleName();
    IRepository repository;
    ISettings settings;
    IAppExecutors executors;
    AppContext appContext;

    /**
     * label must be the same localized label the caller used as the row title; any other string
     * yields "". getSize may exclude system decoration areas, giving e.g. "1920 * 1080".
     */
    private String getDisplayValue(String label) {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The resource string is fetched again on each comparison, so the lookup uses the current
        // locale's text.
        if (label.equals( getString(R.string.about_resolution))) {
            return size.x + " * " + size.y;
        } else if (label.equals( getString( R.string.about_dpi))) {
            return dm.densityDpi + "";
        }
        return "";
    }

    private void loadAboutItems(List<GuidedAction> actions) {
        String version = getString(R.string.version);
        // The version text is fixed, and the AppStartMode setting is appended after two spaces,
        // e.g. mode 1 gives "3.23.01(2301)  (1)".
        String versionName = "3.23.01(2301)  (" + settings.getInt(SettingKey.AppStartMode) + ")";
        String serverName = getString(R.string.server);
        String expireDate = getString(R.string.about_expire_date);
        String macAddress = getString(R.string.about_mac);
        String serialNumber = getString(R.string.about_sn);
        String resolution = getString(R.string.about_resolution);
        String dpi = getString(R.string.about_dpi);

        // Every row uses id -1, so none of them is told apart by id.
        OptionRowFactory.addInfo(actions, -1L, version, versionName, getContext());
        Account account = repository.getConnectedAccount();
        // Without a connected account the server and expiry rows are left out, and the rows below
        // move up.
        if (account != null) {
            OptionRowFactory.addInfo(actions, -1L, serverName, account.nickname, getContext());
            OptionRowFactory.addInfo(actions, -1L, expireDate, account.getExpireShowStr(), getContext());
        }
        OptionRowFactory.addInfo(actions, -1L, macAddress, appContext.getMacWithPoint(), getContext());
        OptionRowFactory.addInfo(actions, -1L, serialNumber, appContext.getSn(), getContext());

        if (!DeviceHelper.isDisplayInfoHidden()) {
            // The label serves both as the row title and as the key getDisplayValue matches
            // against.
            OptionRowFactory.addInfo(actions, -1L, resolution, getDisplayValue(resolution), getContext());
            OptionRowFactory.addInfo(actions, -1L, dpi, getDisplayValue(dpi), getContext());
        }
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // Rows are built on the disk IO executor because of the repository lookup, into a list of
        // their own that the main thread then shows. A failure is only printed, and rows added
        // before it remain.
        List<GuidedAction> rows = new ArrayList<>();
        CompletableFuture.runAsync(() -> {
            loadAboutItems(rows);
        }, executors.getDiskIOExecutor())
        .exceptionally(throwable -> {
            throwable.printStackTrace();
            return null;
        })
        .thenRunAsync(() -> setActions(rows), executors.getMainThreadExecutor());
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String about = getString(R.string.about);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_about);

        // The guidance shows only the title and the icon, with no description or breadcrumb.
        return new GuidanceStylist.Guidance(about, null, null, drawable);
    }
}
