/*
 * Drives the CPU cooler screen: loadData reads the stored battery broadcast for the temperature,
 * then picks the list source from the launching intent's isAppInfoList flag.
 */
package com.talreto.jacob;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * The CPU cooler scan: sends the battery temperature, then lists running apps or installed apps.
 */
public class CoolerPresenter extends BasePresenter<CoolerView> {

    public CoolerPresenter(CoolerView view) {
        super(view);
    }

    /**
     * False when the extra is absent, so the installed-apps list is the default.
     */
    public boolean isAppInfoList() {
        return view.getActivity().getIntent().getBooleanExtra("isAppInfoList", false);
    }

    public void loadData() {
        Intent battery = AppInstance.getInstance().getStorageModule().getBatteryIntent();
        if (battery != null) {
            // The battery reports tenths of a degree Celsius.
            view.onTemperatureChanged(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0);
        }
        // Running processes with their memory when the flag is set, else installed user apps with
        // their package sizes.
        if (isAppInfoList()) {
            view.onAppInfosLoaded(PackageInfoUtil.getRunningApps(view.getActivity()));
        } else {
            view.onCacheItemsLoaded(PackageInfoUtil.getInstalledApps(view.getActivity()));
        }
    }
}
