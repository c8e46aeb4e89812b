/*
 * Screen that lists installed user apps and reloads them on every resume, so apps removed through
 * the uninstall screen are gone when the user comes back. Its button sends each checked app to the
 * system uninstall screen.
 */
package com.talreto.jacob;

import android.content.Intent;
import android.net.Uri;

import com.jacob.fine.cleaner.R;

import java.util.List;

/**
 * The installed user apps with their sizes, in AppInfo order; the checked ones go to the
 * system's uninstall screen.
 */
public class AppManagerActivity extends CheckListActivity<AppInfo> {

    @Override
    protected void doOnResume() {
        super.doOnResume();
        showItems(PackageInfoUtil.getInstalledApps(this));
    }

    @Override
    protected int getTitleRes() {
        return R.string.app_manager_title;
    }

    @Override
    protected int getActionRes() {
        return R.string.uninstall;
    }

    @Override
    protected void onAction(List<AppInfo> checked) {
        for (AppInfo app : checked) {
            // Each checked app gets its own delete request, built from a package: URI with the
            // app's package name.
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName())));
        }
    }
}
