// Stand-in for the maker's portal client and local store: builds the repository.
package com.belmetra.lib.commons.cherry.api;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.login.ILoginFactory;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public class RepositoryBuilder {
    private AppContext appContext;
    private IHttpClient httpClient;
    private WatchdogOwner watchdogOwner;
    private ILoginFactory loginFactory;

    public RepositoryBuilder setAppContext(AppContext appContext) {
        this.appContext = appContext;
        return this;
    }

    public RepositoryBuilder setHttpClient(IHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    /** Null for none: no watchdog is polled. */
    public RepositoryBuilder setWatchdogOwner(WatchdogOwner watchdogOwner) {
        this.watchdogOwner = watchdogOwner;
        return this;
    }

    public RepositoryBuilder setLoginFactory(ILoginFactory loginFactory) {
        this.loginFactory = loginFactory;
        return this;
    }

    /** The store is the database cherry.db of context. */
    public IRepository build(Context context) {
        return new Repository(context.getApplicationContext(), appContext, httpClient, watchdogOwner, loginFactory);
    }
}
