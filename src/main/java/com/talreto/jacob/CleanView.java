/*
 * Callbacks through which the battery saver scan gets its host activity and pushes battery level,
 * list contents and check state to the screen.
 */
package com.talreto.jacob;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery saver scan as SaverPresenter and its list report to it.
 */
public interface CleanView {
    Activity getActivity();

    void updateBatteryPercent(int percent);

    void showMemoryItems(List<JunkItem> list);

    void showAppItems(ArrayList<AppInfo> list);

    void onStateChanged(CoolerState state);
}
