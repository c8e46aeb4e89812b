/*
 * Replaces WallpaperManager.getDrawable under Robolectric, so every manager returns whatever
 * drawable the tests last put in the static field.
 */
package com.talreto.jacob;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper (registered in robolectric.properties): Robolectric 4.18.1's own shadow of
 * WallpaperManager needs a class that SDK 35 lacks and fails to load.
 */
@Implements(WallpaperManager.class)
public class HostWallpaper {
    /**
     * Static, so a test can set it before any WallpaperManager exists, and all managers share one
     * value, which stays null until a test sets it.
     */
    static Drawable drawable;

    @Implementation
    protected Drawable getDrawable() {
        return drawable;
    }
}
