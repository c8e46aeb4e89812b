/*
 * Plain value for one cleanable entry: key, name, icon and size are fixed at construction, while
 * the checked flag starts false and is the only state that changes.
 */
package com.talreto.jacob;

import android.graphics.drawable.Drawable;

/**
 * Something a list offers for cleaning, with its size: a running app's memory (key: its package
 * name) or a file (key: its path).
 */
public class JunkItem implements CheckableItem {
    private final String key;
    private final String name;
    private final Drawable icon;
    private final long size;
    private boolean checked;

    public JunkItem(String key, String name, Drawable icon, long size) {
        this.key = key;
        this.name = name;
        // File entries pass a null icon, so callers must allow for one.
        this.icon = icon;
        this.size = size;
    }

    /**
     * Deletion acts on this key: JFilesCleanActivity and MediaManagerActivity treat it as a file
     * path.
     */
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
