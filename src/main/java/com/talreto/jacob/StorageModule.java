/*
 * Holds a Context and reads battery state on demand from the sticky ACTION_BATTERY_CHANGED
 * broadcast; no receiver is ever kept registered.
 */
package com.talreto.jacob;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the device's battery state from the battery's sticky broadcast.
 */
public class StorageModule {
    private final Context context;

    public StorageModule(Context context) {
        this.context = context;
    }

    public Intent getBatteryIntent() {
        // Registering a null receiver listens to nothing; it only returns the last sticky battery
        // intent, or null if there is none.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * The battery level in percent, 0 when unknown.
     */
    public int getBatteryLevel() {
        Intent battery = getBatteryIntent();
        if (battery == null) {
            return 0;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Example: level 150 with scale 200 gives 75, with integer division rounding down. A
        // missing scale defaults to 100, and a non-positive scale returns 0 instead of dividing by
        // it.
        return scale <= 0 ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
    }
}
