/*
 * Screen that shows the app's version inside the about_version text. The title bar comes from
 * BaseActivity, and the version is read from the package manager once, while the view is set up.
 */
package com.talreto.jacob;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.jacob.fine.cleaner.R;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        showTitleBar(R.string.about_title);
        // Starts empty so that a failed package lookup still shows the line, with an empty version
        // instead of null.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
    }
}
