/*
 * Generic base for presenters. It holds the view it reports to and saves the running feature's
 * index, which AppSettings.markFeatureInterval later turns into that feature's interval flag.
 */
package com.talreto.jacob;

/**
 * Base of the screens' presenters: holds the screen it reports to.
 */
public class BasePresenter<V> {
    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Saves which feature runs next (2 booster, 3 cooler, 4 battery saver, 5 junk files), so that
     * its result screen marks that feature's interval.
     */
    public void setFeatureIndex(int index) {
        AppSettings.getInstance().putInt("featureIndex", index);
    }
}
