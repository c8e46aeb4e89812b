/*
 * Background service that registers one FineReceiver under two filters when it is created and
 * removes it when it is destroyed. START_STICKY asks the system to recreate the service after it
 * is killed, so the receiver is registered again with it.
 */
package com.talreto.jacob;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

/**
 * Keeps a FineReceiver registered while it runs, for the broadcasts that only a running receiver
 * gets: screen on and off, user present, connectivity and configuration changes, and packages
 * added and removed.
 */
public class BaseService extends Service {
    private FineReceiver receiver;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        receiver = new FineReceiver();
        // All of these are system broadcasts, so no export flag is needed.
        registerReceiver(receiver, filter);
        // Package broadcasts carry a package: data URI, and a filter without a data scheme would
        // not match them, so they get a separate filter with that scheme.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(receiver, packageFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // A single unregister removes the receiver from both filters; clearing the field stops
            // a second unregister.
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
