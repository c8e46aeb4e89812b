/*
 * Shows the advanced cleaning screen, with app usage plus video, audio and picture sizes, where
 * each category row opens its own manager activity. createPresenter supplies a CleaningPresenter
 * tied to this view, and showAppsInfo is the CleaningView callback for the app figures. The three
 * media sizes are read from AppSettings in onResume, after the presenter is asked to refresh them.
 * Taps on the category rows reach onViewClicked through the generated binding, and the title bar's
 * back image reaches onClick.
 */
package com.talreto.jacob;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

/**
 * 清理高级模式
 */
public class AdvancedCleaningActivity extends BaseActivity implements View.OnClickListener, CleaningView {

    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.np)
    TextView tvAppsNumber;
    @BindView(R.id.nq)
    TextView tvAppsSize;
    @BindView(R.id.ot)
    TextView tvUninstallAppsClean;
    @BindView(R.id.ou)
    TextView tvVideoClean;
    @BindView(R.id.ov)
    TextView tvVideoSize;
    @BindView(R.id.ns)
    TextView tvAudioSize;
    @BindView(R.id.nr)
    TextView tvAudioClean;
    @BindView(R.id.oe)
    TextView tvPictureSize;
    @BindView(R.id.od)
    TextView tvPictureClean;

    @Override
    protected int getLayoutId() {
        return R.layout.a2;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own CleaningPresenter; onResume
        // casts the presenter to that type, so anything else returned here would fail there.
        return newPresenter();
    }

    protected CleaningPresenter newPresenter() {
        return new CleaningPresenter(this);
    }

    @Override
    protected void initView() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.ag), R.drawable.g1);
        // Registers this activity as the back listener, which is why onClick only checks for the
        // back image id.
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.refreshView();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ba) {
            finish();
        }
    }


    /**
     * Runs on every return to this screen, so the three size labels are re-read from AppSettings
     * each time, after refreshSizes has been requested.
     * The pictures' total size is saved under "imageFolders" (CleaningPresenter,
     * PictureManagerActivity), the key that the result screens read it from too.
     */
    @Override
    protected void onResume() {
        super.onResume();


        ((CleaningPresenter) presenter).refreshSizes();

        // Each label shows whatever string AppSettings holds for its key at this moment.
        tvVideoSize.setText(AppSettings.getInstance().getString("videoSize"));
        tvPictureSize.setText(AppSettings.getInstance().getString("imageFolders"));
        tvAudioSize.setText(AppSettings.getInstance().getString("audioSize"));

    }

    private void openAppManager() {
        openActivity(new Intent(this, AppManagerActivity.class));
    }

    private void openVideoManager() {
        openActivity(new Intent(this, FineVideoManagerActivity.class));
    }

    private void openAudioManager() {
        openActivity(new Intent(this, AudioManagerActivity.class));
    }

    private void openPictureManager() {
        openActivity(new Intent(this, PictureManagerActivity.class));
    }

    @Override
    public void showAppsInfo(String appCount, String appSize) {
        // The size label is made visible here, and the count label reads e.g. "12 apps are using "
        // with the size following in the next label.
        tvAppsSize.setVisibility(View.VISIBLE);
        tvAppsNumber.setText(appCount + " apps are using ");
        tvAppsSize.setText(appSize);

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick({R.id.ot, R.id.ou, R.id.nr, R.id.od})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ot:
                openAppManager();
                break;
            case R.id.ou:
                openVideoManager();
                break;
            case R.id.nr:
                openAudioManager();
                break;
            case R.id.od:
                openPictureManager();
                break;
        }
    }
}
