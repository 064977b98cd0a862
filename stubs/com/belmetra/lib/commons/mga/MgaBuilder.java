// Stand-in for the maker's library: collects the settings of the management service and builds it.
package com.belmetra.lib.commons.mga;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class MgaBuilder {
    IMgaDelegate delegate;
    boolean multipleAccountForWebAddEnabled;
    AppStartMode appStartMode = AppStartMode.MODE_NORMAL;
    boolean supportChangeMacPrefix;
    boolean allEpgEnabled;
    boolean epgPreloadEnabled;
    EventBus eventBus;

    public MgaBuilder setDelegate(IMgaDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    public MgaBuilder setMultipleAccountForWebAddEnabled(boolean enabled) {
        this.multipleAccountForWebAddEnabled = enabled;
        return this;
    }

    public MgaBuilder setAppStartMode(AppStartMode mode) {
        this.appStartMode = mode;
        return this;
    }

    public MgaBuilder setSupportChangeMacPrefix(boolean supported) {
        this.supportChangeMacPrefix = supported;
        return this;
    }

    public MgaBuilder setAllEpgEnabled(boolean enabled) {
        this.allEpgEnabled = enabled;
        return this;
    }

    public MgaBuilder setEpgPreloadEnabled(boolean enabled) {
        this.epgPreloadEnabled = enabled;
        return this;
    }

    public MgaBuilder setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
        return this;
    }

    public MgaService build(Context context, String appIdentity) {
        return new MgaService(context, appIdentity, this);
    }
}
