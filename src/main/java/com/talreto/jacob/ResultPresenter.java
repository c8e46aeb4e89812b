/*
 * Presenter whose only work is done in loadData: it records in AppSettings that a feature has run.
 * The view is just handed up to BasePresenter.
 */
package com.talreto.jacob;

/**
 * The battery saver's and the cooler's result: marks the interval of the feature that ran.
 */
public class ResultPresenter extends BasePresenter<MessageCallback> {

    public ResultPresenter(MessageCallback view) {
        super(view);
    }

    public void loadData() {
        AppSettings.getInstance().markFeatureInterval();
    }
}
