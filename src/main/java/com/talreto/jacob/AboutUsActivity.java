package com.talreto.jacob;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.talreto.jacob.layout_pro.TitleBarView;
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
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.n7);
        titleBar.setmTitleDrawer(getString(R.string.about_title), R.drawable.g1);
        titleBar.setmBackImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.refreshView();
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
    }
}
