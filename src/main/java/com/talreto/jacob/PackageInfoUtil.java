/*
 * Static queries over the PackageManager and ActivityManager. getInstalledApps builds AppInfo rows
 * for non-system apps other than this one, sorted in AppInfo's natural order; getRunningApps turns
 * each other running process into a JunkItem keyed by package name, with its memory as size. The
 * name, icon and size helpers fall back to a default instead of throwing when a package is gone.
 */
package com.talreto.jacob;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the device's apps from the PackageManager and the ActivityManager.
 */
public class PackageInfoUtil {

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls back to its own name, so a label is always returned.
            return packageName;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives a null icon, so callers must allow a null drawable.
            return null;
        }
    }

    /**
     * The size of the app's package file, 0 when it is unknown.
     */
    public static long getAppSize(Context context, String packageName) {
        try {
            return apkSize(context.getPackageManager().getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    private static long apkSize(ApplicationInfo info) {
        // The size is only the installed APK file's length; data and cache are not counted, and a
        // missing file gives 0 from File.length.
        return info.sourceDir == null ? 0L : new File(info.sourceDir).length();
    }

    /**
     * The installed user apps other than this one, in AppInfo order.
     */
    public static ArrayList<AppInfo> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo info = packageInfo.applicationInfo;
            // Skips packages without app info, apps flagged as system (updated system apps keep
            // that flag, so they are skipped too), and this app itself.
            if (info == null || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }
            apps.add(new AppInfo().setPackageInfo(packageInfo)
                    .setPackageName(packageInfo.packageName)
                    .setName(pm.getApplicationLabel(info).toString())
                    .setIcon(pm.getApplicationIcon(info))
                    .setSize(apkSize(info))
                    .setInstallTime(packageInfo.firstInstallTime)
                    .setSystem(false));
        }
        // Sorting needs AppInfo to be Comparable; the order is whatever its compareTo defines.
        Collections.sort(apps);
        return apps;
    }

    /**
     * The other apps' running processes with the memory each holds; empty where the system lists
     * only this app's own.
     */
    public static List<JunkItem> getRunningApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<JunkItem> items = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null from getRunningAppProcesses is treated as no processes.
        if (processes == null) {
            return items;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process is named by the first package it hosts, or by its process name when that
            // list is empty; two processes of one package give two entries with the same key.
            String packageName = process.pkgList != null && process.pkgList.length > 0
                    ? process.pkgList[0] : process.processName;
            if (context.getPackageName().equals(packageName)) {
                continue;
            }
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
            // getTotalPss is in kB, so times 1024 gives bytes: 51,200 kB becomes 52,428,800 bytes;
            // an empty or null result gives 0.
            long size = memory != null && memory.length > 0 && memory[0] != null ? memory[0].getTotalPss() * 1024L : 0L;
            items.add(new JunkItem(packageName, getAppName(context, packageName), getAppIcon(context, packageName), size));
        }
        return items;
    }
}
