/*
 * Shows text briefly using the application instance as the context, so no activity is needed.
 */
package com.talreto.jacob;

import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(AppInstance.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
