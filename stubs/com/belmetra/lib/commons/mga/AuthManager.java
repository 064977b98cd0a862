// Stand-in for the maker's library: gives the licence check; see AuthService.
package com.belmetra.lib.commons.mga;

public class AuthManager {
    private final AuthService authApi = new AuthService();

    public AuthService getAuthApi() {
        return authApi;
    }
}
