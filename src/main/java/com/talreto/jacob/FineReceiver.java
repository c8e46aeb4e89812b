/*
 * Receives system broadcasts and turns each recognised action into a message for the ad module
 * taken from the global application instance. onReceive drops null intents and empty actions,
 * looks up the application and its "ad_module" module, and stops silently if either is missing. It
 * then dispatches on the action string. Most cases post a Message whose what is the outer-ad code
 * and whose obj is either a string or a PackageEventInfo. Screen on and screen off instead notify
 * ScreenStateManager, and screen off may also log a heartbeat no more often than every two hours,
 * with the time kept in AppSettings.
 */
package com.talreto.jacob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

/**
 * 系统广播接收器
 */
public class FineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        final String action = intent.getAction();

        // TextUtils.isEmpty is true for null as well, so a null action never reaches the string
        // switch, which would throw on null.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Any exception during dispatch is caught here and reported, so a failing handler never
        // escapes onReceive.
        try {
            // 获取全局Application实例对象
            AppInstance app = AppInstance.getInstance();
            if(app == null) {
                return;
            }
            // 获取广告管理模块
            AdModule module = (AdModule) app.getModule("ad_module");
            // When the module is missing the whole broadcast is dropped, including the screen on
            // and screen off cases that do not use it; a module of another type fails the cast and
            // lands in the outer catch.
            if (module == null) {
                return;
            }

            switch (action) {
                case Intent.ACTION_CONFIGURATION_CHANGED:
                    // 获取屏幕方向
                    int screenOrientation = 0;
                    // The orientation stays 0 if reading the configuration fails, and 0 matches
                    // neither branch below, so nothing is sent.
                    try {
                        screenOrientation = app.getResources().getConfiguration().orientation;
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                    // The message obj here is a fixed string chosen by orientation, not the
                    // broadcast action; any orientation other than portrait or landscape sends
                    // nothing.
                    if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        //竖屏
                        sendActionMessage(module, "APP_INSTALL_CLOSE");
                    } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //横屏
                        sendActionMessage(module, "APP_UNINSTALL_CLOSE");
                    }
                    break;
                // Matched and ignored, exactly like the default case.
                case Intent.ACTION_PACKAGE_RESTARTED:
                    break;
                case Intent.ACTION_PACKAGE_DATA_CLEARED:
                    sendActionMessage(module, action);
                    break;
                case Intent.ACTION_SCREEN_ON:
                    ScreenStateManager.getInstance().onScreenOn();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // The screen state manager is told first, then the heartbeat check runs on the
                    // same broadcast.
                    ScreenStateManager.getInstance().onScreenOff();
                    // 上报心跳数据
                    sendHeartbeatIfDue();
                    break;
                case Intent.ACTION_USER_PRESENT:
                    // Unlock sends two messages in order: the action string, then the shortcut
                    // request, which is only sent below Android O.
                    sendActionMessage(module, action);
                    sendShortcutMessage(module);
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    notifyPackageRemoved(module, intent);
                    break;
                case Intent.ACTION_PACKAGE_ADDED:
                    notifyPackageAdded(module, intent);
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    sendActionMessage(module, action);
                    break;
                // A custom action string, forwarded like the system actions.
                case "com.as.aiosdk.DeamonAlarm":
                    sendActionMessage(module, action);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions from any branch, including the module cast, are reported here so none
            // escapes onReceive.
            ErrorReporter.report(e);
        }
    }

    /**
     * 应用卸载的回调监听
     *
     * @param module 广告管理模块
     * @param intent     当前广播对应的Intent意图
     */
    private void notifyPackageRemoved(AdModule module, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        // Package broadcasts carry a "package:" URI, and its scheme-specific part is the package
        // name; with no data URI, nothing is sent.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName != null) {
            // Events about this app's own package are ignored.
            if (!AppInstance.getInstance().getPackageName().equals(packageName)) {
                // A removal event carries only the package name and action, while the install
                // event below also gathers the label, icon and size.
                PackageEventInfo packageEventInfo = new PackageEventInfo(packageName, intent.getAction());
                Message message = Message.obtain();
                message.what = MessageCodes.Ad.msg_ad_engine_outer_ad;
                message.obj = packageEventInfo;
                module.sendMessage(message);
            }
        }
    }

    /**
     * 应用安装的回调监听
     *
     * @param module 广告管理模块
     * @param intent     当前广播对应的Intent意图
     */
    private void notifyPackageAdded(AdModule module, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName != null) {
            if (!AppInstance.getInstance().getPackageName().equals(packageName)) {
                // The name, icon and size are looked up at broadcast time; the install screen
                // later uses the size to pick a tier, with 0 treated as unknown.
                String name = PackageInfoUtil.getAppName(AppInstance.getInstance(), packageName);
                Drawable icon = PackageInfoUtil.getAppIcon(AppInstance.getInstance(), packageName);
                long size = PackageInfoUtil.getAppSize(AppInstance.getInstance(), packageName);
                PackageEventInfo packageEventInfo = new PackageEventInfo(packageName, name, icon, size, intent.getAction());
                Message message = Message.obtain();
                message.what = MessageCodes.Ad.msg_ad_engine_outer_ad;
                message.obj = packageEventInfo;
                module.sendMessage(message);
            }
        }
    }

    // 发送广告命令消息
    private void sendActionMessage(AdModule module, String value) {
        Message message = Message.obtain();
        // Every action string shares this one what code, so the module tells them apart only by
        // the obj string.
        message.what = MessageCodes.Ad.msg_ad_engine_outer_ad;
        message.obj = value;
        module.sendMessage(message);
    }

    /**
     * 发送添加快捷方式命令
     *
     * @param module 广告管理模块
     */
    private void sendShortcutMessage(AdModule module) {
        // 如果系统版本小于8.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 a shortcut request is posted with its own code and no obj.
            Message message = Message.obtain();
            message.what = MessageCodes.Ad.msg_low_version_create_shortcut;
            module.sendMessage(message);
        }
    }

    /**
     * 发送心跳数据
     */
    private void sendHeartbeatIfDue() {
        long currentTime = System.currentTimeMillis();
        // The heartbeat is due only when the feature gate is on and more than 2 × 60 × 60 × 1000 =
        // 7,200,000 ms have passed. For example, exactly 7,200,000 ms after the last heartbeat
        // nothing is sent, and one millisecond later it is.
        if (FeatureGate.isEnabled() && (currentTime - AppSettings.getInstance().getLastHeartbeatTime() > 2 * 60 * 60 * 1000L)) {
            AppInstance app = AppInstance.getInstance();
            // 更新时间
            AppSettings.getInstance().updateHeartbeatTime();
            LoggerModule loggerModule = (LoggerModule) app.getModule("logger_module");
            if (loggerModule != null) {
                LogEvent logEvent = new LogEvent();
                logEvent.setType("heart");
                logEvent.setValue("data");
                logEvent.setLabel("active_check");
                loggerModule.log(logEvent);
                // The event is flushed straight after logging instead of waiting for a later
                // batch.
                loggerModule.flush();
            }
        }
    }
}
