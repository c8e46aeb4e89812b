/*
 * Immutable value that carries the percentage the battery view shows to its listener.
 */
package com.talreto.jacob;

/**
 * What {@link com.talreto.jacob.layout_pro.BatteryStateView} reports: the battery level it shows.
 */
public class BatteryState {

    /** Level shown, 0..100. */
    public final int percent;

    public BatteryState(int percent) {
        this.percent = percent;
    }
}
