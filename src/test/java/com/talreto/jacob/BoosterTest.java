/*
 * Robolectric tests of the memory booster flow. Each test fakes running processes or installed
 * packages, opens the home screen, touches its memory gauge, and then follows the booster screen
 * and its result screen. The helpers advance the main looper in 16 ms steps so animations move as
 * they would with frames, read texts and visibilities by id, and tick rows in the booster's list.
 * One test swaps in the ProcessMemory shadow so that process memory has known sizes. The last test
 * back-dates the stored boost time to show when home opens the result directly.
 */
package com.talreto.jacob;

import static com.talreto.jacob.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.os.Debug;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jacob.fine.cleaner.R;

import java.io.*;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

/** The memory booster, opened from the home screen's memory gauge. */
@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

    /**
     * Advances the clock in 16 ms frames, rounding up: wait(100) runs seven steps, 112 ms in all.
     */
    static void wait(int ms) {
        for (int i = 0; i < ms; i += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the raw visibility, so in the assertions 0 means VISIBLE and 8 means GONE.
     */
    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static void install(String name, long size) throws Exception {
        PackageInfo info = new PackageInfo();
        ApplicationInfo ai = info.applicationInfo = new ApplicationInfo();
        info.packageName = ai.packageName = name;
        ai.nonLocalizedLabel = name;
        // The fake APK is a temporary file stretched to size bytes, so the package's source file
        // has exactly that length.
        new RandomAccessFile(ai.sourceDir = File.createTempFile(name, ".apk").getPath(), "rw").setLength(size);
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Touches the home screen's memory gauge and follows the screen it opens. */
    static <T extends Activity> T gauge(Class<T> cls) throws Exception {
        Activity home = startApp();
        wait(100);
        // Only an ACTION_UP at (0, 0) is sent, and the test relies on that alone to make the gauge
        // start the next screen.
        home.findViewById(R.id.gh).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return follow(home, cls).get();
    }

    static void check(Activity a, int row) {
        ((RecyclerView) a.findViewById(R.id.h3)).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.row_check).performClick();
        idle();
    }

    @Test
    public void ratioGivesWayToRunningAppsWhoseSelectionTogglesBoost() throws Exception {
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.other", 77, new String[] {"com.other"})));
        // Pausing the choreographer holds the booster's animation, so the ratio text can be
        // checked before the list appears.
        ShadowChoreographer.setPaused(true);
        FineMMBoostActivity boost = gauge(FineMMBoostActivity.class);
        // Before the list appears, o8 shows as a percentage the memory ratio passed from home, and
        // the list gl is still hidden.
        assertEquals(boost.getIntent().getIntExtra("memoryRatio", -1) + "%", text(boost, R.id.o8));
        assertEquals(8, shown(boost, R.id.gl));
        ShadowChoreographer.setPaused(false);
        // After a second of frames the progress view gk is gone and the list gl is shown. Without
        // the ProcessMemory shadow the single process weighs nothing, so the total reads "0.0".
        wait(1000);
        assertEquals(8, shown(boost, R.id.gk));
        assertEquals(0, shown(boost, R.id.gl));
        assertEquals("0.0", text(boost, R.id.o9));
        assertEquals(0, shown(boost, R.id.bj));
        // Unticking the only row hides the boost button bj, and ticking it again brings the button
        // back.
        check(boost, 0);
        assertEquals(8, shown(boost, R.id.bj));
        check(boost, 0);
        click(boost, R.id.bj);
        // Boosting finishes the booster and starts the result with the selected size, here 0.0,
        // for which the result keeps go hidden.
        assertTrue(boost.isFinishing());
        FineMMBoosterResultActivity result = follow(boost, FineMMBoosterResultActivity.class).get();
        assertEquals(0.0, result.getIntent().getDoubleExtra("selectMemorySize", -1), 0);
        assertEquals(8, shown(result, R.id.go));
    }

    /** Gives each process a PSS of its pid in kB: the host has no process memory. */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = pids[0];
            return new Debug.MemoryInfo[] {info};
        }
    }

    /** A size in MB as shown, in Formatter's words. */
    static String asFormatter(Activity a, String mb) {
        // Strips "MB" and multiplies by 1e6, so "2.5MB" becomes 2500000 bytes, which is then
        // formatted the way Formatter formats it.
        return Formatter.formatFileSize(a, (long) (Double.parseDouble(mb.replace("MB", "")) * 1e6));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ProcessMemory.class)
    public void runningAppsHeadlineSelectedAndReleasedAgree() throws Exception {
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.a", 150528, new String[] {"com.a"}),
                new ActivityManager.RunningAppProcessInfo("com.b", 62000, new String[] {"com.b"}),
                new ActivityManager.RunningAppProcessInfo("com.c", 27125, new String[] {"com.c"})));
        FineMMBoostActivity boost = gauge(FineMMBoostActivity.class);
        wait(1000);
        // The three pids add up to 239653 kB, which is 245404672 bytes. The headline ol must show
        // that amount formatted, and the MB total in o9 must format to the same text.
        assertEquals(Formatter.formatFileSize(boost, 245404672), text(boost, R.id.ol));
        assertEquals(text(boost, R.id.ol), asFormatter(boost, text(boost, R.id.o9)));
        check(boost, 0);
        // After row 0 is unticked, the headline counts only the apps still selected, and the
        // result screen must show that same amount.
        String selected = text(boost, R.id.ol);
        click(boost, R.id.bj);
        assertEquals(selected, asFormatter(boost, text(follow(boost, FineMMBoosterResultActivity.class).get(), R.id.oj)));
    }

    @Test
    public void installedAppsSelectedSizeGoesToResult() throws Exception {
        // Two packages of 1 MiB and 2 MiB add up to 3145728 bytes, which o9 shows as 3.15 in MB.
        install("com.a", 1 << 20);
        install("com.b", 2 << 20);
        FineMMBoostActivity boost = gauge(FineMMBoostActivity.class);
        assertEquals("3.15", text(boost, R.id.o9));
        assertEquals(Formatter.formatFileSize(boost, 3 << 20), text(boost, R.id.ol));
        // Unticking row 0 removes the 1 MiB package, leaving 2 MiB both in the headline and on the
        // result screen, where go is visible because the size is not zero.
        check(boost, 0);
        String size = Formatter.formatFileSize(boost, 2 << 20);
        assertEquals(size, text(boost, R.id.ol));
        click(boost, R.id.bj);
        FineMMBoosterResultActivity result = follow(boost, FineMMBoosterResultActivity.class).get();
        assertEquals(size, text(result, R.id.oj));
        assertEquals(0, shown(result, R.id.go));
    }

    @Test
    public void resultRevealsPanelsClosesCardOpensSaverAndManagers() throws Exception {
        install("com.a", 1 << 20);
        FineMMBoostActivity boost = gauge(FineMMBoostActivity.class);
        click(boost, R.id.bj);
        ShadowChoreographer.setPaused(true);
        FineMMBoosterResultActivity result = follow(boost, FineMMBoosterResultActivity.class).get();
        // Waits up to 500 rounds of 10 ms for the animation composition to load before frames are
        // counted.
        for (int i = 0; i < 500 && ((LottieAnimationView) result.findViewById(R.id.gx)).getComposition() == null; i++) {
            Thread.sleep(10); // Lottie loads on a thread
            idle();
        }
        // While frames are paused, the result panel gj stays hidden even after half a second of
        // clock.
        wait(500);
        assertEquals(8, shown(result, R.id.gj));
        ShadowChoreographer.setPaused(false);
        wait(1000);
        assertEquals(0, shown(result, R.id.gj));
        assertEquals(0, shown(result, R.id.gp));
        assertEquals(0, shown(result, R.id.gu));
        // oo closes the card gu. Each shortcut then opens its own screen, and afterwards the
        // result screen is finishing.
        click(result, R.id.oo);
        wait(500);
        assertEquals(8, shown(result, R.id.gu));
        opens(result, R.id.ou, FineVideoManagerActivity.class);
        opens(result, R.id.nr, AudioManagerActivity.class);
        opens(result, R.id.od, PictureManagerActivity.class);
        opens(result, R.id.nt, FineBBSaverActivity.class);
        assertTrue(result.isFinishing());
        // Marking the battery saver as just run makes the same shortcut open the saver's result
        // instead. The new result is built from an intent whose 2.5 size shows as "2.5MB".
        AppSettings.getInstance().markInterval("batterySaverIntercal");
        result = Robolectric.buildActivity(FineMMBoosterResultActivity.class, new Intent().putExtra("selectMemorySize", 2.5)).setup().get();
        assertEquals("2.5MB", text(result, R.id.oj));
        opens(result, R.id.nt, FineBBSaverResultActivity.class);
    }

    @Test
    public void boostOpensResultFromHomeUntilIntervalPassesAndCoolDownOpensCooler() throws Exception {
        install("com.a", 1 << 20);
        FineMMBoostActivity boost = gauge(FineMMBoostActivity.class);
        click(boost, R.id.bj);
        // Right after a boost, touching the gauge again opens the result screen instead of the
        // booster.
        follow(boost, FineMMBoosterResultActivity.class);
        gauge(FineMMBoosterResultActivity.class);
        // Moving the stored boost time back by one millisecond more than the interval makes the
        // next touch open the booster again.
        app().getSharedPreferences("fine_settings", 0).edit()
                .putLong("memoryBoosterIntervalTime", System.currentTimeMillis() - AppSettings.INTERVAL_MS - 1).commit();
        boost = gauge(FineMMBoostActivity.class);
        // ny leaves the booster for the cooler and finishes the booster.
        opens(boost, R.id.ny, FineCCCoolerActivity.class);
        assertTrue(boost.isFinishing());
    }
}
