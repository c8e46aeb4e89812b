package com.talreto.jacob;

/**
 * The battery's scale (total) and, while plugged in, its level (remaining; 0 when not plugged in).
 */
public class ChargeStatus {
    private final double total;
    private final double remaining;

    ChargeStatus(double total, double remaining) {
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
