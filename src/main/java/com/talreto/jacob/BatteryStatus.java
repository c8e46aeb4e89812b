/*
 * Immutable pair of doubles. BatteryMonitor fills it from the broadcast's scale and level, and
 * both are 0 when the state is unknown.
 */
package com.talreto.jacob;

/**
 * The battery's scale (total) and level (remaining).
 */
public class BatteryStatus {
    private final double total;
    private final double remaining;

    BatteryStatus(double total, double remaining) {
        this.total = total;
        this.remaining = remaining;
    }

    public double getTotal() {
        return total;
    }

    public double getRemaining() {
        return remaining;
    }
}
