/*
 * Robolectric tests cover the app's background side: the job and service that FineApplication
 * starts, the broadcasts that FineReceiver passes to the ad module, and the install or uninstall
 * screen that package broadcasts open. Helpers take the next queued service, send broadcasts
 * either implicitly or straight to the manifest receiver, and read back the stub AdModule's kept
 * messages as one joined string, so a test compares a single expected value. Most tests call
 * service() first, because implicit broadcasts sent before it reach nothing, as the first test
 * shows by kept() staying empty.
 */
package com.talreto.jacob;

import static android.content.Intent.*;
import static com.talreto.jacob.AppTestSupport.*;
import static com.talreto.jacob.BoosterTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.*;

import com.jacob.fine.cleaner.R;

import java.nio.file.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The services FineApplication starts, FineReceiver and the install and uninstall screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {
    static final String NET = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Takes the service intent that was queued most recently, checks that it names FineMssiService
     * and creates the service from it; a second call needs another start to be queued, or
     * getNextStartedService gives null and the next line throws.
     */
    static void service() {
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(FineMssiService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FineMssiService.class, started).create();
    }

    /** Sends as the system does: implicit, with package data when a package is named. */
    static void send(String action, String pkg) {
        Intent intent = new Intent(action);
        app().sendBroadcast(pkg == null ? intent : intent.setData(Uri.parse("package:" + pkg)));
        idle();
    }

    /** Robolectric drops the data scheme of the manifest's filters: their package events name the receiver. */
    static void sendToManifestReceiver(String action, String pkg) {
        // setClass makes the broadcast explicit, so it reaches FineReceiver even though the
        // package filters would not match it here.
        app().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)).setClass(app(), FineReceiver.class));
        idle();
    }

    /**
     * Joins each kept message's obj with a trailing ";": two messages give "a;b;" and none give
     * ""; a null obj shows as "null".
     */
    static String kept() {
        String s = "";
        for (Message m : app().getAdModule().getKeptMessages()) {
            s += m.obj + ";";
        }
        return s;
    }

    /**
     * getNextStartedActivity takes the start intent off the queue, so the screen sees the
     * entrance_type extra that AdModule put there.
     */
    static FineSmartMonitorActivity monitor() {
        return Robolectric.buildActivity(FineSmartMonitorActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void serviceFromAppStartRegistersReceiverAndJobStartsItAgain() throws Exception {
        assertEquals(FineJobService.class.getName(),
                app().getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
        // Sent before service(), the connectivity broadcast is kept nowhere.
        send(NET, null);
        assertEquals("", kept());
        service();
        send(NET, null);
        assertEquals(NET + ";", kept());
        // The job, started directly with null parameters, must queue the service again, and
        // service() checks this.
        Robolectric.buildService(FineJobService.class).create().get().onStartJob(null);
        service();
    }

    @Test
    public void receiverHandsActionsToAdModule() throws Exception {
        // Both go straight to FineReceiver, yet only the data-cleared action is kept, as the
        // expected string below shows.
        sendToManifestReceiver(ACTION_PACKAGE_DATA_CLEARED, "com.x");
        sendToManifestReceiver(ACTION_PACKAGE_RESTARTED, "com.x");
        send("com.as.aiosdk.DeamonAlarm", null);
        // Null and empty intents must neither throw nor keep a message.
        new FineReceiver().onReceive(app(), null);
        new FineReceiver().onReceive(app(), new Intent());
        service();
        // The app's own package is not turned into a package event; APP_INSTALL_CLOSE and
        // APP_UNINSTALL_CLOSE are kept instead and no screen opens.
        send(ACTION_PACKAGE_ADDED, app().getPackageName());
        send(ACTION_PACKAGE_REMOVED, app().getPackageName());
        // No configuration change is kept, either before or after the switch to landscape.
        send(ACTION_CONFIGURATION_CHANGED, null);
        RuntimeEnvironment.setQualifiers("+land");
        send(ACTION_CONFIGURATION_CHANGED, null);
        send(ACTION_USER_PRESENT, null);
        send(NET, null);
        assertEquals(ACTION_PACKAGE_DATA_CLEARED + ";com.as.aiosdk.DeamonAlarm;APP_INSTALL_CLOSE;APP_UNINSTALL_CLOSE;"
                + ACTION_USER_PRESENT + ";" + NET + ";", kept());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(app().getEventDispatcher().getLatestPackageEvent());
    }

    @Test
    public void packageAddedOpensInstallScreenOfItsSizeTier() throws Exception {
        // The sizes are 25, 10 and 1 MiB, then 0; they pick tiers 0, 1 and 2, and the 0-byte
        // package wraps back to tier 0 through i % 3 but hides the size line.
        long[] sizes = {25 << 20, 10 << 20, 1 << 20, 0};
        int[][] tiers = {{R.string.fr, R.string.fs, R.color.eh}, {R.string.fw, R.string.fx, R.color.ej},
                {R.string.fu, R.string.fv, R.color.ei}};
        service();
        for (int i = 0; i < 4; i++) {
            String pkg = "com.p" + i;
            install(pkg, sizes[i]);
            // A distinct drawable per package lets assertSame prove that the screen shows that
            // package's own icon.
            ColorDrawable icon = new ColorDrawable(i);
            shadowOf(app().getPackageManager()).setApplicationIcon(pkg, icon);
            send(ACTION_PACKAGE_ADDED, pkg);
            FineSmartMonitorActivity screen = monitor();
            assertSame(icon, ((ImageView) screen.findViewById(R.id.f1)).getDrawable());
            assertEquals(pkg, text(screen, R.id.f0));
            assertEquals(screen.getString(tiers[i % 3][0]), text(screen, R.id.b2));
            assertEquals(screen.getString(tiers[i % 3][1]), text(screen, R.id.b0));
            assertEquals(screen.getColor(tiers[i % 3][2]), ((TextView) screen.findViewById(R.id.b2)).getCurrentTextColor());
            // 0 is View.VISIBLE and 8 is View.GONE, so only the 0-byte package hides b1.
            assertEquals(i < 3 ? 0 : 8, shown(screen, R.id.b1));
            if (i < 3) assertEquals(screen.getString(R.string.ft, Formatter.formatFileSize(screen, sizes[i])), text(screen, R.id.b1));
        }
    }

    @Test
    public void packageRemovedOpensUninstallScreenThatCloseAndHiFinish() throws Exception {
        service();
        send(ACTION_PACKAGE_REMOVED, "com.gone");
        // peek leaves the intent queued for monitor() and keeps it to build a second screen later.
        Intent intent = shadowOf(app()).peekNextStartedActivity();
        FineSmartMonitorActivity screen = monitor();
        // The uninstall layout has no f0 view, unlike the install layout.
        assertNull(screen.findViewById(R.id.f0));
        assertEquals(R.anim.y, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        click(screen, R.id.bx);
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.z, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        // A fresh screen from the same intent checks that the hi message also finishes it once
        // idle lets the message be handled.
        screen = Robolectric.buildActivity(FineSmartMonitorActivity.class, intent).setup().get();
        screen.sendMessage(R.id.hi);
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenOffLogsOneHeartbeatInTwoHours() throws Exception {
        service();
        Path log = app().getFilesDir().toPath().resolve("events.log");
        // The second screen-off falls within two hours of the first, so only one heartbeat line is
        // written.
        send(ACTION_SCREEN_OFF, null);
        send(ACTION_SCREEN_OFF, null);
        assertTrue(Files.readAllLines(log).toString().matches("\\[heart,data,active_check,\\d+]"));
        // Setting the last heartbeat back to two hours and 1 ms makes the next screen-off log a
        // second line.
        app().getSharedPreferences("fine_settings", 0).edit()
                .putLong("lastHeartbeatTime", System.currentTimeMillis() - 2 * 3600 * 1000L - 1).commit();
        send(ACTION_SCREEN_OFF, null);
        assertEquals(2, Files.readAllLines(log).size());
    }

    @Test
    public void adScreenClosesWithNoAd() {
        assertTrue(Robolectric.buildActivity(FineS1aActivity.class).setup().get().isFinishing());
    }
}
