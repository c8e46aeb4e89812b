/*
 * Application that stores itself in a static field when it is created and builds the app's four
 * modules at the same moment. Other classes reach them through getInstance and the getters, so
 * none of them exist before onCreate has run.
 */
package com.talreto.jacob;

import android.app.Application;
import android.content.res.Resources;

/**
 * Application base: holds the one instance and the app's modules, looked up by name or getter.
 */
public class AppInstance extends Application {
    private static AppInstance instance;

    private AdModule adModule;
    private LoggerModule loggerModule;
    private AdSwipeController adSwipeController;
    private StorageModule storageModule;

    public static AppInstance getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the modules are built, so getInstance is non-null from here on.
        instance = this;
        adModule = new AdModule(this);
        loggerModule = new LoggerModule(this);
        adSwipeController = new AdSwipeController();
        storageModule = new StorageModule(this);
    }

    /**
     * "ad_module" and "logger_module" are known; any other name gives null.
     */
    public Object getModule(String name) {
        // Only the ad and logger modules can be looked up by name; the swipe controller and
        // storage module have getters only.
        if ("ad_module".equals(name)) {
            return adModule;
        } else if ("logger_module".equals(name)) {
            return loggerModule;
        }
        return null;
    }

    public static int dp(float dp) {
        // Converts dp to pixels with the system display density; adding 0.5 makes the int cast
        // round to nearest, so 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public AdModule getAdModule() {
        return adModule;
    }

    public AdSwipeController getAdSwipeController() {
        return adSwipeController;
    }

    public StorageModule getStorageModule() {
        return storageModule;
    }
}
