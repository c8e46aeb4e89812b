/*
 * Booster presenter. It reads the memory ratio and the list type from the launching intent, starts
 * the animation, and hands the view either running apps or installed apps together with their
 * total size.
 */
package com.talreto.jacob;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory booster: shows the memory ratio it was opened with, then lists running apps'
 * memory or installed apps with their total size in MB.
 */
public class BoostPresenter extends BasePresenter<BoostView> {

    public BoostPresenter(BoostView view) {
        super(view);
    }

    public boolean isAppInfoList() {
        return view.getActivity().getIntent().getBooleanExtra("isAppInfoList", false);
    }

    public void loadData() {
        // The ratio is shown as a whole number with "%"; it is 0 when the extra is missing.
        view.showMemoryRotiaText(view.getActivity().getIntent().getIntExtra("memoryRatio", 0) + "%");
        view.startMemoryAnimation();
        if (isAppInfoList()) {
            List<JunkItem> items = PackageInfoUtil.getRunningApps(view.getActivity());
            view.showJunkResult(items, toMB(CheckListAdapter.totalSize(items)));
        } else {
            ArrayList<AppInfo> apps = PackageInfoUtil.getInstalledApps(view.getActivity());
            view.showInstallAppResult(apps, toMB(CheckListAdapter.totalSize(apps)));
        }
    }

    static double toMB(long bytes) {
        // Decimal MB rounded to two places: 1234567890 bytes is 1234.56789, times 100 rounds to
        // 123457, and the result is 1234.57.
        return Math.round(bytes / (1000.0 * 1000.0) * 100) / 100.0;
    }
}
