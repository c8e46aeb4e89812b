/*
 * Callbacks for the CPU cooler screen: the host activity, either kind of list, the check state,
 * and the temperature in degrees Celsius.
 */
package com.talreto.jacob;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The CPU cooler scan as CoolerPresenter and its list report to it.
 */
public interface CoolerView {
    Activity getActivity();

    void onAppInfosLoaded(List<JunkItem> appInfos);

    void onCacheItemsLoaded(ArrayList<AppInfo> cacheItems);

    void onCoolerStateChanged(CoolerState state);

    void onTemperatureChanged(double temperature);
}
