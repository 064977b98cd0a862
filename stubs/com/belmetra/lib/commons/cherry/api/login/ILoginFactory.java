// Stand-in for the maker's portal client and local store: makes the portal client of an account.
package com.belmetra.lib.commons.cherry.api.login;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public interface ILoginFactory {
    Portal create(Account account, IHttpClient httpClient, AppContext appContext);
}
