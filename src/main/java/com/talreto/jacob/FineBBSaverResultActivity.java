/*
 * Shows the battery-saver results after a Lottie animation, then offers links to other screens.
 * initView requests two ad placements, asks the ResultPresenter to load data and plays the
 * animation, with the back image disabled meanwhile. When it ends, the result panels animate in
 * and the stored interstitial is shown if one arrived. onResultShown then runs. handleMessage
 * fills the ad slots, onResume refreshes the size labels from AppSettings, and onViewClicked
 * routes clicks to other screens or hides the smart-clean panel.
 */
package com.talreto.jacob;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

public class FineBBSaverResultActivity extends BaseActivity implements Animator.AnimatorListener, MessageCallback {

    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.gp)
    LinearLayout llResultFiles;
    @BindView(R.id.g4)
    LinearLayout llBatterySaverTop;
    @BindView(R.id.fc)
    ImageView ivCooler;
    @BindView(android.support.design.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ov)
    TextView tvVideoSize;
    @BindView(R.id.ns)
    TextView tvAudioSize;
    @BindView(R.id.oe)
    TextView tvPictureSize;
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.at)
    LinearLayout advertContainer;
    @BindView(R.id.gu)
    LinearLayout llSmartClean;
    /**
     * Null until a message with what R.id.hx arrives. onAnimationEnd shows it only if that
     * happened before the animation finished, and no later message shows it.
     */
    private InterstitialAdHolder interstitialAd;

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected ResultPresenter createPresenter() {
        return new ResultPresenter(this);
    }

    @Override
    protected void initView() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.ap), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tilteBar.refreshView();
        AdManager.getInstance().getAdLoader().load(AdPlacement.HOME_POWER_INTERSTITIAL);
        AdManager.getInstance().getAdLoader().load(AdPlacement.HOME_POWER_COMPLETED);
        ((ResultPresenter) presenter).loadData();
        lottieAnimationView.setAnimation("bt/data.json");
        lottieAnimationView.setImageAssetsFolder("bt/images/");
        lottieAnimationView.addAnimatorListener(this);
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showExitAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so values stored while another screen was open appear on return.
        // The picture label reads the imageFolders key.
        tvVideoSize.setText(AppSettings.getInstance().getString("videoSize"));
        tvPictureSize.setText(AppSettings.getInstance().getString("imageFolders"));
        tvAudioSize.setText(AppSettings.getInstance().getString("audioSize"));
    }

    @Override
    public void handleMessage(Message msg) {
        // R.id.hq adds the completed-placement ad view to advertContainer when the loader returns
        // one. R.id.hx only stores the interstitial for later display, and any other what value is
        // ignored.
        if (msg.what == R.id.hq) {
            View viewCompleted = AdManager.getInstance().getAdLoader().getAdView(AdPlacement.HOME_POWER_COMPLETED);
            if (viewCompleted != null)
                advertContainer.addView(viewCompleted);
        } else if (msg.what == R.id.hx) {
            interstitialAd = AdManager.getInstance().getAdLoader().getInterstitialAd(AdPlacement.HOME_POWER_INTERSTITIAL);

        }
    }

    @OnClick({R.id.ny, R.id.ou, R.id.nr, R.id.od, R.id.oo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ny:
                openCoolerScreen();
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
            case R.id.oo:
                // R.id.oo does not open a screen. It plays animation a6 on the smart-clean panel
                // and sets it GONE only in onAnimationEnd, so the panel stays laid out until the
                // animation finishes.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.a6);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llSmartClean.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                llSmartClean.startAnimation(animation);

                break;


        }
    }

    /**
     * Both branches finish this screen, unlike the video, audio and picture openers, which never
     * call finish. The isAppInfoList extra comes from the stored SPisAppInfoList flag, which
     * defaults to false.
     */
    private void openCoolerScreen() {
        // Without the stored cooler flag a new cooler scan starts, otherwise its result screen opens.
        if (!AppSettings.getInstance().getBoolean("cpuCoolerIntercal", false)) {
            ((ResultPresenter) presenter).setFeatureIndex(3);
            Intent intent = new Intent(FineBBSaverResultActivity.this, FineCCCoolerActivity.class);
            intent.putExtra("isAppInfoList", AppSettings.getInstance().getBoolean("SPisAppInfoList", false));
            openActivity(intent);
            finish();
        } else {
            openActivity(new Intent(FineBBSaverResultActivity.this, FineCCCoolerResultActivity.class));
            finish();
        }
    }

    private void openVideoManager() {
        openActivity(new Intent(FineBBSaverResultActivity.this, FineVideoManagerActivity.class));
    }

    private void openAudioManager() {
        openActivity(new Intent(FineBBSaverResultActivity.this, AudioManagerActivity.class));
    }

    private void openPictureManager() {
        openActivity(new Intent(FineBBSaverResultActivity.this, PictureManagerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Disabled for the whole animation and turned back on in onAnimationEnd.
        tilteBar.setmBackImageClickable(false);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // llBatterySaverTop is null after unbind, so an end callback arriving then does nothing.
        if (llBatterySaverTop != null) {
            tilteBar.setmBackImageClickable(true);
            lottieAnimationView.setVisibility(View.GONE);
            llBatterySaverTop.setVisibility(View.VISIBLE);
            llResultFiles.setVisibility(View.VISIBLE);
            // Panels are made visible before their entry animations start, the top with a5 and the
            // files with a7. llSmartClean appears without an animation.
            llBatterySaverTop.startAnimation(AnimationUtils.loadAnimation(this,R.anim.a5));
            llResultFiles.startAnimation(AnimationUtils.loadAnimation(this,R.anim.a7));
            llSmartClean.setVisibility(View.VISIBLE);
            if (interstitialAd != null)
                interstitialAd.show();
            onResultShown();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
