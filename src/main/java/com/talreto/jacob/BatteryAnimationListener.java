package com.talreto.jacob;

/**
 * Callback of {@link com.talreto.jacob.layout_pro.BatteryStateView}: told when the battery level
 * it was given is shown. Subclasses override {@link #onStateUpdate}.
 */
public class BatteryAnimationListener {

    /** Called once the level is shown; does nothing here. */
    public void onStateUpdate(BatteryState state) {
    }
}
