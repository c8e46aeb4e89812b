/*
 * getInstance always gives the one AdManager built at class load, so every caller shares its
 * single AdLoader.
 */
package com.talreto.jacob;

import android.view.View;

/**
 * Stand-in for the app's ad service, which is not rebuilt here (see README): it has no ad to
 * give, so views and interstitials are null and loads fill nothing.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final AdLoader adLoader = new AdLoader();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    /**
     * Loads and hands out the ads of each placement.
     */
    public static class AdLoader {
        public void load(AdPlacement placement) {
        }

        public View getAdView(AdPlacement placement) {
            return null;
        }

        public InterstitialAdHolder getInterstitialAd(AdPlacement placement) {
            return null;
        }

        public void releaseAd(AdPlacement placement) {
        }
    }
}
