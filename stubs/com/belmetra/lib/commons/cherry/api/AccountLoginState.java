// Stand-in for the maker's portal client and local store: how far the connected account's login
// has come in this process.
package com.belmetra.lib.commons.cherry.api;

public enum AccountLoginState {
    Idle,
    Logging,
    Done
}
