/*
 * Configures an activity's window for the charging screen: shown over the lock screen and turning
 * the screen on only when asked, and always kept on.
 */
package com.talreto.jacob;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Sets up the charging screen's window: over the lock screen when asked, and kept on.
 */
public class ChargingScreenLauncher {
    @SuppressWarnings("deprecation")
    public static void launch(Activity activity, boolean showWhenLocked) {
        if (showWhenLocked) {
            // From Android 8.1 the activity methods are used in place of the window flags, which
            // are deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.setShowWhenLocked(true);
                activity.setTurnScreenOn(true);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        }
        // Kept on in every case, including when the screen is not shown over the lock screen.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
