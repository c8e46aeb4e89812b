/*
 * A compile-time constant switch read through isEnabled, which therefore always returns true.
 */
package com.talreto.jacob;

/**
 * Whether the heartbeat logging of FineReceiver is on.
 */
public class FeatureGate {
    /**
     * No setting turns the heartbeat off, so it is always on.
     */
    private static final boolean HEARTBEAT_ENABLED = true;

    public static boolean isEnabled() {
        return HEARTBEAT_ENABLED;
    }
}
