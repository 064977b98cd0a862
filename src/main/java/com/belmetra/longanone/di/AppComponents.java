/*
 * Static factories build the app's shared services: HTTP client, app context, executors,
 * repository, event bus, MGA service, player factory, updater and watchdog owner. They depend on
 * each other through their arguments, so callers must create them in order. Executors come before
 * the watchdog owner, and the OkHttp client before the HTTP client. The app context, HTTP client
 * and watchdog owner all come before the repository. The MGA service and the player factory read
 * the app identity and the user agent from the app context. The class is abstract and only groups
 * static methods.
 */
package com.belmetra.longanone.di;

import android.content.Context;

import com.belmetra.lib.commons.appupdater.core.AppUpdater;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.RepositoryBuilder;
import com.belmetra.lib.commons.cherry.api.login.ILoginFactory;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.AppStartMode;
import com.belmetra.lib.commons.mga.MgaBuilder;
import com.belmetra.lib.commons.mga.MgaService;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.support.core.component.Component;
import com.belmetra.longanone.support.core.component.ComponentProvider;
import com.belmetra.longanone.support.integration.mga.MgaDelegate;
import com.belmetra.longanone.support.integration.update.DefaultAppUpdater;
import com.belmetra.longanone.watchdog.AppWatchdogListener;

import media.player.iptv.core.engine.api.DefaultPlayerFactory;
import media.player.iptv.core.engine.api.PlayerFactory;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;

public abstract class AppComponents {
    private static final QLog LOG = QLog.build(AppComponents.class);

    public static IHttpClient createHttpClient(Context context, OkHttpClient okHttpClient) {
        return new OkHttpHttpClient(context, okHttpClient);
    }

    /**
     * Callers receive null when DefaultOkHttpClientCreator yields no builder.
     */
    public static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = DefaultOkHttpClientCreator.create();
        return builder == null ? null : builder.build();
    }

    public static AppContext createAppContext() {
        return new AppContext("YOUR_APP_ID") {
            @Override
            public void init(Context context, IAppExecutors appExecutors) {
                super.init(context, appExecutors);
            }
        };
    }

    public static IAppExecutors createAppExecutors() {
        return new AppExecutors(4, 1, 2);
    }

    public static IRepository createRepository(Context context, AppContext appContext,
                                               IHttpClient httpClient, ILoginFactory loginFactory,
                                               WatchdogOwner watchdogOwner) {
        RepositoryBuilder builder = new RepositoryBuilder();
        // Each collaborator is set on the builder before build(context); the watchdog owner from
        // createWatchdogOwner and the login factory come in as arguments.
        return builder.setAppContext(appContext)
                .setHttpClient(httpClient)
                .setWatchdogOwner(watchdogOwner)
                .setLoginFactory(loginFactory)
                .build(context);
    }

    public static EventBus getEventBus() {
        // Returns the process-wide default bus, so every caller of this method shares one
        // instance.
        return EventBus.getDefault();
    }

    /**
     * Delegates entirely to the provider; nothing is cached here, so each call gets whatever
     * provide returns.
     */
    public static Component resolveComponent(ComponentProvider provider) {
        return provider.provide();
    }

    public static MgaService createMgaService(Context context, AppContext appContext, ISettings settings, IRepository repository, EventBus eventBus) {
        // Three options come from settings and are read once at creation, so later setting changes
        // are not picked up through these values; full EPG and EPG preload are always off.
        return new MgaBuilder()
                .setDelegate(new MgaDelegate(settings, repository))
                .setMultipleAccountForWebAddEnabled(settings.getBoolean(SettingKey.EnableMultipleAccountForWebAdd))
                .setAppStartMode(AppStartMode.fromValue(settings.getInt(SettingKey.AppStartMode)))
                .setSupportChangeMacPrefix(settings.getBoolean(SettingKey.SupportChangeMacPrefix))
                .setAllEpgEnabled(false)
                .setEpgPreloadEnabled(false)
                .setEventBus(eventBus)
                .build(context, appContext.getAppIdentity());
    }

    public static PlayerFactory createPlayerFactory(Context context, AppContext appContext) {
        DefaultPlayerFactory exoFactory = new DefaultPlayerFactory(context);
        // Player requests use the app context's user agent, read once here.
        exoFactory.setUserAgent(appContext.getPlayerUserAgent());
        return exoFactory;
    }

    public static AppUpdater createAppUpdater(Context context) {
        return new DefaultAppUpdater(context, "YOUR_UPDATER_APP_ID");
    }

    public static WatchdogOwner createWatchdogOwner(IAppExecutors appExecutors, ActivityTracker activityTracker) {
        // Wraps the activity tracker in a listener; the resulting owner is what createRepository
        // expects as its watchdog argument.
        AppWatchdogListener watchdogListener = new AppWatchdogListener(activityTracker);
        return new WatchdogOwner(appExecutors, watchdogListener);
    }
}
