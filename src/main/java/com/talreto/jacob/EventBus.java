/*
 * A small process-wide publish/subscribe bus. post records the event as the latest of its class
 * and schedules delivery to a snapshot of the current subscribers on the main looper; subscribe
 * registers a callback and replays the stored latest event of its class to it. The subscription
 * list and the latest-event map share one lock, the subscriptions list itself. Callbacks always
 * run on the main thread, and a callback that throws is reported without stopping delivery to the
 * others.
 */
package com.talreto.jacob;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each posted event to the callbacks subscribed to its class, on the main thread. A new
 * subscriber first gets the latest event of its class, so a screen part made after a post (such
 * as a pager's page) still shows it.
 */
public class EventBus {
    private static EventBus defaultBus;

    private final AppInstance app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription<?>> subscriptions = new ArrayList<>();
    private final Map<Class<?>, Object> latestEvents = new HashMap<>();

    private EventBus(AppInstance app) {
        this.app = app;
    }

    public static synchronized EventBus getDefault() {
        // Rebuilt whenever the AppInstance singleton changes, so a new application object never
        // gets a bus holding the old one's subscribers and events.
        if (defaultBus == null || defaultBus.app != AppInstance.getInstance()) {
            defaultBus = new EventBus(AppInstance.getInstance());
        }
        return defaultBus;
    }

    public void post(final Object event) {
        final List<Subscription<?>> current;
        synchronized (subscriptions) {
            // The event must not be null, since its class is the map key; a newer event of the
            // same class replaces the stored one.
            latestEvents.put(event.getClass(), event);
            // Storing the latest event and copying the list under the lock that subscribe also
            // takes means a subscriber registering at the same moment still gets this event,
            // either from the copy or as the replayed latest. Delivering from the copy lets
            // callbacks subscribe or dispose while it runs; a subscription disposed after the copy
            // still receives this one event.
            current = new ArrayList<>(subscriptions);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Subscription<?> subscription : current) {
                    subscription.deliver(event);
                }
            }
        });
    }

    public <T> Observable<T> toObservable(Class<T> eventClass) {
        return new Observable<>(eventClass);
    }

    /**
     * The events of one class that subscribe(...) callbacks get from now on.
     */
    public class Observable<T> {
        private final Class<T> eventClass;

        Observable(Class<T> eventClass) {
            this.eventClass = eventClass;
        }

        /**
         * Returns the subscription, whose dispose() stops its deliveries.
         */
        public Subscription<T> subscribe(ResultCallback<T> callback) {
            final Subscription<T> subscription = new Subscription<>(eventClass, callback);
            final Object latest;
            synchronized (subscriptions) {
                subscriptions.add(subscription);
                // Lookup is by exact class, so a stored subclass event is not replayed to a
                // subscriber of its superclass.
                latest = latestEvents.get(eventClass);
            }
            if (latest != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        subscription.deliver(latest);
                    }
                });
            }
            return subscription;
        }
    }

    public class Subscription<T> {
        private final Class<T> eventClass;
        private final ResultCallback<T> callback;

        Subscription(Class<T> eventClass, ResultCallback<T> callback) {
            this.eventClass = eventClass;
            this.callback = callback;
        }

        public void dispose() {
            synchronized (subscriptions) {
                subscriptions.remove(this);
            }
        }

        void deliver(Object event) {
            // Every post reaches every subscription, so this filter drops events of other classes;
            // an instance of a subclass does pass.
            if (eventClass.isInstance(event)) {
                try {
                    callback.onResult(eventClass.cast(event));
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }
}
