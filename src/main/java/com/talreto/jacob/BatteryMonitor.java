/*
 * Singleton that reads the battery's last sticky broadcast through the storage module and wraps
 * the numbers in a Result. The value is read when an observe method is called, and onResult hands
 * it over synchronously on the caller's thread. A missing broadcast gives zeros instead of null,
 * so callers must check total for 0.
 */
package com.talreto.jacob;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * Reads the battery and charging state from the battery's sticky broadcast and hands it on at once.
 */
public class BatteryMonitor {
    private static final BatteryMonitor INSTANCE = new BatteryMonitor();

    public static BatteryMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Total is the battery scale and remaining the level; total 0 when the state is unknown.
     */
    public Result<BatteryStatus> observeBattery() {
        Intent battery = AppInstance.getInstance().getStorageModule().getBatteryIntent();
        if (battery == null) {
            // Unknown state: total is 0, so callers must check it before dividing by it.
            return new Result<>(new BatteryStatus(0, 0));
        }
        return new Result<>(new BatteryStatus(battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
                battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)));
    }

    /**
     * Total is the battery scale and remaining what is left to charge (scale less level) while
     * plugged in, 0 when not; total 0 when the state is unknown.
     */
    public Result<ChargeStatus> observeChargeStatus() {
        Intent battery = AppInstance.getInstance().getStorageModule().getBatteryIntent();
        if (battery == null) {
            return new Result<>(new ChargeStatus(0, 0));
        }
        // Any non-zero plugged source counts as charging.
        boolean plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // With scale 100 and level 62 while plugged in, remaining is 38; when unplugged it is 0
        // whatever the level.
        return new Result<>(new ChargeStatus(scale,
                plugged ? scale - battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) : 0));
    }

    /**
     * A status read already; onResult hands it to the callback, whose exceptions are reported.
     */
    public static class Result<T> {
        private final T value;

        Result(T value) {
            this.value = value;
        }

        public void onResult(ResultCallback<T> callback) {
            try {
                // Runs on the calling thread and finishes before onResult returns.
                callback.onResult(value);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }
}
