/*
 * Base Service that injects its subclass's dependencies and refuses binding.
 */
package com.belmetra.longanone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belmetra.longanone.di.Injector;

/**
 * Base of the app's started services: onCreate gives the service its fields from the
 * application's component. No client binds to them.
 */
public abstract class BaseAppService extends Service {

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so a subclass's fields are set once its own
        // super.onCreate call returns.
        Injector.inject(this);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
