/*
 * Refreshes the advanced cleaning figures: each media kind's total is queried and stored in
 * settings under its key, and the installed user apps are counted and their sizes summed for the
 * view.
 */
package com.talreto.jacob;

import android.content.Context;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.util.List;

/**
 * The advanced cleaning screen's figures: the media sizes, saved for the screens that show them,
 * and the installed apps' count and size.
 */
public class CleaningPresenter extends BasePresenter<CleaningView> {

    public CleaningPresenter(CleaningView view) {
        super(view);
    }

    /**
     * Runs three MediaStore queries and a package scan on the calling thread; the stored media
     * strings are read later by the media screens, while only the app count and formatted size go
     * straight to the view.
     */
    public void refreshSizes() {
        Context context = view.getActivity();
        MediaManagerActivity.saveTotalSize(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "videoSize");
        MediaManagerActivity.saveTotalSize(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "imageFolders");
        MediaManagerActivity.saveTotalSize(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audioSize");
        List<AppInfo> apps = PackageInfoUtil.getInstalledApps(context);
        view.showAppsInfo(String.valueOf(apps.size()), Formatter.formatFileSize(context, CheckListAdapter.totalSize(apps)));
    }
}
