/*
 * Immutable pair of doubles, used and total, fixed at construction and exposed only through
 * getters.
 */
package com.talreto.jacob;

/**
 * Used and total storage in GB, posted by the home screen for its gauges.
 */
public class ScanProgressEvent {
    private final double used;
    private final double total;

    public ScanProgressEvent(double used, double total) {
        this.used = used;
        this.total = total;
    }

    public double getUsed() {
        return used;
    }

    public double getTotal() {
        return total;
    }
}
