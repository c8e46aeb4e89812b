/*
 * Shows the outcome of a boost. A Lottie animation plays first while the back image is disabled
 * and the result panels are hidden. When it ends, the panels animate in, the smart-clean card
 * appears, and an interstitial is shown if one has been stored. initView starts the animation,
 * asks the presenter to load data, which arrives through showReleasedSize or showReleasedText, and
 * requests two ad placements. handleMessage then either adds the native ad view or stores the
 * interstitial. onResume re-reads the media sizes from AppSettings. The buttons open the media
 * managers, take one of two battery saver paths, or hide the smart-clean card.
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

public class FineMMBoosterResultActivity extends BaseActivity implements Animator.AnimatorListener, View.OnClickListener, BoosterResultView {
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.oj)
    TextView tvReleased;
    @BindView(R.id.gj)
    LinearLayout llMemoryBoosterTop;
    @BindView(R.id.gp)
    LinearLayout llResultFiles;
    @BindView(R.id.go)
    LinearLayout llReleased;
    @BindView(R.id.fb)
    ImageView ivBoosterTop;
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
    /**
     * Set only when handleMessage receives hx. It stays null until then, so onAnimationEnd shows
     * an interstitial only if that message came first.
     */
    private InterstitialAdHolder interstitialAd;

    @Override
    protected int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    protected BoosterResultPresenter createPresenter() {
        return new BoosterResultPresenter(this);
    }

    @Override
    protected void initView() {

        tilteBar.setmTitleDrawer(getResources().getString(R.string.dj), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.refreshView();
        // Reads the animation JSON and its images from the mm folder of the app assets. The
        // listener is added before playAnimation so the start callback is received.
        lottieAnimationView.setAnimation("mm/data.json");
        lottieAnimationView.setImageAssetsFolder("mm/images/");
        lottieAnimationView.addAnimatorListener(this);
        lottieAnimationView.playAnimation();
        ((BoosterResultPresenter) presenter).loadData();
        // Both placements are requested here, and their results are picked up later in
        // handleMessage.
        AdManager.getInstance().getAdLoader().load(AdPlacement.HOME_BOOST_INTERSTITIAL);
        AdManager.getInstance().getAdLoader().load(AdPlacement.HOME_BOOST_COMPLETED);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so values written to AppSettings while another screen was on
        // top appear when the user returns.
        tvVideoSize.setText(AppSettings.getInstance().getString("videoSize"));
        tvPictureSize.setText(AppSettings.getInstance().getString("imageFolders"));
        tvAudioSize.setText(AppSettings.getInstance().getString("audioSize"));
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The back image stays unclickable until onAnimationEnd turns it on again.
        tilteBar.setmBackImageClickable(false);
        llMemoryBoosterTop.setVisibility(View.GONE);
        llResultFiles.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Views may already be unbound when the animation ends after the activity is gone
        if (llMemoryBoosterTop != null) {
            tilteBar.setmBackImageClickable(true);
            lottieAnimationView.setVisibility(View.GONE);
            llMemoryBoosterTop.setVisibility(View.VISIBLE);
            llMemoryBoosterTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));
            llResultFiles.setVisibility(View.VISIBLE);
            llResultFiles.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a7));
            llSmartClean.setVisibility(View.VISIBLE);
            if (interstitialAd != null) {
                interstitialAd.show();
            }
            onResultShown();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


    @Override
    public void handleMessage(Message message) {
        // hq adds the native ad view of the completed placement to the container when one is
        // available. hx fetches and stores the interstitial for display at the end of the
        // animation.
        if (message.what == R.id.hq) {
            View nativeAd = AdManager.getInstance().getAdLoader().getAdView(AdPlacement.HOME_BOOST_COMPLETED);
            if (nativeAd != null) {
                advertContainer.addView(nativeAd);
            }

        } else if ((message.what == R.id.hx)) {
            interstitialAd = AdManager.getInstance().getAdLoader().getInterstitialAd(AdPlacement.HOME_BOOST_INTERSTITIAL);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops a running animation before the screen closes and the exit ad is shown.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        finish();
        showExitAd();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ba) {
            finish();
        }
    }


    @Override
    public void showReleasedSize(double contentValue) {
        // Values close to zero count as nothing released
        if (contentValue < 1.E-6&&contentValue>-1.E-6) {
            // For example, 0.0000005 falls inside the tolerance and hides the row.
            llReleased.setVisibility(View.GONE);

        } else {
            // Any other value is shown as a raw double with "MB" appended. For example, 12.5
            // becomes "12.5MB" and 3.0 becomes "3.0MB".
            llReleased.setVisibility(View.VISIBLE);
            tvReleased.setText(contentValue + "MB");
        }

    }

    @Override
    public void showReleasedText(String released) {
        // Unlike showReleasedSize, this always shows the row, whatever the text.
        llReleased.setVisibility(View.VISIBLE);
        tvReleased.setText(released);
    }

    @OnClick({R.id.ou, R.id.nr, R.id.od, R.id.oo, R.id.nt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nt:
                openBatterySaver();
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

                // The card is set to GONE only in onAnimationEnd, so it stays visible while the
                // hide animation runs.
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

    private void openBatterySaver() {
        // When the flag is unset (it defaults to false), the presenter gets feature index 4 and
        // the saver screen opens with the SPisAppInfoList value as isAppInfoList. When it is set,
        // the saver result screen opens directly. This screen finishes in both cases.
        boolean isIntercal = AppSettings.getInstance().getBoolean("batterySaverIntercal", false);
        if (!isIntercal) {
            ((BoosterResultPresenter) presenter).setFeatureIndex(4);
            Intent batterySaverIntent = new Intent(this, FineBBSaverActivity.class);
            batterySaverIntent.putExtra("isAppInfoList", AppSettings.getInstance().getBoolean("SPisAppInfoList", false));
            openActivity(batterySaverIntent);
            finish();
        } else {
            openActivity(new Intent(this, FineBBSaverResultActivity.class));
            finish();
        }

    }

    /**
     * The three media managers open without finish, so going back returns here and onResume
     * refreshes the sizes.
     */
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
    public Activity getActivity() {
        return this;
    }


}
