/*
 * Drives the home screen: a drawer menu, a two-page pager, and a set of buttons that each open a
 * feature screen through onViewClicked. initView builds the pager, attaches the drawer listener,
 * starts the presenter and begins loading an ad. onStart asks the presenter again for memory, scan
 * and app-list data each time the screen starts. The presenter answers through the BaseView
 * callbacks, which keep memoryRatio and appInfoListFlag in fields and in AppSettings and repost
 * the numbers on EventBus. The booster, cooler and battery buttons pass those fields as intent
 * extras, so they carry whatever the last callback delivered, or 0 and false before any callback.
 */
package com.talreto.jacob;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements DrawerLayout.DrawerListener, BaseView {

    @BindView(com.jacob.fine.cleaner.R.id.jc)
    FrameLayout mNavigationView;
    @BindView(com.jacob.fine.cleaner.R.id.d3)
    DrawerLayout mDrawerLayout;
    @BindView(com.jacob.fine.cleaner.R.id.fp)
    ImageView ivSwipe;
    @BindView(com.jacob.fine.cleaner.R.id.kf)
    RelativeLayout rlAboutUs;
    @BindView(com.jacob.fine.cleaner.R.id.fn)
    ImageView ivSmartClean;
    @BindView(com.jacob.fine.cleaner.R.id.oi)
    TextView ivRed;
    @BindView(com.jacob.fine.cleaner.R.id.h2)
    ViewPager mViewPager;
    @BindView(com.jacob.fine.cleaner.R.id.gg)
    LinearLayout llLeft;
    @BindView(com.jacob.fine.cleaner.R.id.gq)
    LinearLayout llRight;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Pages of the pager, filled in setupViewPager; the adapter hands out these same instances by
     * position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long lastBackPressedTime = 0;
    /**
     * Last value from onAppInfoListChanged, forwarded as the isAppInfoList extra when a feature
     * screen opens.
     */
    private boolean appInfoListFlag;
    /**
     * Last share from onMemoryUpdated, forwarded as the memoryRatio extra to the booster screen.
     */
    private int memoryRatio = 0;
    /**
     * Page last seen by onPageSelected, used to tell which way a page change went.
     */
    private int currentPageIndex = 0;

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return com.jacob.fine.cleaner.R.layout.af;
    }

    @Override
    protected void initView() {
        // The red badge stays hidden once openTrigger has stored isFirstClickTrigger, so it shows
        // only until the trigger screen is first opened.
        if (AppSettings.getInstance().getBoolean("isFirstClickTrigger", false)) {
            ivRed.setVisibility(View.INVISIBLE);
        }

        setupViewPager();
        mDrawerLayout.addDrawerListener(this);
        ((MainPresenter) presenter).start();

        // Starts loading the ad that handleMessage later fetches for the same placement.
        AdManager.getInstance().getAdLoader().load(AdPlacement.HOME_SLIDE_CARD_COMPLETED);
    }


    @Override
    protected void onStart() {
        super.onStart();
        ((MainPresenter) presenter).loadMemoryInfo();
        ((MainPresenter) presenter).loadScanInfo();
        ((MainPresenter) presenter).loadAppInfoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the message whose what equals R.id.hq is handled; if the ad for
        // HOME_SLIDE_CARD_COMPLETED has no view yet, nothing is posted and the message is dropped.
        if (msg.what == com.jacob.fine.cleaner.R.id.hq) {
            View adView = AdManager.getInstance().getAdLoader().getAdView(AdPlacement.HOME_SLIDE_CARD_COMPLETED);
            if (adView != null) {
                EventBus.getDefault().post(new ViewAttachedEvent(adView));
            }
        }
    }

    @OnClick({com.jacob.fine.cleaner.R.id.jb, com.jacob.fine.cleaner.R.id.j_, com.jacob.fine.cleaner.R.id.ja, com.jacob.fine.cleaner.R.id.ox, com.jacob.fine.cleaner.R.id.g3, com.jacob.fine.cleaner.R.id.gi, com.jacob.fine.cleaner.R.id.ga, com.jacob.fine.cleaner.R.id.gd, com.jacob.fine.cleaner.R.id.kk, com.jacob.fine.cleaner.R.id.ba, com.jacob.fine.cleaner.R.id.g2, com.jacob.fine.cleaner.R.id.ko, com.jacob.fine.cleaner.R.id.na, com.jacob.fine.cleaner.R.id.kf, com.jacob.fine.cleaner.R.id.fp, com.jacob.fine.cleaner.R.id.fn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.jacob.fine.cleaner.R.id.ba:
                //Drawer of navigation
                mDrawerLayout.openDrawer(mNavigationView);
                break;
            case com.jacob.fine.cleaner.R.id.g3:
                //Battery saver
                openBatterySaver();
                break;
            case com.jacob.fine.cleaner.R.id.gi:
                //Memory Booster
                openMemoryBooster();
                break;
            case com.jacob.fine.cleaner.R.id.ga:
                //CPU Cooler
                openCpuCooler();
                break;
            case com.jacob.fine.cleaner.R.id.gd:
                //Junk Files Clean
                openJunkClean();
                break;
            case com.jacob.fine.cleaner.R.id.g2:
                //advanced Clean
                openAdvancedClean();
                break;
            case com.jacob.fine.cleaner.R.id.ko:
                //Rate
                Rate.getInstance().show(this);
                break;
            case com.jacob.fine.cleaner.R.id.kk:
                // ACTION_SENDTO with a mailto URI matches only mail apps; when none is installed
                // startActivity throws, and the exception is reported instead of ending the
                // screen.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@feedback.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(com.jacob.fine.cleaner.R.string.d5));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                break;
            case com.jacob.fine.cleaner.R.id.j_:
                //Audio Manager
                openAudioManager();
                break;
            case com.jacob.fine.cleaner.R.id.ja:
                //Picture Manager
                openPictureManager();
                break;
            case com.jacob.fine.cleaner.R.id.jb:
                //Video Manager
                openVideoManager();
                break;
            case com.jacob.fine.cleaner.R.id.ox:
                //App Manager
                openAppManager();
                break;
            case com.jacob.fine.cleaner.R.id.na:
                //Trigger
                openTrigger();
                break;
            case com.jacob.fine.cleaner.R.id.kf:
                //About Us
                openAbout();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the scan screen unless batterySaverIntercal is set, in which case it goes straight to
     * the result screen; feature index 4 is recorded on the presenter only on the scan path.
     */
    private void openBatterySaver() {
        if (!(AppSettings.getInstance().getBoolean("batterySaverIntercal", false))) {
            ((MainPresenter) presenter).setFeatureIndex(4);
            Intent intent = new Intent(this, FineBBSaverActivity.class);
            intent.putExtra("isAppInfoList", appInfoListFlag);
            openActivity(intent);
        } else {
            openActivity(new Intent(this, FineBBSaverResultActivity.class));
        }
    }

    private void openAppManager() {
        openActivity(new Intent(this, AppManagerActivity.class));
    }

    private void openAbout() {
        openActivity(new Intent(this, AboutUsActivity.class));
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

    /**
     * Same pattern as openBatterySaver, keyed on cpuCoolerIntercal and recording feature index 3.
     */
    private void openCpuCooler() {
        if (!(AppSettings.getInstance().getBoolean("cpuCoolerIntercal", false))) {
            ((MainPresenter) presenter).setFeatureIndex(3);
            Intent intent = new Intent(this, FineCCCoolerActivity.class);
            intent.putExtra("isAppInfoList", appInfoListFlag);
            openActivity(intent);
        } else {
            openActivity(new Intent(this, FineCCCoolerResultActivity.class));
        }
    }

    /**
     * Same pattern keyed on memoryBoosterInterval with index 2, and it also passes memoryRatio,
     * for example 50 after a callback reporting 40 used of 80.
     */
    public void openMemoryBooster() {
        if (!(AppSettings.getInstance().getBoolean("memoryBoosterInterval", false))) {
            ((MainPresenter) presenter).setFeatureIndex(2);
            Intent intent = new Intent(this, FineMMBoostActivity.class);
            intent.putExtra("isAppInfoList", appInfoListFlag);
            intent.putExtra("memoryRatio", memoryRatio);
            openActivity(intent);
        } else {
            openActivity(new Intent(this, FineMMBoosterResultActivity.class));
        }
    }

    /**
     * Hides the badge at once and stores isFirstClickTrigger so initView keeps it hidden on later
     * launches.
     */
    private void openTrigger() {
        ivRed.setVisibility(View.INVISIBLE);
        AppSettings.getInstance().putBoolean("isFirstClickTrigger", true);
        openActivity(new Intent(this, TriggerActivity.class));
    }

    /**
     * Unlike the other features, both paths open JFilesCleanActivity: when junkFilesIntercal is
     * set the intent only gains junkFilesResult true, and only the other path records feature
     * index 5.
     */
    public void openJunkClean() {
        if (!(AppSettings.getInstance().getBoolean("junkFilesIntercal", false))) {
            ((MainPresenter) presenter).setFeatureIndex(5);
            openActivity(new Intent(this, JFilesCleanActivity.class));
        } else {
            Intent intent = new Intent(this, JFilesCleanActivity.class);
            intent.putExtra("junkFilesResult", true);
            openActivity(intent);
        }
    }

    private void openAdvancedClean() {
        openActivity(new Intent(this, AdvancedCleaningActivity.class));
    }


    @Override
    public void onMemoryUpdated(double used, double total) {
        // Integer share of used against total, truncated: 40 and 80 give 50, 2 and 3 give
        // 66. If total is 0, the double division yields infinity or NaN, and the int cast
        // turns these into Integer.MAX_VALUE or 0.
        memoryRatio = (int) (used / total * 100);
        // The stored copy stays available after this activity ends; the posted event carries the
        // raw used and total, not the ratio.
        AppSettings.getInstance().putInt("SPmemoryRatio",memoryRatio);
        EventBus.getDefault().post(new MemoryUpdateEvent(used,total));
    }

    @Override
    public void onScanProgress(double used, double total) {
        // Forwarded without being stored, unlike the memory figures.
        EventBus.getDefault().post(new ScanProgressEvent(used,total));
    }

    @Override
    public void onAppInfoListChanged(boolean isAppInfoListChanged) {
        // Kept in the field for the next feature launch and persisted under SPisAppInfoList.
        appInfoListFlag = isAppInfoListChanged;
        AppSettings.getInstance().putBoolean("SPisAppInfoList", appInfoListFlag);
    }

    @Override
    public void handleResult(int resultBackType, List scanResults) {
        super.handleResult(resultBackType,scanResults);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void openRatingDialog() {
        // Presenter-triggered counterpart of the R.id.ko click; both show the same Rate dialog.
        Rate.getInstance().show(this);
    }


    /**
     * Meant to run once, from initView: a second call would append the two fragments again and
     * attach another page listener.
     */
    private void setupViewPager() {
        fragments.add(new RoundViewFragment());
        fragments.add(new RoundAdFragment());
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page changes nothing. A higher index shows llRight and
                // hides llLeft, a lower one does the reverse; e.g. 0 to 1 shows llRight, then 1 to
                // 0 shows llLeft.
                if (position == currentPageIndex) {
                    return;
                }
                else if (position > currentPageIndex) {
                    llRight.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.GONE);
                    currentPageIndex = position;
                } else if (position < currentPageIndex) {
                    llLeft.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.GONE);
                    currentPageIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive while paging.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; otherwise leaving needs two presses within 2000 ms.
        // A press at 10,000 ms shows the toast; one at 11,500 ms (gap 1,500) leaves, while one at
        // 12,500 ms (gap 2,500) shows the toast again and restarts the window.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressedTime > 2000) {
                ToastUtil.show(getString(com.jacob.fine.cleaner.R.string.an));
                lastBackPressedTime = currentTime;
            } else super.onBackPressed();
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // Assumes the drawer layout's first child is the main content.
        View main = mDrawerLayout.getChildAt(0);
        // scale runs from 1 when closed to 0 when open: the drawer grows from 0.7 to 1 and its
        // alpha from 0.6 to 1, while the content shrinks from 1 to 0.8 and shifts right by drawer
        // width times slideOffset. At slideOffset 0.5 the drawer is at 0.85 scale and 0.8 alpha,
        // and the content at 0.9 scale, moved half the drawer width.
        float scale = 1 - slideOffset;
        float leftScale = 1 - 0.3f * scale;
        float rightScale = 0.8f + 0.2f * scale;
        drawerView.setScaleX(leftScale);
        drawerView.setScaleY(leftScale);
        drawerView.setAlpha(0.6f + 0.4f * (1 - scale));
        drawerView.setBackgroundColor(getResources().getColor(com.jacob.fine.cleaner.R.color.bh));
        main.setTranslationX(drawerView.getMeasuredWidth() * (1 - scale));
        main.invalidate();
        main.setScaleX(rightScale);
        main.setScaleY(rightScale);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
