/*
 * Immutable record of one package change; the action string tells which kind, and name, icon and
 * size may be absent.
 */
package com.talreto.jacob;

import android.graphics.drawable.Drawable;

/**
 * A package that was added or removed, with its name, icon and size where known.
 */
public class PackageEventInfo {
    private final String packageName;
    private final String name;
    private final Drawable icon;
    private final long size;
    private final String action;

    /**
     * For when only the package name is known: name and icon become null and size 0, so readers
     * must handle both.
     */
    public PackageEventInfo(String packageName, String action) {
        this(packageName, null, null, 0L, action);
    }

    public PackageEventInfo(String packageName, String name, Drawable icon, long size, String action) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.size = size;
        this.action = action;
    }

    public String getPackageName() {
        return packageName;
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

    public String getAction() {
        return action;
    }
}
