/*
 * Names the ad slots for the home features, app install and uninstall, and charging; each slot's
 * key is its lowercase name.
 */
package com.talreto.jacob;

/**
 * The places in the app where an ad can show.
 */
public enum AdPlacement {
    HOME_SLIDE_CARD_COMPLETED,
    HOME_POWER_INTERSTITIAL,
    HOME_POWER_COMPLETED,
    HOME_CPU_INTERSTITIAL,
    HOME_CPU_COMPLETED,
    HOME_BOOST_INTERSTITIAL,
    HOME_BOOST_COMPLETED,
    APP_INSTALL,
    APP_UNINSTALL,
    CHARGING;

    public String getKey() {
        // For example, HOME_CPU_COMPLETED gives "home_cpu_completed".
        return name().toLowerCase();
    }
}
