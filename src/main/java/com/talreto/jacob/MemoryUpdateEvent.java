/*
 * Immutable pair of memory figures; as an EventBus event, the latest instance is also replayed to
 * gauges that subscribe later.
 */
package com.talreto.jacob;

/**
 * Used and total memory in GB, posted by the home screen for its gauges.
 */
public class MemoryUpdateEvent {
    private final double used;
    private final double total;

    public MemoryUpdateEvent(double used, double total) {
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
