/*
 * Reads the home screen's figures on demand and pushes them to the view in GB rounded to two
 * places: used and total RAM from the ActivityManager, used and total space of the data partition,
 * and whether the running-process list is non-empty.
 */
package com.talreto.jacob;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Reads the home screen's figures: memory, storage, and whether other apps' processes can be
 * listed.
 */
public class MainPresenter extends BasePresenter<BaseView> {
    private static final double GB = 1024.0 * 1024.0 * 1024.0;

    public MainPresenter(BaseView view) {
        super(view);
    }

    /**
     * Nothing is prepared ahead of the figures, which onStart loads.
     */
    public void start() {
    }

    public void loadMemoryInfo() {
        ActivityManager am = (ActivityManager) view.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        view.onMemoryUpdated(toGB(memoryInfo.totalMem - memoryInfo.availMem), toGB(memoryInfo.totalMem));
    }

    public void loadScanInfo() {
        // Measures the partition holding app data, not shared storage.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        view.onScanProgress(toGB(total - statFs.getAvailableBytes()), toGB(total));
    }

    /**
     * True when other apps' running processes can be listed; the scans list installed apps
     * otherwise.
     */
    public void loadAppInfoList() {
        view.onAppInfoListChanged(!PackageInfoUtil.getRunningApps(view.getActivity()).isEmpty());
    }

    private static double toGB(long bytes) {
        // Bytes over 2^30, rounded to hundredths: 3,221,225,472 bytes is exactly 3.0, and
        // 1,610,612,736 bytes gives 1.5.
        return Math.round(bytes / GB * 100) / 100.0;
    }
}
