// Stand-in for the maker's portal client and local store: what the portal client knows about the
// app and the device, and the state it shares with the app.
package com.belmetra.lib.commons.cherry.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.deviceutil.CpuInfo;
import com.belmetra.lib.commons.deviceutil.DeviceInfo;
import com.belmetra.lib.commons.future.IAppExecutors;

public class AppContext {
    private final String appId;
    private Context context;
    private String mac;
    private String sn;
    private volatile Protocol protocol;
    private volatile boolean passAuth;
    private volatile boolean movieEnable;
    private volatile boolean seriesEnable;
    private volatile boolean radioEnable;

    public AppContext(String appId) {
        this.appId = appId;
    }

    /** Called before any repository work; reads the device's MAC address and serial once. */
    public void init(Context context, IAppExecutors appExecutors) {
        this.context = context.getApplicationContext();
        getMacWithPoint();
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public String getAppIdentity() {
        return appId;
    }

    /** The user agent players send, that of a Stalker set-top box. */
    public String getPlayerUserAgent() {
        return "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2"
                + " rev: 250 Safari/533.3";
    }

    /** The app's version name; "" before init. */
    public String getDisplayVersion() {
        if (context == null) return "";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's MAC address as "aa:bb:cc:dd:ee:ff". A device without one gets a fixed address under
     * the 00:1a:79 prefix of Stalker set-top boxes, made from the app id.
     */
    public synchronized String getMacWithPoint() {
        if (mac == null) {
            mac = DeviceInfo.getMacAddressWithPoint();
            if (mac.isEmpty()) {
                int hash = appId.hashCode();
                mac = String.format("00:1a:79:%02x:%02x:%02x", (hash >> 16) & 0xff, (hash >> 8) & 0xff, hash & 0xff);
            }
            sn = CpuInfo.getCpuInfo().serial;
        }
        return mac;
    }

    /** The device's serial number; null when it has none. */
    public String getSn() {
        getMacWithPoint();
        return sn;
    }

    public boolean isPassAuth() {
        return passAuth;
    }

    public void setPassAuth(boolean passAuth) {
        this.passAuth = passAuth;
    }

    /** The protocol of the connected account; null when none is connected. */
    public Protocol getProtocol() {
        return protocol;
    }

    void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public void setMovieEnable(boolean movieEnable) {
        this.movieEnable = movieEnable;
    }

    public void setSeriesEnable(boolean seriesEnable) {
        this.seriesEnable = seriesEnable;
    }

    public void setRadioEnable(boolean radioEnable) {
        this.radioEnable = radioEnable;
    }
}
