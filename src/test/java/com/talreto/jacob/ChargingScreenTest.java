/*
 * Robolectric tests for the charging screen that a screen-off broadcast opens while the battery is
 * charging. setUp starts the app, creates the service that the app started, and posts a sticky
 * battery broadcast at 37 % plugged in. Each test then turns the screen off and builds whatever
 * activity that started. Battery changes are sent as new sticky broadcasts, and the clock is
 * advanced so the screen's periodic refresh picks them up. The tests also cover the wallpaper
 * background, sliding past a secure keyguard, the exit dialog, and the trigger switch on a
 * separate screen.
 */
package com.talreto.jacob;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.*;
import android.widget.*;

import com.jacob.fine.cleaner.R;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The charging screen that screen-off opens while charging, and its trigger switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = AppTestSupport.startApp();
        // The service that the app starts registers FineReceiver for screen-off.
        Robolectric.buildService(FineMssiService.class, shadowOf(AppTestSupport.app()).getNextStartedService()).create();
        battery(37, 100, true);
    }

    private static void battery(int level, int scale, boolean plugged) {
        // The broadcast is sticky, so the latest battery state is what the screen reads. The plug
        // extra is 1 when plugged in and 0 otherwise, and level over scale gives the percentage,
        // so 150 of 200 is 75 %.
        AppTestSupport.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, scale).putExtra(EXTRA_PLUGGED, plugged ? 1 : 0));
    }

    /** Turns the screen off; gives the charging screen that this started, or null. */
    private static ActivityController<FineSmChargingActivity> screenOff() {
        AppTestSupport.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppTestSupport.idle();
        // The started intent is taken off the queue here, so each screen-off is judged on its own;
        // null means the broadcast started nothing.
        Intent started = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        return started == null ? null : Robolectric.buildActivity(FineSmChargingActivity.class, started).setup();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Level shown, charge % and discharge %. */
    private static String shown(Activity a) {
        // progress is a private field of the level view and is read by reflection. The level, the
        // charge text and the discharge text are joined with spaces, giving for example "37 37%
        // 63%".
        return ReflectionHelpers.getField(a.findViewById(R.id.be), "progress") + " " + text(a, R.id.ha) + " " + text(a, R.id.mf);
    }

    @Test
    public void screenOffWhileChargingShowsBatteryRefreshedWhileResumed() {
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // HostWallpaper.drawable is static, so each test sets it before turning the screen off.
        HostWallpaper.drawable = new BitmapDrawable(AppTestSupport.app().getResources(), wallpaper);
        ActivityController<FineSmChargingActivity> controller = screenOff();
        FineSmChargingActivity screen = controller.get();
        assertTrue(text(screen, R.id.lw).matches("[0-2][0-9]:[0-5][0-9]"));
        String weekday = DateUtils.formatDateTime(screen, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_WEEKDAY);
        assertTrue(text(screen, R.id.ls).startsWith(weekday + ", "));
        Bitmap shown = ((BitmapDrawable) screen.findViewById(R.id.kv).getBackground()).getBitmap();
        // The background must be a new bitmap of the wallpaper's width, not the wallpaper bitmap
        // itself.
        assertTrue(shown != wallpaper && shown.getWidth() == 64);
        // Charged is the level's share, used the rest.
        assertEquals("37 37% 63%", shown(screen));
        battery(150, 200, true);
        idleFor(5);
        assertEquals("75 75% 25%", shown(screen));
        // Full (nothing left to charge, remaining = total) shows 0 %; unplugged, the charge shows 0 %.
        battery(100, 100, true);
        idleFor(5);
        assertEquals("100 0% 0%", shown(screen));
        battery(30, 100, false);
        idleFor(5);
        assertEquals("30 0% 70%", shown(screen));
        // Once paused, the screen stops refreshing: a later plugged 60 % is not shown even after
        // ten seconds.
        controller.pause();
        battery(60, 100, true);
        idleFor(10);
        assertEquals("30 0% 70%", shown(screen));
    }

    @Test
    public void slidingFinishesAndSecureKeyguardIsDismissed() {
        KeyguardManager keyguard = (KeyguardManager) AppTestSupport.app().getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard is made secure and locked so that the test can check the hand-over to
        // DismissKeyguardActivity after the slide.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setKeyguardLocked(true);
        ActivityController<FineSmChargingActivity> controller = screenOff();
        View slide = controller.get().findViewById(R.id.lr);
        long now = SystemClock.uptimeMillis();
        // A drag from x 10 through 60 to the view's full width, released there, counts as a
        // complete slide. All events share one timestamp and y 100.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, slide.getWidth()}, {MotionEvent.ACTION_UP, slide.getWidth()}}) {
            slide.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], 100, 0));
        }
        idleFor(1);
        assertTrue(controller.get().isFinishing());
        // The dismiss intent is read only after the charging screen has been paused, stopped and
        // destroyed.
        controller.pause().stop().destroy();
        Intent dismiss = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(DismissKeyguardActivity.class.getName(), dismiss.getComponent().getClassName());
        Activity dismissing = Robolectric.buildActivity(DismissKeyguardActivity.class, dismiss).setup().get();
        // The dismiss activity stays open while the keyguard is locked and finishes as soon as the
        // keyguard reports unlocked.
        assertFalse(dismissing.isFinishing());
        shadowOf(keyguard).setKeyguardLocked(false);
        assertTrue(dismissing.isFinishing());
    }

    @Test
    public void exitDialogKeepsOrTurnsOffChargingScreen() {
        // With no wallpaper, the background falls back to black at alpha 200.
        HostWallpaper.drawable = null;
        FineSmChargingActivity screen = screenOff().get();
        assertEquals(Color.argb(200, 0, 0, 0), ((ColorDrawable) screen.findViewById(R.id.kv).getBackground()).getColor());
        // Positive runs first because the negative button finishes the screen, and both rounds use
        // the same screen.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            AppTestSupport.click(screen, R.id.nd);
            // nd opens a popup window, and the popup's hc entry brings up the confirmation dialog
            // showing string az.
            shadowOf(AppTestSupport.app()).getLatestPopupWindow().getContentView().findViewById(R.id.hc).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(screen.getString(R.string.az), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            AppTestSupport.idle();
            assertFalse(dialog.isShowing());
            boolean kept = button == DialogInterface.BUTTON_POSITIVE;
            // Positive keeps the charging screen enabled and open; negative turns the setting off
            // and finishes the screen.
            assertEquals(kept, AppSettings.getInstance().isChargingScreenEnabled());
            assertEquals(!kept, screen.isFinishing());
        }
    }

    @Test
    public void triggerSwitchTurnsChargingScreenOffAndOn() {
        AppTestSupport.click(home, R.id.na);
        TriggerActivity trigger = AppTestSupport.follow(home, TriggerActivity.class).get();
        View chargingSwitch = trigger.findViewById(R.id.trigger_switch);
        // The charging screen starts enabled. One click turns it off so that screen-off starts
        // nothing, and a second click turns it back on.
        assertTrue(((Switch) chargingSwitch).isChecked());
        chargingSwitch.performClick();
        assertNull(screenOff());
        chargingSwitch.performClick();
        assertNotNull(screenOff());
    }
}
