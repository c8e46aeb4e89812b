/*
 * Drives a scan screen in stages. A Lottie animation plays first. When it ends, the presenter is
 * asked to load data, and the list area and temperature panel are revealed. The presenter reports
 * back through the CoolerView callbacks, filling either an app list or a cache list depending on
 * isAppInfoList. It also reports check-state changes, which show or hide the coolerDown button.
 * Tapping that button opens FineCCCoolerResultActivity with the selection and closes this screen.
 */
package com.talreto.jacob;

import android.animation.Animator;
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

import com.airbnb.lottie.LottieAnimationView;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.talreto.jacob.layout_pro.ProgressWheel;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class FineCCCoolerActivity extends BaseActivity implements Animator.AnimatorListener, View.OnClickListener, CoolerView{
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.o0)
    TextView tvCoolerRotia;
    @BindView(R.id.h3)
    RecyclerView mRecycView;
    @BindView(R.id.ce)
    TextView coolerDown;
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.cg)
    TextView cpucoolScanNotification;
    @BindView(R.id.g_)
    LinearLayout llCoolerTop;
    @BindView(R.id.mc)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;
    private AppListAdapter appListAdapter;

    /**
     * Backing list shared with appListAdapter, and filled in place so the adapter sees the new
     * rows. initView creates only this list or cacheItems, matching isAppInfoList.
     */
    private List<JunkItem> appInfos;
    private CacheListAdapter cacheListAdapter;
    private Animation showAnimation;
    private Animation hideAnimation;
    private ArrayList<AppInfo> cacheItems;

    @Override
    protected BasePresenter createPresenter() {
        return newCoolerPresenter();
    }
    protected CoolerPresenter newCoolerPresenter(){
        return new CoolerPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    protected void initView() {

        tilteBar.setmTitleDrawer(getResources().getString(R.string.cg), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.refreshView();
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.a5);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);
        //设置动画
        lottieAnimationView.setAnimation("cs/data.json");
        lottieAnimationView.setImageAssetsFolder("cs/images/");
        lottieAnimationView.addAnimatorListener(FineCCCoolerActivity.this);
        lottieAnimationView.playAnimation();

        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter picks the mode here, and the same flag is read again on click. The adapter
        // built here must therefore match the load callback the presenter later invokes.
        if (((CoolerPresenter) presenter).isAppInfoList()) {
            appInfos = new ArrayList<>();
            appListAdapter = new AppListAdapter(this, appInfos, getResources()
                    .getString(R.string.ci));
            mRecycView.setAdapter(appListAdapter);
        } else {
            cacheItems = new ArrayList<>();
            cacheListAdapter = new CacheListAdapter(FineCCCoolerActivity.this, cacheItems, getResources().getString(R.string.ci));
            mRecycView.setAdapter(cacheListAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image, registered as listener in initView, is handled; the
        // animation is stopped before the screen finishes.
        if (v.getId() == R.id.ba) {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }


    @Override
    public void onAppInfosLoaded(List<JunkItem> appInfos) {
        pbJunk.setVisibility(View.GONE);
        // Clearing and refilling the same list object keeps the adapter's reference valid instead
        // of swapping in the caller's list.
        this.appInfos.clear();
        this.appInfos.addAll(appInfos);
        // Every loaded row starts selected, which is why the proceed button is shown right away
        // below.
        appListAdapter.setAllChecked(true);
        playListAnimation();
        coolerDown.setVisibility(View.VISIBLE);
        coolerDown.startAnimation(showAnimation);

    }


    @Override
    public void onCacheItemsLoaded(ArrayList<AppInfo> cacheItems) {
        pbJunk.setVisibility(View.GONE);
        this.cacheItems.clear();
        this.cacheItems.addAll(cacheItems);
        cacheListAdapter.setAllChecked(true);
        playListAnimation();
        coolerDown.setVisibility(View.VISIBLE);
        coolerDown.startAnimation(showAnimation);

    }

    private void playListAnimation() {
        // The layout animation is reloaded and scheduled after each load, so the freshly filled
        // rows animate in.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public void onCoolerStateChanged(CoolerState state) {
        // Shows the button when anything is checked and it is hidden. For example, checking one
        // item while the button is GONE makes it appear with the show animation. The visibility
        // checks keep the animation from replaying on every state change.
        if ((state.hasCheckedItems() && coolerDown.getVisibility() == View.GONE) || (state.hasCheckedGroups() && coolerDown.getVisibility() == View.GONE)) {
            coolerDown.setVisibility(View.VISIBLE);
            coolerDown.startAnimation(showAnimation);
        } else if (!state.hasCheckedItems() && !state.hasCheckedGroups() && coolerDown.getVisibility() == View.VISIBLE) {
            coolerDown.startAnimation(hideAnimation);
            coolerDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTemperatureChanged(double temperature) {
        // Concatenation uses Double.toString, so 40.0 is shown as "40.0", with no rounding or
        // unit.
        tvCoolerRotia.setText(temperature + "");
    }

    @OnClick(R.id.ce)
    public void onViewClicked() {
        // Ignores taps while the button is hidden, which is whenever nothing is checked.
        if (coolerDown.getVisibility() == View.GONE) {
            return;
        }
        Intent intent = new Intent(this, FineCCCoolerResultActivity.class);

        // The selected size is sent only in app-list mode. The result screen always gets
        // isAppInfoList, so it knows which extras apply.
        if (((CoolerPresenter) presenter).isAppInfoList()) {
            intent.putExtra("selectMemorySize", appListAdapter.getSelectedSize());
        }

        intent.putExtra("isAppInfoList", ((CoolerPresenter) presenter).isAppInfoList());
        openActivity(intent);
        // Finishing here drops the scan screen, so going back from the result screen does not
        // return to it.
        finish();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The null check skips the reveal if the callback arrives after unbind has cleared the
        // bound views.
        if (cpucoolScanNotification != null) {
            pbJunk.setVisibility(View.VISIBLE);
            ((CoolerPresenter) presenter).loadData();
            cpucoolScanNotification.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
            llCoolerTop.setVisibility(View.VISIBLE);
            llCoolerTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));
            stickyHeaderLayout.setVisibility(View.VISIBLE);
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

    }


    @Override
    public Activity getActivity() {
        return this;
    }

}
