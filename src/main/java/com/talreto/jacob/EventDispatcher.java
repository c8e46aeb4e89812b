/*
 * Single slot: each set replaces the previous event, and the getter returns null until the first
 * set.
 */
package com.talreto.jacob;

/**
 * Keeps the latest package install or uninstall event for the screen that shows it.
 */
public class EventDispatcher {
    private PackageEventInfo latestPackageEvent;

    public PackageEventInfo getLatestPackageEvent() {
        return latestPackageEvent;
    }

    public void setLatestPackageEvent(PackageEventInfo packageEvent) {
        latestPackageEvent = packageEvent;
    }
}
