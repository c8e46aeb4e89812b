/*
 * Sends a caught throwable, with its stack trace, to logcat at error level under a fixed tag.
 */
package com.talreto.jacob;

import android.util.Log;

/**
 * Reports an error that the app caught and went on from.
 */
public class ErrorReporter {
    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", "caught", throwable);
    }
}
