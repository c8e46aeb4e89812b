/*
 * A single static dp-to-px helper.
 */
package com.talreto.jacob;

import android.content.Context;

/**
 * Converts dp to pixels for a context's display.
 */
public class DimenUtil {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 1.5 gives 15.5, so 16
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
