/*
 * Shows a panel with an ad after an app is installed or uninstalled, choosing the layout, ad
 * placement and cleanup from the "entrance_type" extra. onCreate reads the extras and inflates the
 * install or uninstall layout. It then binds the views, puts in that placement's ad view and hooks
 * up the close button. For installs only, it also fills in the latest package event's icon, name,
 * size and a title and description chosen by size tier. The same entrance type decides which
 * placement is released in onDestroy, and matching enter and exit animations wrap the screen.
 */
package com.talreto.jacob;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.jacob.fine.cleaner.R;

/**
 * 应用安装/应用卸载广告界面
 */
public class FineSmartMonitorActivity extends BaseActivity implements View.OnClickListener {

    protected FineApplication fineApplication;
    private ViewGroup contentContainer;
    private ViewGroup adPaddingContainer;
    private ImageView closeButton;
    private TextView titleLabel;
    private TextView descriptionLabel;
    private TextView sizeLabel;
    private View adContentView;
    private ImageView appIcon;
    private TextView appNameLabel;
    /**
     * Set once from the intent and compared against the install and uninstall placement keys in
     * every later step.
     */
    private String entranceType;

    /**
     * 初始化应用安装或者卸载所需的面板。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fineApplication = (FineApplication) AppInstance.getInstance();
        // 获取启动该界面的Intent携带的参数信息
        readIntentExtras();

        if (AdPlacement.APP_INSTALL.getKey().equals(entranceType)) {
            setContentView(R.layout.am);
        } else if (AdPlacement.APP_UNINSTALL.getKey().equals(entranceType)) {
            setContentView(R.layout.an);
        }
        // The enter animation here pairs with the exit animation applied in finish.
        overridePendingTransition(R.anim.y, 0);
        setupViews();
    }

    /**
     * 读取Intent意图携带的参数信息
     */
    public void readIntentExtras() {
        if (getIntent() != null) {
            getIntent().getIntExtra("ad_type", 0);
            entranceType = getIntent().getStringExtra("entrance_type");
        }
    }

    /**
     * 初始化应用安装或者卸载所需的面板。
     */
    private void setupViews() {
        bindViews();
        loadAdContent();
        checkUninstallLayout();
        setupCloseListener();
        bindInstallInfo();
    }

    private void checkUninstallLayout() {
        if (!AdPlacement.APP_UNINSTALL.getKey().equals(entranceType)) {
            return;
        }
    }

    /**
     * 初始化应用安装或者卸载对应的控件对象
     */
    private void bindViews() {
        contentContainer = findViewById(R.id.a4);
        adPaddingContainer = findViewById(R.id.a5);
        closeButton = findViewById(R.id.bx);

        appIcon = findViewById(R.id.f1);
        appNameLabel = findViewById(R.id.f0);
        titleLabel = findViewById(R.id.b2);
        descriptionLabel = findViewById(R.id.b0);
        sizeLabel = findViewById(R.id.b1);
    }

    /**
     * 获取应用安装或者卸载对应的广告View对象，并加载在对应的位置上。
     */
    private void loadAdContent() {
        if (AdPlacement.APP_INSTALL.getKey().equals(entranceType)) {
            // The ad view is requested only when the application has an ad module; otherwise it
            // stays null and the container keeps its layout content.
            if (fineApplication.getAdModule() != null) {
                // 获取应用安装对应的广告View
                adContentView = AdManager.getInstance().getAdLoader().getAdView(AdPlacement.APP_INSTALL);
            }
        } else if (AdPlacement.APP_UNINSTALL.getKey().equals(entranceType)) {
            if (fineApplication.getAdModule() != null) {
                adContentView = AdManager.getInstance().getAdLoader().getAdView(AdPlacement.APP_UNINSTALL);
            }
        }
        // The 9dp top and bottom padding applies only when the ad is an AdView banner on the
        // uninstall screen.
        if (adContentView instanceof AdView) {
            if (AdPlacement.APP_UNINSTALL.getKey().equals(entranceType)) {
                adPaddingContainer.setPadding(0, DimenUtil.dpToPx(this, 9.0F), 0, DimenUtil.dpToPx(this, 9.0F));
            }
        }

        if (adContentView != null) {
            // The container's existing children are replaced, so it shows only the ad.
            contentContainer.removeAllViews();
            contentContainer.addView(adContentView);
        }
    }

    /**
     * 对应应用安装或者卸载所需的面板的单击监听，这里是关闭按钮的单击监听。
     */
    private void setupCloseListener() {
        closeButton.setOnClickListener(this);
    }

    /**
     * 设置应用安装所需的安装信息
     */
    private void bindInstallInfo() {
        if (!AdPlacement.APP_INSTALL.getKey().equals(entranceType)) {
            return;
        }
        // 获取最新的应用安装
        PackageEventInfo packageEventInfo = fineApplication.getEventDispatcher().getLatestPackageEvent();
        // With no recorded package event, the install views keep their layout defaults.
        if (packageEventInfo == null) {
            return;
        }
        appIcon.setImageDrawable(packageEventInfo.getIcon());
        appNameLabel.setText(packageEventInfo.getName());
        // These defaults are always overwritten, because the three size tiers below cover every
        // possible size value.
        String description = "";
        String title = "";
        Drawable icon = new BitmapDrawable(getResources());
        int color = 0;

        // 按安装包大小分档：20MB以上或未知、8MB~20MB、8MB以下
        if ((packageEventInfo.getSize() >= 20971520L) || (packageEventInfo.getSize() == 0L)) {
            description = getResources().getString(R.string.fs);
            title = getResources().getString(R.string.fr);
            icon = getResources().getDrawable(R.drawable.ip);
            color = getResources().getColor(R.color.eh);
        } else if (packageEventInfo.getSize() < 20971520L && packageEventInfo.getSize() >= 8388608L) {
            description = getResources().getString(R.string.fx);
            title = getResources().getString(R.string.fw);
            icon = getResources().getDrawable(R.drawable.ir);
            color = getResources().getColor(R.color.ej);
        } else if (packageEventInfo.getSize() < 8388608L) {
            description = getResources().getString(R.string.fv);
            title = getResources().getString(R.string.fu);
            icon = getResources().getDrawable(R.drawable.iq);
            color = getResources().getColor(R.color.ei);
        }

        // Only a positive size is shown, so sizes that are unknown or 0 hide the label completely.
        if (packageEventInfo.getSize() > 0) {
            sizeLabel.setVisibility(View.VISIBLE);
            sizeLabel.setText(getString(R.string.ft, Formatter.formatFileSize(this, packageEventInfo.getSize())));
        } else {
            sizeLabel.setVisibility(View.GONE);
        }

        descriptionLabel.setText(description);
        Spannable sp = new SpannableString(title);
        icon.setBounds(0, 0, DimenUtil.dpToPx(fineApplication, 18.0F), DimenUtil.dpToPx(fineApplication, 18.0F));
        // The last seven characters of the title are drawn as the 18dp icon, so the title string
        // must be at least seven characters long.
        sp.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), title.length() - 7, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleLabel.setText(sp);
        titleLabel.setTextColor(color);
    }

    /**
     * 处理部分消息指令
     */
    @Override
    public void handleMessage(Message message) {
        // The base class handles the message first, then this screen checks for its own close id.
        super.handleMessage(message);

        if (message.what == R.id.hi) {
            finish();
            message.what = R.id.ij;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad view is detached and its reference dropped before the loader releases the
        // placement selected by the entrance type.
        contentContainer.removeAllViews();
        adContentView = null;

        if (AdPlacement.APP_INSTALL.getKey().equals(entranceType)) {
            if (fineApplication.getAdModule() != null) {
                // 释放应用安装界面的广告View资源
                AdManager.getInstance().getAdLoader().releaseAd(AdPlacement.APP_INSTALL);
            }
        } else if (AdPlacement.APP_UNINSTALL.getKey().equals(entranceType)) {
            // 释放应用卸载界面的广告View资源
            if (fineApplication.getAdModule() != null) {
                AdManager.getInstance().getAdLoader().releaseAd(AdPlacement.APP_UNINSTALL);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs on every finish path, including the close button and the R.id.hi
        // message.
        overridePendingTransition(0, R.anim.z);
    }

    /**
     * 监听单个控件的单击事件
     *
     * @param view 被单击的控件对象
     */
    @Override
    public void onClick(View view) {
        // 应用安装或者卸载的关闭按钮
        if (view.getId() == R.id.bx) {
            // The isFinishing check means repeated taps during the exit animation do not call
            // finish again.
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
