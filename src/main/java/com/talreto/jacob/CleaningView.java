/*
 * Host activity and app figures, already formatted as text, for the advanced cleaning screen.
 */
package com.talreto.jacob;

import android.app.Activity;

/**
 * The advanced cleaning screen as CleaningPresenter reports to it.
 */
public interface CleaningView {
    Activity getActivity();

    void showAppsInfo(String appCount, String appSize);
}
