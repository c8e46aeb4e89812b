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
        view.showMemoryRotiaText(view.getActivity().getIntent().getIntExtra("memoryRatio", 0) + "%");
        view.startMemoryAnimation();
        if (isAppInfoList()) {
            List<JunkItem> items = PackageInfoUtil.getRunningApps(view.getActivity());
            long total = 0;
            for (JunkItem item : items) {
                total += item.getSize();
            }
            view.showJunkResult(items, toMB(total));
        } else {
            ArrayList<AppInfo> apps = PackageInfoUtil.getInstalledApps(view.getActivity());
            long total = 0;
            for (AppInfo app : apps) {
                total += app.getSize();
            }
            view.showInstallAppResult(apps, toMB(total));
        }
    }

    static double toMB(long bytes) {
        return Math.round(bytes / (1024.0 * 1024.0) * 100) / 100.0;
    }
}
