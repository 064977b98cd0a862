// Stand-in for the maker's portal client and local store: picks the portal client by the
// account's protocol.
package com.belmetra.lib.commons.cherry.api.login;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public class LoginFactory implements ILoginFactory {
    @Override
    public Portal create(Account account, IHttpClient httpClient, AppContext appContext) {
        switch (account.protocol) {
            case Stalker:
                return new StalkerPortal(account, httpClient, appContext);
            case Xtream:
                return new XtreamPortal(account, httpClient, appContext);
            default:
                return new PlayListPortal(account, httpClient, appContext);
        }
    }
}
