/*
 * Describes one app for a list: its label, package name, icon, size, install time, system flag and
 * checked state. The setters return this, so calls can be chained. Sorting puts user apps ahead of
 * system apps and orders each group by name.
 */
package com.talreto.jacob;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class AppInfo implements Comparable, CheckableItem {

    private PackageInfo packageInfo;

    /**
     * Public, and also read and written through isChecked and setChecked, so both paths change the
     * same selection state.
     */
    public boolean checked;

    private boolean system;

    private Drawable icon;

    //应用名称
    private String name;

    private String packageName;
    //大小
    private long size;
    //安装时间
    private long installTime;

    /**
     * The argument must be an AppInfo, or the cast throws ClassCastException; the ordering itself
     * comes from compareApps.
     */
    @Override
    public int compareTo(@NonNull Object object) {
        return compareApps((AppInfo) object);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public AppInfo setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public boolean isSystem() {
        return this.system;
    }

    public AppInfo setSystem(boolean isSystem) {
        this.system = isSystem;
        return this;
    }


    public Drawable getIcon() {
        return this.icon;
    }

    public AppInfo setIcon(Drawable drawable) {
        this.icon = drawable;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public AppInfo setName(String appName) {
        this.name = appName;
        return this;
    }

    public long getSize() {
        return this.size;
    }

    public AppInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public long getInstallTime() {
        return installTime;
    }

    public AppInfo setInstallTime(long installTime) {
        this.installTime = installTime;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public AppInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AppInfo{");
        builder.append("mPackageInfo=").append(packageInfo);
        builder.append(", mIsSystem=").append(system);
        builder.append(", mDrawable=").append(icon);
        builder.append(", mName='").append(name).append('\'');
        builder.append(", mPackageName='").append(packageName).append('\'');
        builder.append(", mSize=").append(size);
        builder.append(", mInstallTime=").append(installTime);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Apps in the same group, both system or both not, compare by name with String.compareTo,
     * which is case-sensitive, so "Zebra" sorts before "apple".
     */
    public int compareApps(@NonNull AppInfo appInfo) {
        if ((isSystem() && appInfo.isSystem()) || (!isSystem() && !appInfo.isSystem())) {
            return (getName()).compareTo(appInfo.getName());
        }
        // A system app sorts after a user app: comparing system "Clock" with user "Maps" gives 1,
        // and the reverse comparison gives -1.
        if (isSystem() && !appInfo.isSystem()) {
            return 1;
        }
        if (!isSystem() && appInfo.isSystem()) {
            return -1;
        }
        return 0;
    }
}
