/*
 * Shows a list of either per-app cached junk or installed apps, depending on the presenter's
 * isAppInfoList flag, and leads on to a result screen or a cooler screen. initView sets up the
 * title bar, loads the booster show and hide animations, attaches the adapter that matches the
 * flag and then calls loadData. The view callbacks showJunkResult or showInstallAppResult refill
 * the adapter's list and hide the progress wheel. startMemoryAnimation animates the ratio text,
 * and its end swaps in the size layout. updateBoosterVisibility shows or hides the booster button
 * from the selection state it is given, and tapping that button passes the selected size on and
 * closes this screen.
 */
package com.talreto.jacob;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talreto.jacob.layout_pro.ProgressWheel;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class FineMMBoostActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener, BoostView {
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.h3)
    RecyclerView mRecycView;
    @BindView(R.id.o8)
    TextView tvMemoryRotia;
    @BindView(R.id.o9)
    TextView tvMemorySize;
    @BindView(R.id.ol)
    TextView tvSelectMemorySize;
    @BindView(R.id.gl)
    LinearLayout llMemorySizeLayout;
    @BindView(R.id.gk)
    LinearLayout llMemoryRotiaLayout;
    @BindView(R.id.bj)
    TextView tvBooster;
    @BindView(R.id.ny)
    TextView tvCoolDown;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;
    /**
     * initView creates only one list and adapter pair, chosen by isAppInfoList, and the other pair
     * stays null. showJunkResult needs cacheItems and appCacheAdapter, and showInstallAppResult
     * needs installAppItems and installAppAdapter.
     */
    private ArrayList<AppInfo> installAppItems;
    private List<JunkItem> cacheItems;
    private AppCacheAdapter appCacheAdapter;
    private InstallAppAdapter installAppAdapter;
    /**
     * The booster animations are loaded once in initView. memoryRotiaAnimation is reloaded on each
     * startMemoryAnimation call, and onAnimationEnd compares against that instance by identity.
     */
    private Animation boosterShowAnimation, boosterHideAnimation, memoryRotiaAnimation, memorySizeAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    protected BoostPresenter createPresenter() {
        return new BoostPresenter(this);
    }

    @Override
    protected void initView() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.dj), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.refreshView();
        boosterShowAnimation = AnimationUtils.loadAnimation(this, R.anim.a5);
        boosterHideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);
        mRecycView.setLayoutManager(new LinearLayoutManager(this));

        // Either the cached junk of apps or the installed apps are listed
        if (((BoostPresenter) presenter).isAppInfoList()) {
            // The adapter keeps this list instance, so later results are copied into it instead of
            // replacing the field.
            cacheItems = new ArrayList<JunkItem>();
            appCacheAdapter = new AppCacheAdapter(this, cacheItems);
            mRecycView.setAdapter(appCacheAdapter);

        } else {
            installAppItems = new ArrayList<AppInfo>();
            installAppAdapter = new InstallAppAdapter(this, installAppItems);
            mRecycView.setAdapter(installAppAdapter);
        }
        ((BoostPresenter) presenter).loadData();
    }

    @Override
    public void onClick(View view) {
        // Clicks reach this method through the title bar's back listener registered in initView.
        // Only the view with id ba closes the screen.
        if (view.getId() == R.id.ba) {
            finish();
        }
    }


    /**
     * Loads the layout animation again on each call and schedules it, so the rows animate on the
     * next layout pass after a refill.
     */
    private void runLayoutAnimation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.a1);

        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public void showJunkResult(List<JunkItem> junkItems, double cachesSize) {
        pbJunk.setVisibility(View.GONE);

        // Clears and refills the list the adapter already holds. Assigning a new list here would
        // leave the adapter showing the old one.
        cacheItems.clear();
        cacheItems.addAll(junkItems);
        appCacheAdapter.setAllChecked(true);
        runLayoutAnimation();
        // Concatenating with an empty string uses Double.toString. For example, 12.5 shows as
        // "12.5" and 3.0 shows as "3.0", with no unit.
        tvMemorySize.setText(cachesSize + "");
    }

    @Override
    public void showMemoryRotiaText(String rotia) {
        tvMemoryRotia.setText(rotia);
    }

    @Override
    public void startMemoryAnimation() {
        // Registers this activity as the listener, so onAnimationEnd can detect when the ratio
        // animation finishes.
        memoryRotiaAnimation = AnimationUtils.loadAnimation(this, R.anim.ag);
        memoryRotiaAnimation.setAnimationListener(this);
        tvMemoryRotia.startAnimation(memoryRotiaAnimation);
    }

    @Override
    public void showSelectMemorySize(String memorySize) {
        tvSelectMemorySize.setText(memorySize);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void updateBoosterVisibility(BoosterState boosterState) {
        // Returns early when called before initView has loaded the animations.
        if (boosterShowAnimation == null) {
            return;
        }

        // Show the booster button when a selection exists, hide it when nothing is selected
        if (!boosterState.isCacheSelected() || tvBooster.getVisibility() != View.GONE) {
            // Reaching this line means the cache is not selected or the button is not GONE. The
            // show branch below runs only when an app is selected and the button is GONE. For
            // example, cache false, app true and GONE shows the button with boosterShowAnimation.
            // Cache true with the button already VISIBLE changes nothing, so the show animation is
            // not replayed.
            if (!boosterState.isAppSelected() || tvBooster.getVisibility() != View.GONE) {


                // Hiding needs both flags false and the button VISIBLE. A button that is INVISIBLE
                // is left as it is.
                if (!boosterState.isCacheSelected() && !boosterState.isAppSelected()) {
                    if (tvBooster.getVisibility() == View.VISIBLE) {
                        tvBooster.startAnimation(boosterHideAnimation);
                        tvBooster.setVisibility(View.GONE);
                    }
                }

            } else {
                tvBooster.setVisibility(View.VISIBLE);
                tvBooster.startAnimation(boosterShowAnimation);
            }
        } else {
            tvBooster.setVisibility(View.VISIBLE);
            tvBooster.startAnimation(boosterShowAnimation);
        }
    }

    @Override
    public void showInstallAppResult(ArrayList<AppInfo> appInfos, double firstCachesSize) {
        pbJunk.setVisibility(View.GONE);
        installAppItems.clear();
        installAppItems.addAll(appInfos);
        installAppAdapter.setAllChecked(true);
        runLayoutAnimation();
        tvMemorySize.setText(firstCachesSize + "");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Swaps the ratio layout for the size layout once the ratio animation ends.
        // memorySizeAnimation has no listener, so its end does not come back here.
        if (animation == memoryRotiaAnimation) {
            llMemoryRotiaLayout.setVisibility(View.GONE);
            llMemorySizeLayout.setVisibility(View.VISIBLE);
            memorySizeAnimation = AnimationUtils.loadAnimation(this, R.anim.ah);
            llMemorySizeLayout.startAnimation(memorySizeAnimation);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @OnClick({R.id.bj, R.id.ny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bj:
                openBoosterResult();
                break;
            case R.id.ny:
                openCoolDown();
                break;
        }
    }

    private void openBoosterResult() {
        // Ignores the click while the button is GONE, whether updateBoosterVisibility hid it or
        // never showed it.
        if (tvBooster.getVisibility() == View.GONE) {
            return;
        }


        Intent intent = new Intent(this, FineMMBoosterResultActivity.class);
        // The size travels under a different key in each mode. In cache mode it comes from the
        // adapter's selection. In installed-app mode it is the text currently shown in
        // tvSelectMemorySize. The flag is added in both modes.
        if (((BoostPresenter) presenter).isAppInfoList()) {
            intent.putExtra("selectMemorySize", appCacheAdapter.getSelectedSize());

        } else {
            intent.putExtra("selectInstallMemorySize", tvSelectMemorySize.getText().toString());
        }
        intent.putExtra("isAppInfoList", ((BoostPresenter) presenter).isAppInfoList());

        openActivity(intent);
        // Finishing after the start removes this screen from the back stack.
        finish();

    }

    private void openCoolDown() {
        openActivity(new Intent(this, FineCCCoolerActivity.class));
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
