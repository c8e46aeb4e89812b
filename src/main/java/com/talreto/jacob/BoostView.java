/*
 * Booster screen contract. BoostPresenter fills in the ratio, the animation and one of the two
 * lists, and the list adapters report the selected size and a BoosterState on each check change.
 */
package com.talreto.jacob;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory booster as BoostPresenter and its list report to it.
 */
public interface BoostView {
    Activity getActivity();

    void showJunkResult(List<JunkItem> junkItems, double cachesSize);

    void showMemoryRotiaText(String rotia);

    void startMemoryAnimation();

    void showSelectMemorySize(String memorySize);

    void updateBoosterVisibility(BoosterState boosterState);

    void showInstallAppResult(ArrayList<AppInfo> appInfos, double firstCachesSize);
}
