// Stand-in for the maker's library: the licence check against the maker's server. This stand-in
// always refuses.
package com.belmetra.lib.commons.mga;

public final class AuthService {
    AuthService() {
    }

    /** Whether this device may run the app: always false here. */
    public boolean checkAuth() {
        return false;
    }
}
