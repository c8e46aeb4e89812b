/*
 * Runs the battery saver and CPU cooler flows, from the home shortcuts through the scan screens to
 * their result screens. Each flow installs a.one and a.two, can mark them as running, and posts a
 * sticky battery broadcast before the app starts. Lottie's executor is swapped for a list, so no
 * animation loads until play() runs the held loads and waits for the animation to finish. The held
 * loads and Lottie's task cache are set up before each test and released after it. The helpers
 * build on each other: open starts a screen, saver or cooler brings it to its list, and result
 * goes on to the matching result screen.
 */
package com.talreto.jacob;

import static com.talreto.jacob.AppTestSupport.click;
import static com.talreto.jacob.AppTestSupport.opens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.jacob.fine.cleaner.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Battery saver and CPU cooler from the home shortcuts, with apps a.one and
 * a.two installed (and running if so told). Lottie loads are held until play().
 */
@RunWith(RobolectricTestRunner.class)
public class SaverCoolerTest {
    /**
     * Lottie load tasks, queued here instead of run, until play() or the teardown runs them.
     */
    private final List<Runnable> held = new ArrayList<>();
    /**
     * Lottie's own executor, kept so that release can put it back.
     */
    private Executor lottie;
    /**
     * The home activity from the last open(), which the interval test taps again.
     */
    private Activity home;

    @Before
    public void holdLottie() throws Exception {
        // Clears loads that earlier tests cached, so an asset loads again through the held
        // executor and does not appear at once.
        lottieTasks().clear();
        lottie = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = held::add;
    }

    @After
    public void release() throws Exception {
        // Runs any loads still held, so none stays pending. The cache is then cleared again and
        // Lottie's executor restored for other tests.
        held.forEach(Runnable::run);
        lottieTasks().clear();
        LottieTask.EXECUTOR = lottie;
    }

    /** Lottie's loads by asset: a finished one would give its animation at once. */
    private static Map<?, ?> lottieTasks() throws Exception {
        // taskCache is a private static field, so it is read by reflection with a null target.
        Field f = LottieCompositionFactory.class.getDeclaredField("taskCache");
        f.setAccessible(true);
        return (Map<?, ?>) f.get(null);
    }

    private Activity open(boolean running, int level, int shortcut, Class<? extends Activity> cls) throws Exception {
        Context c = AppTestSupport.app();
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        for (String p : new String[]{"a.one", "a.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = p;
            shadowOf(c.getPackageManager()).installPackage(info);
            // Process ids come from the list size: 5 for a.one and 6 for a.two.
            processes.add(new RunningAppProcessInfo(p, processes.size() + 5, new String[]{p}));
        }
        shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(running ? processes : Collections.emptyList());
        // The level is read against a scale of 100. The temperature is in tenths of a degree, so
        // 425 shows as "42.5" on the cooler.
        c.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 425));
        home = AppTestSupport.startApp();
        click(home, shortcut);
        return AppTestSupport.follow(home, cls).get();
    }

    private Activity saver(boolean running, int level) throws Exception {
        Activity s = open(running, level, R.id.g3, FineBBSaverActivity.class);
        // The panel is hidden when the screen opens. The 2000 ms of looper time that follow let
        // the screen move on before the caller checks it.
        assertEquals(View.GONE, s.findViewById(R.id.g5).getVisibility());
        idle(2000);
        return s;
    }

    private Activity cooler(boolean running) throws Exception {
        Activity s = open(running, 50, R.id.ga, FineCCCoolerActivity.class);
        // The temperature stays empty until the animation has been played.
        assertEquals("", text(s, R.id.o0));
        play(s, null);
        return s;
    }

    /** Loads and plays the screen's Lottie animation; `at` hears it start. */
    private void play(Activity a, AnimatorListenerAdapter at) throws Exception {
        LottieAnimationView l = a.findViewById(R.id.gx);
        if (at != null) l.addAnimatorListener(at);
        // Runs the held loads, then empties the list, so the teardown doesn't run them a second
        // time.
        held.forEach(Runnable::run);
        held.clear();
        // Waits until a composition is set and the animation has stopped, for at most 1000 rounds.
        // Each round sleeps 10 ms of real time and advances the main looper by 16 ms.
        for (int i = 0; i < 1000 && (l.getComposition() == null || l.isAnimating()); i++) {
            Thread.sleep(10);
            idle(16);
        }
        // Fails if the animation is still running once the rounds run out.
        assertFalse(l.isAnimating());
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertList(Activity s, boolean running) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) s.findViewById(R.id.h3)).getAdapter();
        // Running apps give AppListAdapter. With no running processes the screen uses
        // CacheListAdapter instead, and both hold three items.
        assertEquals(running ? AppListAdapter.class : CacheListAdapter.class, adapter.getClass());
        assertEquals(3, adapter.getItemCount());
    }

    /** Rows start checked, button shown; none checked hides it and a tap does nothing. */
    private static void toggles(Activity s, int button) {
        RecyclerView rv = s.findViewById(R.id.h3);
        View b = s.findViewById(button);
        // Children 1 and 2 are the rows being toggled. The button stays visible while at least one
        // of them is checked, and idle(0) runs the work each click posts.
        for (int i = 1; i < 3; i++) {
            assertEquals(View.VISIBLE, b.getVisibility());
            CheckBox row = rv.getChildAt(i).findViewById(R.id.row_check);
            assertTrue(row.isChecked());
            row.performClick();
            idle(0);
        }
        assertEquals(View.GONE, b.getVisibility());
        click(s, button);
        // With no row checked, tapping the hidden button starts nothing.
        assertNull(shadowOf(s).getNextStartedActivity());
        // Checking a single row again is enough to bring the button back.
        rv.getChildAt(2).findViewById(R.id.row_check).performClick();
        assertEquals(View.VISIBLE, b.getVisibility());
    }

    /** Opens the result (with the running apps' selected size), closing the scan. */
    private static void opensResult(Activity s, int button, Class<?> result) {
        click(s, button);
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(result.getName(), i.getComponent().getClassName());
        // The result must get both extras, with isAppInfoList true, since this scan listed running
        // apps.
        assertTrue(i.hasExtra("selectMemorySize") && i.getBooleanExtra("isAppInfoList", false));
        assertTrue(s.isFinishing());
    }

    private ActivityController<? extends Activity> result(boolean saver) throws Exception {
        Activity s = saver ? saver(true, 50) : cooler(true);
        // ob on the saver screen and ce on the cooler screen lead to their result screens.
        click(s, saver ? R.id.ob : R.id.ce);
        Class<? extends Activity> r = saver ? FineBBSaverResultActivity.class : FineCCCoolerResultActivity.class;
        return AppTestSupport.follow(s, r);
    }

    /** Back and panel off while the animation plays, on at its end; card shown, then faded; sizes; links. */
    private Activity checkResult(ActivityController<? extends Activity> rc, int top) throws Exception {
        Activity r = rc.get();
        View back = r.findViewById(R.id.ba);
        // A one-element array, so the anonymous listener can record its check for the test to read
        // afterwards.
        boolean[] hidden = new boolean[1];
        play(r, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                // Sampled when the animation starts: back must be disabled and the top panel gone
                // at that moment.
                hidden[0] = !back.isEnabled() && r.findViewById(top).getVisibility() == View.GONE;
            }
        });
        // Both hold: hidden at the start, and back enabled again once play() has seen the
        // animation end.
        assertTrue(hidden[0] && back.isEnabled());
        assertEquals(View.VISIBLE, r.findViewById(top).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.gp).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.gu).getVisibility());
        click(r, R.id.oo);
        // 400 ms of looper time lets the card fade out before its visibility is checked.
        idle(400);
        assertEquals(View.GONE, r.findViewById(R.id.gu).getVisibility());
        for (String key : new String[]{"videoSize", "imageFolders", "audioSize"}) {
            // Each key is stored with its own name as the value, so the texts read back show
            // exactly which key filled which view.
            AppSettings.getInstance().putString(key, key);
        }
        // Pausing and resuming makes the screen read the stored sizes again.
        rc.pause().resume();
        assertEquals("videoSize imageFolders audioSize", text(r, R.id.ov) + " " + text(r, R.id.oe) + " " + text(r, R.id.ns));
        opens(r, R.id.ou, FineVideoManagerActivity.class);
        opens(r, R.id.nr, AudioManagerActivity.class);
        opens(r, R.id.od, PictureManagerActivity.class);
        // Opening a manager from the result screen leaves the result screen open.
        assertFalse(r.isFinishing());
        return r;
    }

    /** The shortcut opens the result until the interval has passed. */
    private void interval(boolean saver, String key) throws Exception {
        // Finishing one saver or cooler run starts its interval, so the shortcut now goes straight
        // to the result.
        result(saver);
        int shortcut = saver ? R.id.g3 : R.id.ga;
        opens(home, shortcut, saver ? FineBBSaverResultActivity.class : FineCCCoolerResultActivity.class);
        // Moving the stored time back to 1 ms after the epoch makes the interval long past, so the
        // shortcut opens the scan again.
        AppTestSupport.app().getSharedPreferences("fine_settings", 0).edit().putLong(key + "Time", 1L).commit();
        opens(home, shortcut, saver ? FineBBSaverActivity.class : FineCCCoolerActivity.class);
    }

    @Test
    public void saverShowsBatteryLevelThenListsApps() throws Exception {
        for (int level = 20; level < 22; level++) {
            Activity s = saver(level == 20, level);
            // Level 20 runs with apps running and level 21 without, and each shows its own message
            // string.
            assertEquals(s.getString(level == 20 ? R.string.eg : R.string.eh), text(s, R.id.nt));
            assertEquals(level + "", text(s, R.id.nv));
            assertEquals(View.VISIBLE, s.findViewById(R.id.mc).getVisibility());
            assertList(s, level == 20);
        }
    }

    @Test
    public void saverRowsShowAndHideOptimize() throws Exception {
        toggles(saver(true, 50), R.id.ob);
    }

    @Test
    public void optimizeOpensResultAndClosesScan() throws Exception {
        opensResult(saver(true, 50), R.id.ob, FineBBSaverResultActivity.class);
    }

    @Test
    public void saverResultShowsPanelsAndOpensCoolerOrItsResult() throws Exception {
        Activity r = checkResult(result(true), R.id.g4);
        opens(r, R.id.ny, FineCCCoolerActivity.class);
        assertTrue(r.isFinishing());
        // Marking the cooler's interval makes the saver result's cooler link open the cooler
        // result instead of the cooler scan.
        AppSettings.getInstance().markInterval("cpuCoolerIntercal");
        click(home, R.id.g3);
        // The saver's interval is still running from the first pass, so the shortcut opens the
        // saver result again.
        r = AppTestSupport.follow(home, FineBBSaverResultActivity.class).get();
        opens(r, R.id.ny, FineCCCoolerResultActivity.class);
    }

    @Test
    public void saverIntervalOpensResultUntilItPasses() throws Exception {
        interval(true, "batterySaverIntercal");
    }

    @Test
    public void coolerShowsTemperatureAndListAfterAnimation() throws Exception {
        for (boolean running : new boolean[]{true, false}) {
            Activity s = cooler(running);
            // 425 tenths from the battery broadcast is shown as 42.5.
            assertEquals("42.5", text(s, R.id.o0));
            assertEquals(View.VISIBLE, s.findViewById(R.id.g_).getVisibility());
            assertList(s, running);
        }
    }

    @Test
    public void coolerRowsShowAndHideCoolDown() throws Exception {
        toggles(cooler(true), R.id.ce);
    }

    @Test
    public void coolDownOpensResultAndClosesScan() throws Exception {
        opensResult(cooler(true), R.id.ce, FineCCCoolerResultActivity.class);
    }

    @Test
    public void backDuringCoolerAnimationCancelsIt() throws Exception {
        // Opened without play(), so the animation hasn't loaded yet when the listener is added.
        Activity s = open(true, 50, R.id.ga, FineCCCoolerActivity.class);
        play(s, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                // Back is pressed the moment the animation starts, so the scan finishes before the
                // temperature is ever filled in.
                s.onBackPressed();
            }
        });
        assertTrue(s.isFinishing());
        assertEquals("", text(s, R.id.o0));
    }

    @Test
    public void coolerResultShowsPanelsAfterAnimation() throws Exception {
        checkResult(result(false), R.id.gb);
    }

    @Test
    public void coolerIntervalOpensResultUntilItPasses() throws Exception {
        interval(false, "cpuCoolerIntercal");
    }
}
