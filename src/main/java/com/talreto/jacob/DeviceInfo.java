/*
 * Screen facts read from the application's display metrics.
 */
package com.talreto.jacob;

import android.util.DisplayMetrics;

/**
 * Facts about the device's screen.
 */
public class DeviceInfo {
    /**
     * True on screens less than 600 dp high, where the home gauges are made smaller.
     */
    public static boolean isCompactLayout() {
        DisplayMetrics metrics = AppInstance.getInstance().getResources().getDisplayMetrics();
        // Pixels over density gives dp; e.g. 1920 px at density 3.0 is 640 dp, so the layout is
        // not compact.
        return metrics.heightPixels / metrics.density < 600;
    }
}
