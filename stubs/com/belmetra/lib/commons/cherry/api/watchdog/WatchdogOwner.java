// Stand-in for the maker's portal client and local store: polls the portal's watchdog while an
// account is logged in and hands its events to the app's listener.
package com.belmetra.lib.commons.cherry.api.watchdog;

import android.util.Log;

import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WatchdogOwner {
    /** How often the portal is asked, as Stalker set-top boxes do. */
    private static final long PERIOD_SECONDS = 120;

    /** The watchdog of one portal session. */
    public interface Source {
        /** The event waiting for this device, or null. */
        Event next();

        void confirm(Event event);
    }

    public static class Event {
        public final String id;
        public final String message;
        public final boolean reboot;

        public Event(String id, String message, boolean reboot) {
            this.id = id;
            this.message = message;
            this.reboot = reboot;
        }
    }

    private final IAppExecutors executors;
    private final WatchdogListener listener;
    private ScheduledExecutorService timer;
    private String shownId;

    public WatchdogOwner(IAppExecutors executors, WatchdogListener listener) {
        this.executors = executors;
        this.listener = listener;
    }

    /** Polls source now and then every two minutes, in place of any earlier source. */
    public synchronized void start(Source source) {
        stop();
        timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "watchdog");
            thread.setDaemon(true);
            return thread;
        });
        timer.scheduleWithFixedDelay(() -> poll(source), 0, PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (timer != null) timer.shutdownNow();
        timer = null;
    }

    /** An event already handed on is not handed on again while the portal still lists it. */
    private void poll(Source source) {
        try {
            Event event = source.next();
            if (event == null || event.id.equals(shownId)) return;
            shownId = event.id;
            Callback confirm = () -> executors.getNormalExecutor().execute(() -> confirm(source, event));
            executors.getMainThreadExecutor().execute(() -> {
                if (event.reboot) {
                    listener.onReboot(event.message, confirm);
                } else {
                    listener.onMessage(event.message, confirm);
                }
            });
        } catch (RuntimeException e) {
            Log.w("WatchdogOwner", "Watchdog poll failed", e);
        }
    }

    private void confirm(Source source, Event event) {
        try {
            source.confirm(event);
        } catch (RuntimeException e) {
            Log.w("WatchdogOwner", "Watchdog confirm failed", e);
        }
    }
}
