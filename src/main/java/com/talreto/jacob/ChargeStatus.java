/*
 * BatteryStatus subtype that gives charging readings their own type; it adds no fields.
 */
package com.talreto.jacob;

/**
 * The battery's scale (total) and, while plugged in, what is left to charge (remaining; 0 when not
 * plugged in).
 */
public class ChargeStatus extends BatteryStatus {
    ChargeStatus(double total, double remaining) {
        super(total, remaining);
    }
}
