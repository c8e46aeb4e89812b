/*
 * Thin wrapper over Log.d with the caller's tag.
 */
package com.talreto.jacob;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
