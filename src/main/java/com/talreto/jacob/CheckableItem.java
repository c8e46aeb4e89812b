/*
 * A list row's name, icon and size to show, plus the checked flag that the list reads and flips.
 */
package com.talreto.jacob;

import android.graphics.drawable.Drawable;

/**
 * A row of a list that the user checks for cleaning: an app, an app's memory or a file.
 */
public interface CheckableItem {
    String getName();

    Drawable getIcon();

    long getSize();

    boolean isChecked();

    void setChecked(boolean checked);
}
