/*
 * Process-wide settings store over the "fine_settings" preferences file. Besides plain get and
 * put, it keeps time-limited flags: markInterval stores a flag together with its time under key +
 * "Time", and getBoolean clears both once INTERVAL_MS has passed. Presenters save the running
 * feature's index with setFeatureIndex; the result screen's markFeatureInterval turns that index
 * into the feature's flag and then clears it. The charging-screen switch and the heartbeat time
 * live in the same file.
 */
package com.talreto.jacob;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class AppSettings {
    /**
     * How long a feature's result stands before its scan runs again.
     */
    static final long INTERVAL_MS = 5 * 60 * 1000L;

    private static AppSettings instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("fine_settings", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance() {
        // Rebuilt whenever the stored context is not the current application instance.
        if (instance == null || instance.context != AppInstance.getInstance()) {
            instance = new AppSettings(AppInstance.getInstance());
        }
        return instance;
    }

    /**
     * A flag set by markInterval reads false again once INTERVAL_MS has passed.
     */
    public boolean getBoolean(String key, boolean defValue) {
        // -1 means no time is recorded, so plain booleans written by putBoolean never expire.
        long markedAt = preferences.getLong(key + "Time", -1L);
        // A flag marked at time t and read at t + 300001 ms is past the 300000 ms interval, so the
        // flag and its time are removed and defValue is returned.
        if (markedAt >= 0 && System.currentTimeMillis() - markedAt > INTERVAL_MS) {
            // apply updates the in-memory values at once, so the read on the next line already
            // sees the removal.
            preferences.edit().remove(key).remove(key + "Time").apply();
        }
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void markInterval(String key) {
        // Flag and time are written in one edit, so they are stored together.
        preferences.edit().putBoolean(key, true).putLong(key + "Time", System.currentTimeMillis()).apply();
    }

    /**
     * Marks the interval flag of the feature saved by setFeatureIndex (2 booster, 3 cooler,
     * 4 battery saver, 5 junk files) and clears the saved index.
     */
    public void markFeatureInterval() {
        // Array positions match the feature indexes; positions 0 and 1 have no feature.
        String[] keys = {null, null, "memoryBoosterInterval", "cpuCoolerIntercal", "batterySaverIntercal", "junkFilesIntercal"};
        int index = getInt("featureIndex", 0);
        // Index 0, which is what remains when no index was saved, and any index past 5 mark
        // nothing.
        if (index > 0 && index < keys.length) {
            markInterval(keys[index]);
        }
        // Always reset to 0, so a second call marks nothing until setFeatureIndex runs again.
        putInt("featureIndex", 0);
    }

    public boolean isChargingScreenEnabled() {
        // Reads as on until it is turned off.
        return preferences.getBoolean("chargingScreenEnabled", true);
    }

    public void setChargingScreenEnabled(boolean enabled) {
        putBoolean("chargingScreenEnabled", enabled);
    }

    public long getLastHeartbeatTime() {
        // 0 when no heartbeat has been recorded.
        return preferences.getLong("lastHeartbeatTime", 0L);
    }

    public void updateHeartbeatTime() {
        preferences.edit().putLong("lastHeartbeatTime", System.currentTimeMillis()).apply();
    }
}
