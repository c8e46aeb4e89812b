/*
 * A MessageCallback that also gives callers its hosting Activity.
 */
package com.talreto.jacob;

import android.app.Activity;

/**
 * A result screen of ResultPresenter.
 */
public interface ResultView extends MessageCallback {
    Activity getActivity();
}
