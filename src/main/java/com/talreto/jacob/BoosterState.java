/*
 * Immutable flags set by reportBoosterState. At most one is true: cache for the running-apps list,
 * app for the installed-apps list. Both are false when nothing is checked.
 */
package com.talreto.jacob;

/**
 * What the booster's list has selected: running apps' memory or installed apps.
 */
public class BoosterState {
    private final boolean cacheSelected;
    private final boolean appSelected;

    public BoosterState(boolean cacheSelected, boolean appSelected) {
        this.cacheSelected = cacheSelected;
        this.appSelected = appSelected;
    }

    public boolean isCacheSelected() {
        return cacheSelected;
    }

    public boolean isAppSelected() {
        return appSelected;
    }
}
