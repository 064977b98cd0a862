// Stand-in for the maker's library: gives the licence check; see AuthService.
package com.belmetra.lib.commons.mga;

public class Authenticator {
    private final AuthService authService = new AuthService();

    public AuthService getAuthService() {
        return authService;
    }
}
