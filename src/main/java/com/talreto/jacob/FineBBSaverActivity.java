/*
 * Runs a battery-saver scan screen in two stages: a battery gauge animation, then a checkable list
 * of scan results. updateBatteryPercent animates the gauge, and on its state update it picks a
 * message and starts batteryAnimation with this activity as listener. When that animation ends, a
 * delayed runnable swaps the battery panel for the list and asks the SaverPresenter to start
 * scanning. Results come back through showMemoryItems or showAppItems, matching the mode read in
 * initView. onStateChanged shows or hides the optimize button, and its click opens
 * FineBBSaverResultActivity and closes this screen.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.talreto.jacob.layout_pro.BatteryStateView;
import com.talreto.jacob.layout_pro.ProgressWheel;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class FineBBSaverActivity extends BaseActivity implements Animation.AnimationListener, CleanView {
    /**
     * Only one of appInfoList and memoryItems is created in initView, matching the mode. The
     * other stays null, so code for the other mode must not touch it.
     */
    private ArrayList<AppInfo> appInfoList;
    private ArrayList<JunkItem> memoryItems;
    private CacheListAdapter appAdapter;
    private AppListAdapter appListAdapter;
    @BindView(R.id.bd)
    BatteryStateView batteryStateScan;
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.nu)
    TextView tvBatteryMessage;
    @BindView(R.id.e3)
    FrameLayout flBatteryView;
    @BindView(R.id.nv)
    TextView tvBatteryRotia;
    @BindView(R.id.nt)
    TextView tvBattery;
    @BindView(R.id.g5)
    LinearLayout llBatteryTop;
    @BindView(R.id.h3)
    RecyclerView mRecycView;
    @BindView(R.id.mc)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.ob)
    TextView tvOptimize;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;
    /**
     * showAnimation and hideAnimation are loaded once and reused for every show or hide of the
     * optimize button. batteryAnimation is reloaded on each gauge state update.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    private Animation batteryAnimation;

    /**
     * The casts of presenter to SaverPresenter hold because this returns createPresenter, whose
     * declared type is SaverPresenter.
     */
    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected SaverPresenter createPresenter() {
        return new SaverPresenter(this);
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
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.a5);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        // The mode is read here and again in onViewClicked, and both reads must agree, since only
        // this mode's list and adapter exist. The adapter gets the same list object that the show
        // methods later clear and refill.
        if (((SaverPresenter) presenter).isAppInfoMode()) {
            memoryItems = new ArrayList<>();
            appListAdapter = new AppListAdapter(FineBBSaverActivity.this, memoryItems, getResources().getString(R.string.ao));
            mRecycView.setAdapter(appListAdapter);
        } else {
            appInfoList = new ArrayList<>();
            appAdapter = new CacheListAdapter(FineBBSaverActivity.this, appInfoList, getResources().getString(R.string.ao));
            mRecycView.setAdapter(appAdapter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // batteryStateScan is null once the view binding's unbind has run, so the reset is skipped
        // then.
        if (batteryStateScan != null)
            batteryStateScan.reset();
    }

    @Override
    public void updateBatteryPercent(final int percent) {
        // The message text and batteryAnimation are set inside the gauge's state callback, not
        // during this call. percent is final so the anonymous listener can read it.
        batteryStateScan.setPercent(percent, false, new BatteryAnimationListener() {
            @Override
            public void onStateUpdate(BatteryState state) {
                super.onStateUpdate(state);
                // A percent of 20 or lower selects string eg, and 21 or higher selects eh, for
                // both message views; for example, 21 takes the else branch.
                if (percent < 21) {
                    tvBatteryMessage.setText(getResources().getString(R.string.eg));
                    tvBattery.setText(getResources().getString(R.string.eg));
                } else {
                    tvBatteryMessage.setText(getResources().getString(R.string.eh));
                    tvBattery.setText(getResources().getString(R.string.eh));
                }
                batteryAnimation = AnimationUtils.loadAnimation(FineBBSaverActivity.this, R.anim.a5);
                batteryAnimation.setAnimationListener(FineBBSaverActivity.this);
                tvBatteryMessage.startAnimation(batteryAnimation);
            }
        });
        // Set at once, before the gauge callback runs; percent + "" turns the int into text, so 45
        // shows as 45.
        tvBatteryRotia.setText(percent + "");
    }

    //Let the list items appear one by one.
    private void runLayoutAnimation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public void showMemoryItems(List<JunkItem> list) {
        // Hiding the progress wheel undoes the VISIBLE set in onAnimationEnd once results arrive.
        pbJunk.setVisibility(View.GONE);
        // Clear and refill the same list the adapter holds, every row checked. An empty list still
        // shows the optimize button.
        memoryItems.clear();
        memoryItems.addAll(list);
        appListAdapter.setAllChecked(true);
        runLayoutAnimation();
        tvOptimize.setVisibility(View.VISIBLE);
        tvOptimize.startAnimation(showAnimation);
    }


    @Override
    public void showAppItems(ArrayList<AppInfo> list) {
        // Used when isAppInfoMode was false in initView. It takes the same steps as
        // showMemoryItems, but with appInfoList and appAdapter.
        pbJunk.setVisibility(View.GONE);
        appInfoList.clear();
        appInfoList.addAll(list);
        appAdapter.setAllChecked(true);
        runLayoutAnimation();
        tvOptimize.setVisibility(View.VISIBLE);
        tvOptimize.startAnimation(showAnimation);
    }

    @Override
    public void onStateChanged(CoolerState m) {
        // Show the button when a row or the whole list is checked and it is hidden. Hide it when
        // nothing is checked and it is visible. The visibility checks keep the animation from
        // replaying when the button is already in that state.
        if ((m.hasCheckedItems() && tvOptimize.getVisibility() == View.GONE) || (m.hasCheckedGroups() && tvOptimize.getVisibility() == View.GONE)) {
            tvOptimize.setVisibility(View.VISIBLE);
            tvOptimize.startAnimation(showAnimation);
        } else if (!m.hasCheckedItems() && !m.hasCheckedGroups() && tvOptimize.getVisibility() == View.VISIBLE) {
            tvOptimize.startAnimation(hideAnimation);
            tvOptimize.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The runnable is posted with a delay of 600. By then the bindings may be cleared, which
        // the null check on tvBatteryMessage detects.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tvBatteryMessage == null)
                    return;
                // The comparison is by reference, so an earlier batteryAnimation, replaced by a
                // later state update, no longer starts the scan.
                if (animation == batteryAnimation) {
                    // The progress wheel stays visible until showMemoryItems or showAppItems hides
                    // it.
                    pbJunk.setVisibility(View.VISIBLE);
                    tvBatteryMessage.setVisibility(View.GONE);
                    flBatteryView.setVisibility(View.GONE);
                    llBatteryTop.setVisibility(View.VISIBLE);
                    stickyHeaderLayout.setVisibility(View.VISIBLE);
                    ((SaverPresenter) presenter).startScanning();
                }
            }
        }, 600);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    @OnClick(R.id.ob)
    public void onViewClicked() {
        if (tvOptimize.getVisibility() == View.GONE)
            return;
        Intent intent = new Intent(FineBBSaverActivity.this, FineBBSaverResultActivity.class);
        // selectMemorySize is added only in the mode that uses appListAdapter, but isAppInfoList
        // is always passed.
        if (((SaverPresenter) presenter).isAppInfoMode()) {
            intent.putExtra("selectMemorySize", appListAdapter.getSelectedSize());
        }
        intent.putExtra("isAppInfoList", ((SaverPresenter) presenter).isAppInfoMode());
        openActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
