/*
 * Shows the result screen after a run. A Lottie animation plays while back is disabled and the
 * result panels are hidden. When it ends, the panels and a smart-clean panel appear, along with an
 * interstitial ad if one is ready. initView requests two ad placements, and handleMessage receives
 * their readiness: it adds a banner view to advertContainer or stores the interstitial for the
 * animation end. Media sizes are read from AppSettings on each resume. Taps open video, audio or
 * picture manager screens, or fade out the smart-clean panel.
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

public class FineCCCoolerResultActivity extends BaseActivity implements Animator.AnimatorListener, View.OnClickListener, ResultView {
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.gb)
    LinearLayout llCpuCoolerTop;
    @BindView(R.id.gp)
    LinearLayout llResultFiles;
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
    @BindView(R.id.at)
    LinearLayout advertContainer;
    @BindView(R.id.gu)
    LinearLayout llSmartClean;
    // 插页广告
    private InterstitialAdHolder interstitialAd;


    @Override
    protected BasePresenter createPresenter() {
        return newResultPresenter();
    }

    protected ResultPresenter newResultPresenter() {
        return new ResultPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    protected void initView() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.cg), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.refreshView();

//        介面出来时先去更新广告资源
        AdManager.getInstance().getAdLoader().load(AdPlacement.HOME_CPU_INTERSTITIAL);
        AdManager.getInstance().getAdLoader().load(AdPlacement.HOME_CPU_COMPLETED);

        //设置动画
        lottieAnimationView.setAnimation("cl/data.json");
        lottieAnimationView.setImageAssetsFolder("cl/images/");
        lottieAnimationView.addAnimatorListener(FineCCCoolerResultActivity.this);
        lottieAnimationView.playAnimation();

        ((ResultPresenter) presenter).loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sizes are read on every resume, not once, so values saved to AppSettings while this
        // screen was paused appear when it returns.
        tvVideoSize.setText(AppSettings.getInstance()
                .getString("videoSize"));
        tvPictureSize.setText(AppSettings.getInstance()
                .getString("imageFolders"));

        tvAudioSize.setText(AppSettings.getInstance()
                .getString("audioSize"));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The null check skips the reveal once unbind has cleared the views.
        if (llCpuCoolerTop != null) {

            //完成
            tilteBar.setmBackImageClickable(true);
            // Back is re-enabled and the panels shown here, undoing what onAnimationStart hid.
            llCpuCoolerTop.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
            llCpuCoolerTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));

            llResultFiles.setVisibility(View.VISIBLE);
            llResultFiles.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a7));

            // The smart-clean panel is revealed too; its close button hides it.
            llSmartClean.setVisibility(View.VISIBLE);

            //插页广告
            if (interstitialAd != null) interstitialAd.show();

            onResultShown();

        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

        // Disabling back and hiding both panels at the start keeps them out of view until
        // onAnimationEnd reveals them.
        tilteBar.setmBackImageClickable(false);
        llCpuCoolerTop.setVisibility(View.GONE);
        llResultFiles.setVisibility(View.GONE);

    }


    @Override
    public void handleMessage(Message msg) {
        // Two message ids are handled. One adds the completion banner, if the loader returns a
        // view; the other fetches the interstitial for later. Any other message is ignored.
        if (msg.what == R.id.hq) {

            View view = AdManager.getInstance().getAdLoader().getAdView(AdPlacement.HOME_CPU_COMPLETED);
            if (view != null) {
                advertContainer.addView(view);
            }
        } else if (msg.what == R.id.hx) {

            interstitialAd = AdManager.getInstance().getAdLoader().getInterstitialAd(AdPlacement.HOME_CPU_INTERSTITIAL);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the title-bar back image, the system back also calls showExitAd after finishing.
        super.onBackPressed();
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        finish();
        showExitAd();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ba) {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @OnClick({R.id.ou, R.id.od, R.id.nr, R.id.oo})
    public void onViewClicked(View view) {
        // R.id.oo is the smart-clean close button. The other three ids open manager screens
        // without finishing this one, so back returns here and onResume refreshes the sizes.
        switch (view.getId()) {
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
                // Visibility is set to GONE only when the fade ends, so the panel stays on screen
                // while it animates out.
                Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llSmartClean.setVisibility(View.GONE);
                    }
                });
                llSmartClean.startAnimation(hideAnimation);
                break;

        }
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


}
