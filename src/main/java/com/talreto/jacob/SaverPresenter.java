/*
 * Drives a CleanView. On construction it queues the battery percent for the main thread.
 * startScanning then reads the hosting activity's intent to choose between running apps and
 * installed apps.
 */
package com.talreto.jacob;

/**
 * The battery saver scan: sends the battery level, then lists running apps or installed apps.
 */
public class SaverPresenter extends BasePresenter<CleanView> {

    public SaverPresenter(final CleanView view) {
        super(view);
        // Posted with no delay instead of called directly, so the view gets the value after the
        // constructor returns. The isFinishing check skips an activity that is already closing.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!view.getActivity().isFinishing()) {
                    view.updateBatteryPercent(AppInstance.getInstance().getStorageModule().getBatteryLevel());
                }
            }
        }, 0);
    }

    /**
     * The isAppInfoList extra defaults to false, which selects the installed-apps list.
     */
    public boolean isAppInfoMode() {
        return view.getActivity().getIntent().getBooleanExtra("isAppInfoList", false);
    }

    public void startScanning() {
        if (isAppInfoMode()) {
            view.showMemoryItems(PackageInfoUtil.getRunningApps(view.getActivity()));
        } else {
            view.showAppItems(PackageInfoUtil.getInstalledApps(view.getActivity()));
        }
    }
}
