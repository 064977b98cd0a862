/*
 * Builds and holds the single set of app-wide objects that the rest of the program reaches through
 * this application. The first call to provide() builds the set by running createComponent(), which
 * wires each object from the ones made before it. After that, provide() hands back the same
 * instance. onCreate prepares the utility library and then runs the injector against this
 * application. The two getters serve the content providers and search providers by looking up
 * objects on the resolved component, so they hand back those shared instances.
 */
package com.belmetra.longanone;

import android.app.Application;

import com.belmetra.lib.commons.appupdater.core.AppUpdater;
import com.belmetra.lib.commons.appupdater.helper.UpdateChecker;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.login.LoginFactory;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.AuthManager;
import com.belmetra.lib.commons.mga.Authenticator;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.longanone.broadcast.BroadcastHelper;
import com.belmetra.longanone.common.ImageCache;
import com.belmetra.longanone.config.StalkerSettings;
import com.belmetra.longanone.di.AppComponents;
import com.belmetra.longanone.di.Injector;
import com.belmetra.longanone.migration.MigrationChecker;
import com.belmetra.longanone.module.androidTv.channel.AndroidTvChannelPublisher;
import com.belmetra.longanone.module.androidTv.globalsearch.provider.IptvSearchProvider;
import com.belmetra.longanone.module.androidTv.globalsearch.provider.VodSearchProvider;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.module.share.DataProvider;
import com.belmetra.longanone.navigation.StalkerRouter;
import com.belmetra.longanone.support.core.component.Component;
import com.belmetra.longanone.support.core.component.ComponentProvider;
import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The composition root. The app-wide objects are built once, on the first request for the
 * component, which may come from a content provider before onCreate. The application is itself the
 * component that hilt's EntryPointAccessors hands to the providers.
 */
public class BaseApp extends Application implements ComponentProvider, GeneratedComponent,
        DataProvider.RepositoryProvider, IptvSearchProvider.IptvDependencies, VodSearchProvider.VodDependencies {
    /**
     * Null until the first provide(); guarded by the lock on this application, which provide()
     * takes.
     */
    private Component component;

    @Override
    public void onCreate() {
        // The platform requires the super call before any other work in onCreate.
        super.onCreate();
        // What the utilcode library's own provider does at start on a device; without it the library
        // looks the application up by reflection, which fails off the main thread.
        Utils.init(this);
        // Runs after Utils.init, so anything the injector reaches that uses the utility library
        // finds the application already set.
        Injector.inject(this);
    }

    /**
     * The lock makes a content provider's early call and the main thread's call build the
     * component only once between them; a second caller waits, then sees the non-null field.
     */
    @Override
    public synchronized Component provide() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    /**
     * Overridable so a subclass can supply a different graph; it runs once, from provide(), while
     * the lock is held.
     */
    protected Component createComponent() {
        // Created first because the router, the search publisher and the service factory below all
        // take these settings.
        ISettings settings = new StalkerSettings(this);
        IAppExecutors executors = AppComponents.createAppExecutors();
        AppContext appContext = AppComponents.createAppContext();
        IHttpClient httpClient = AppComponents.createHttpClient(this, AppComponents.createOkHttpClient());
        EventBus eventBus = AppComponents.getEventBus();
        // The router has to exist before the watchdog owner, which is given it as a constructor
        // argument.
        StalkerRouter router = new StalkerRouter(this, settings);
        // Comes before the repository, which receives this owner, so the repository and the
        // component share one watchdog owner.
        WatchdogOwner watchdogOwner = AppComponents.createWatchdogOwner(executors, router);
        // Later objects depend on this repository: the channel publisher, the broadcast helper,
        // the migration checker and the service factory all receive this same instance.
        IRepository repository = AppComponents.createRepository(this, appContext, httpClient, new LoginFactory(), watchdogOwner);
        AppUpdater appUpdater = AppComponents.createAppUpdater(this);
        // One cache instance is passed both to the publisher and to the component, so
        // getImageCache returns the cache the publisher uses.
        ImageCache imageCache = new ImageCache(this);
        // Built here, not inline, because the broadcast helper below needs this same publisher.
        AndroidTvChannelPublisher publisher = new AndroidTvChannelPublisher(this, appContext, repository, settings, imageCache);
        // Arguments follow the Component constructor's order, and appUpdater is shared with the
        // UpdateChecker that wraps it.
        return new Component(this, settings, executors, appContext, httpClient, eventBus, router, watchdogOwner,
                repository, AppComponents.createMgaService(this, appContext, settings, repository, eventBus),
                AppComponents.createPlayerFactory(this, appContext), appUpdater, new UpdateChecker(appUpdater),
                new Authenticator(), new AuthManager(), imageCache, publisher,
                new BroadcastHelper(this, repository, publisher, eventBus), new IptvViewModelFactory(this),
                new MigrationChecker(this, repository, executors));
    }

    @Override
    public IRepository getRepository() {
        // Resolved by class key through AppComponents rather than read from the field, so callers
        // receive the component's registered instance.
        return AppComponents.resolveComponent(this).get(IRepository.class);
    }

    @Override
    public ImageCache getImageCache() {
        // Same lookup as getRepository, keyed by the ImageCache class.
        return AppComponents.resolveComponent(this).get(ImageCache.class);
    }
}
