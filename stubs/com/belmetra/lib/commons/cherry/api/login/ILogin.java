// Stand-in for the maker's portal client and local store: one login of an account.
package com.belmetra.lib.commons.cherry.api.login;

public interface ILogin {
    /**
     * Signs in to the account's portal, loads its lists into the store unless they are ready, and
     * makes it the connected account. Blocks; progress goes to the LiveData the handler was made
     * with.
     *
     * @throws com.belmetra.lib.commons.webapi.httpclient.ApiError with a readable message on failure
     */
    void login();

    /** Makes a running login give up at its next step. */
    void stop();
}
