/*
 * Shows a charging lock screen over a wallpaper-based background. It has a clock, date, battery
 * and charging percentages, a charging ad slot and a slide layout that closes the screen. After
 * onCreate binds the views, doOnResume starts the unlock hint and the self-repeating R.id.ic
 * message, which refreshes the readouts every five seconds until doOnPause removes it. Other
 * message ids either finish the screen or put the charging placement's ad view into its frame. On
 * destroy it starts DismissKeyguardActivity when the keyguard is secure or its state can't be
 * read, and the overflow menu's exit dialog can switch the charging screen setting off.
 */
package com.talreto.jacob;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talreto.jacob.layout_pro.CircleProgress;
import com.talreto.jacob.layout_pro.SlideBackLayout;
import com.talreto.jacob.layout_pro.SlideUnlockHintView;
import com.jacob.fine.cleaner.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 充电锁
 */
public class FineSmChargingActivity extends BaseActivity implements View.OnClickListener, SlideBackLayout.OnSlidingFinishListener {

    /**
     * Singleton source of the two asynchronous battery and charge readings used by
     * updateBatteryStatus.
     */
    private BatteryMonitor batteryMonitor;
    private ViewGroup backgroundContainer;
    private ViewGroup rootContainer;
    private SlideBackLayout slideBackLayout;
    private CircleProgress batteryProgress;
    private TextView chargePercentLabel;
    private TextView dischargePercentLabel;
    private TextView dischargeLabel;
    private TextView remainingPercentLabel;
    private TextView clockView;
    private TextView dateView;
    /**
     * Started in doOnResume, stopped in doOnPause and released in onDestroy.
     */
    private SlideUnlockHintView slideUnlockHint;
    private ViewGroup adContentView;
    private FrameLayout adFrame;
    private ImageView moreButton;
    /**
     * A new popup is created on each tap of the menu button; onClick dismisses the current one
     * after the exit item is tapped.
     */
    private PopupWindow morePopup;
    private ViewGroup bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because every findViewById below depends on it.
        setContentView(R.layout.al);
        handleLaunchFlag();
        setStatusBarAlpha();
        // Assigned before the first resume, because the R.id.ic refresh uses it right away.
        batteryMonitor = BatteryMonitor.getInstance();
        // 初始化界面控件
        bindViews();
        // 设置壁纸背景
        setWallpaperBackground();
    }

    private void handleLaunchFlag() {
        // The flag defaults to 0 when the extra is absent, and the launcher gets true only for 0.
        int flag = getIntent().getIntExtra("smart_charging_launch_flag", 0);
        ChargingScreenLauncher.launch(this, flag == 0);
    }

    /**
     * 设置状态栏透明度
     */
    private void setStatusBarAlpha() {
        StatusBarHelper.setStatusBarAlpha(this, 30);
    }

    private void bindViews() {
        backgroundContainer = findViewById(R.id.kv);
        slideBackLayout = findViewById(R.id.lr);
        slideUnlockHint = findViewById(R.id.lo);
        // The slide layout serves as its own touch view and calls onSlidingFinish here when a
        // slide completes.
        slideBackLayout.setTouchView(slideBackLayout);
        slideBackLayout.setOnSlidingFinishListener(this);

        adFrame = findViewById(R.id.bs);

        clockView = findViewById(R.id.lw);
        // Both text views take fonts from the shared FontProvider instance for the application.
        clockView.setTypeface(FontProvider.getInstance(app).getBoldTypeface());
        dateView = findViewById(R.id.ls);
        dateView.setTypeface(FontProvider.getInstance(app).getRegularTypeface());

        rootContainer = findViewById(R.id.h9);
        adContentView = findViewById(R.id.md);
        bannerContainer = findViewById(R.id.bc);
        chargePercentLabel = findViewById(R.id.ha);
        dischargePercentLabel = findViewById(R.id.mf);
        batteryProgress = findViewById(R.id.be);
        moreButton = findViewById(R.id.nd);
        moreButton.setOnClickListener(this);

        dischargeLabel = findViewById(R.id.me);
        remainingPercentLabel = findViewById(R.id.h_);
    }

    /**
     * 使用处理后的系统壁纸作为背景
     */
    private void setWallpaperBackground() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable wallpaperDrawable = null;
        try {
            // getDrawable may throw or return null; both cases leave the drawable null and lead to
            // the dark fallback below.
            wallpaperDrawable = wallpaperManager.getDrawable();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        try {
            if(wallpaperDrawable != null) {
                // A wallpaper drawable that is not a BitmapDrawable fails this cast, and the
                // Throwable catch turns that into the same fallback colour as a null wallpaper.
                Bitmap wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                wallpaperBitmap = BlurUtil.blur(this, wallpaperBitmap);
                backgroundContainer.setBackground(new BitmapDrawable(getResources(),wallpaperBitmap));
            } else {
                // The fallback is black with alpha 200 out of 255.
                backgroundContainer.setBackgroundColor(Color.argb(200, 0, 0, 0));
            }
        } catch (Throwable e) {
            // Catching Throwable also covers errors such as running out of memory while processing
            // a large wallpaper bitmap.
            backgroundContainer.setBackgroundColor(Color.argb(200, 0, 0, 0));
        }
    }

    /**
     * 处理充电锁界面的消息
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.i_) {
            if (!isFinishing()) {
                finish();
            }
        } else if (message.what == R.id.ic) {
            updateBatteryStatus();
            // Each refresh schedules the next one 5000 ms later, so the loop runs until
            // removeMessage in doOnPause cancels the pending message.
            sendMessageDelayed(R.id.ic, 5000L);
        } else if (message.what == R.id.ho) {
            View adView = AdManager.getInstance().getAdLoader().getAdView(AdPlacement.CHARGING);
            // With no ad view available the frame keeps whatever it already shows; otherwise the
            // frame is cleared first, so it holds at most one ad.
            if (adView != null) {
                adFrame.removeAllViews();
                adFrame.addView(adView);
            }
        } else if (message.what == R.id.hn) {
            finish();
            // The swipe controller shown in doOnResume is hidden here for the same charging
            // placement.
            app.getAdSwipeController().hide(AdPlacement.CHARGING);
        }
    }

    @Override
    protected void doOnResume() {
        LogUtil.debug("====", "doOnResume");
        super.doOnResume();
        slideUnlockHint.start();
        // 发送消息ic，更新电池电量数据
        sendMessage(R.id.ic);
        app.getAdSwipeController().show(AdPlacement.CHARGING);
    }

    @Override
    protected void doOnPause() {
        LogUtil.debug("====", "doOnPause");
        super.doOnPause();
        slideUnlockHint.stop();
        // 移除ic消息
        removeMessage(R.id.ic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        slideUnlockHint.release();
        // The keyguard check runs on every destroy, whether the screen closed by sliding, by
        // message or from the exit dialog.
        launchKeyguardIfSecure();
    }

    /**
     * 退出充电锁界面
     */
    @Override
    public void onSlidingFinish() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 锁屏设置了安全验证时，启动DismissKeyguardActivity
     */
    private void launchKeyguardIfSecure() {
        // Starts as true, so if the keyguard state cannot be read, DismissKeyguardActivity is
        // still launched.
        boolean isSecure = true;
        try {
            // 获取当前的锁屏状态操作对象
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            isSecure = keyguardManager.isKeyguardSecure();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        if (isSecure) {
            Intent intent = new Intent(this, DismissKeyguardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 获取当前手机的充电情况
     */
    @SuppressLint("CheckResult")
    private void updateBatteryStatus() {
        clockView.setText(getCurrentTime());
        dateView.setText(getFormattedDate());
        batteryMonitor.observeBattery().onResult(new ResultCallback<BatteryStatus>() {
                                                     @Override
                                                     public void onResult(BatteryStatus status) throws Exception {
                                                         try {
                                                             double totalValue = status.getTotal();
                                                             double remaining = status.getRemaining();
                                                             double usedValue = totalValue - remaining;
                                                             int usedPercent;
                                                             // A non-positive total or remaining value, or a
                                                             // remaining value at or above the total, shows 0%
                                                             // and avoids dividing by zero. For example, total
                                                             // 4000 and remaining 1000 give (3000 × 100 / 4000) =
                                                             // 75%.
                                                             if (totalValue <= 0 || remaining <= 0 || totalValue <= remaining) {
                                                                 usedPercent = 0;
                                                             } else {
                                                                 usedPercent = (int) (usedValue * 100 / totalValue);
                                                             }
                                                             dischargePercentLabel.setText(usedPercent + "%");
                                                             dischargePercentLabel.setTextColor(Color.WHITE);
                                                             dischargeLabel.setTextColor(Color.WHITE);
                                                         } catch (Exception e) {
                                                         }
                                                     }
                                                 }
        );
        batteryMonitor.observeChargeStatus().onResult(new ResultCallback<ChargeStatus>() {
            @Override
            public void onResult(ChargeStatus status) throws Exception {
                try {
                    double totalValue = status.getTotal();
                    double remaining = status.getRemaining();
                    int chargePercent;
                    // The same guard as the battery reading: total 100 with remaining 40 gives (60
                    // × 100 / 100) = 60%, and remaining 0 gives 0%.
                    if (totalValue <= 0 || remaining <= 0 || totalValue <= remaining) {
                        chargePercent = 0;
                    } else {
                        chargePercent = (int) ((totalValue - remaining) * 100 / totalValue);
                    }
                    chargePercentLabel.setText(chargePercent + "%");
                    chargePercentLabel.setTextColor(Color.WHITE);
                    remainingPercentLabel.setTextColor(Color.WHITE);
                } catch (Exception e) {
                }
            }
        });
        // The ring's value comes from the storage module, separately from the two asynchronous
        // readings above.
        int batteryPercent = app.getStorageModule().getBatteryLevel();
        // 设置充电进度
        batteryProgress.setProgress(batteryPercent);
        batteryProgress.setTextColor(Color.WHITE);
    }

    private String getFormattedDate() {
        long time = System.currentTimeMillis();
        String dateString = DateUtils.formatDateTime(app, time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
        String weekdayString = DateUtils.formatDateTime(app, time, DateUtils.FORMAT_SHOW_WEEKDAY);
        // Weekday first, then the abbreviated month and day, joined by a comma and a space, both
        // formatted for the device locale.
        return weekdayString + ", " + dateString;
    }

    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // 24-hour time, zero-padded; 9:05 becomes "09:05", and Locale.ENGLISH keeps the digits
        // ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.nd) {
            showMorePopup(moreButton);
        } else if(v.getId() == R.id.hc) {
            showExitDialog();
            morePopup.dismiss();
        }
    }

    private void showMorePopup(View anchorView) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.e0, null);
        // 退出按钮
        View exitButtonView = popupView.findViewById(R.id.hc);
        exitButtonView.setOnClickListener(this);
        // A new popup wraps its content each time; focus, outside touch and a background drawable
        // together let a tap outside close it.
        morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // Dropped 40dp left and 4dp below the anchor, converted to pixels for the device density.
        morePopup.showAsDropDown(anchorView, -DimenUtil.dpToPx(app, 40.0F), DimenUtil.dpToPx(app, 4.0F));
    }

    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.b0)
                .setMessage(R.string.az)
                .setPositiveButton(R.string.b1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(R.string.b2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((FineApplication)app).getPreferences().setChargingScreenEnabled(false);
                        finish();
                    }
                })
                .create();
        dialog.show();
        // getButton returns the buttons only after show has created the dialog, so the colours are
        // applied afterwards.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(Color.rgb(0, 128, 0));
        button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setTextColor(Color.GRAY);
    }
}
