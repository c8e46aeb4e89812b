/*
 * Cheap blur done by scaling down and back up with bilinear filtering; the caller gets a new
 * bitmap of its own.
 */
package com.talreto.jacob;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A light blur without RenderScript: the bitmap is scaled down by 8 and back up, both with filtering.
 */
public class BlurUtil {
    private static final int FACTOR = 8;

    /**
     * Returns a new blurred bitmap of the same size; the source is left as it is. The context is
     * not needed by this way of blurring.
     */
    public static Bitmap blur(Context context, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Each side is divided by 8, with at least 1 pixel, so 1080×1920 becomes 135×240 before it
        // is scaled back up.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / FACTOR), Math.max(1, height / FACTOR), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        // The small bitmap is freed unless the platform returned the source or the result itself.
        if (small != source && small != blurred) {
            small.recycle();
        }
        // A bitmap too small to shrink comes back as the source itself.
        return blurred == source ? source.copy(source.getConfig(), false) : blurred;
    }
}
