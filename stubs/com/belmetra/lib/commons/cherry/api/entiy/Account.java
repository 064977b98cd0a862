// Stand-in for the maker's portal client and local store: a portal account.
package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;

import java.io.Serializable;

public class Account implements Serializable {
    public long id;
    public String nickname;
    public Protocol protocol;
    /** The portal's address as entered (for PlayList, an M3U URL or a local file path). */
    public String serverUrl;
    /** The API address found from serverUrl at login; null until then. */
    public String apiUrl;
    public String username;
    public String password;
    /** The MAC address the account logs in with (Stalker). */
    public String mac;
    /** The expiry date the portal reports, null when it reports none. */
    public String expire;
    public boolean isConnected;
    /** True while the stored lists are this account's and need not be loaded again at login. */
    public boolean isDataReady;
    public boolean isHideInfo;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getExpireShowStr() {
        return expire == null ? "-" : expire;
    }

    public String getSecServerUrl() {
        return serverUrl;
    }

    /** The next login loads every list again. */
    public void setAllDataReadyToFalse() {
        isDataReady = false;
    }

    @Override
    public String toString() {
        return "Account{id=" + id + ", nickname=" + nickname + ", protocol=" + protocol + "}";
    }
}
