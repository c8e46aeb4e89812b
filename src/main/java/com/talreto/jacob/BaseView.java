/*
 * Home screen contract used by MainPresenter: memory and scan progress as used and total values,
 * list-type changes, scan results and the rating dialog.
 */
package com.talreto.jacob;

import android.app.Activity;

import java.util.List;

/**
 * The home screen as MainPresenter reports to it.
 */
public interface BaseView {
    Activity getActivity();

    void onMemoryUpdated(double used, double total);

    void onScanProgress(double used, double total);

    void onAppInfoListChanged(boolean isAppInfoList);

    void handleResult(int resultBackType, List scanResults);

    void openRatingDialog();
}
