/*
 * Singleton that reacts to the screen turning on and off; only screen-off does any work. It
 * combines the battery's sticky broadcast, read through StorageModule, with the user's
 * charging-screen setting in AppSettings.
 */
package com.talreto.jacob;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * Acts on the screen turning on and off: opens the charging screen when the screen goes off while
 * charging.
 */
public class ScreenStateManager {
    private static final ScreenStateManager INSTANCE = new ScreenStateManager();

    public static ScreenStateManager getInstance() {
        return INSTANCE;
    }

    public void onScreenOn() {
        // Nothing to do: the charging screen opened at screen-off is already showing.
    }

    /**
     * Starts FineSmChargingActivity while the battery is plugged in and the charging screen is on.
     */
    public void onScreenOff() {
        AppInstance app = AppInstance.getInstance();
        Intent battery = app.getStorageModule().getBatteryIntent();
        // EXTRA_PLUGGED is 0 on battery power and nonzero for any power source; a null sticky
        // intent counts as not charging.
        boolean charging = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        if (charging && AppSettings.getInstance().isChargingScreenEnabled()) {
            Intent intent = new Intent(app, FineSmChargingActivity.class);
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }
}
