/*
 * Test helpers that launch the app under Robolectric the way a launcher would and then move from
 * screen to screen. startApp first copies the host's memory figures from /proc/meminfo into the
 * shadow ActivityManager and registers the root disk's sizes as StatFs for the data directory. It
 * then builds and sets up the launcher activity. follow and opens take the next started intent off
 * an activity's queue, so each started intent can be checked only once. click drains the main
 * looper so that work posted by the click runs before the next assertion.
 */
package com.talreto.jacob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app as the launcher does, with this machine's memory and storage as the device's,
 * and follows the screens it opens.
 */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static FineApplication app() {
        return (FineApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * The manifest's launcher activity, started with the launcher's intent.
     */
    static Activity startApp() throws Exception {
        useThisMachine();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", launch);
        // The class is loaded by the name in the intent's component, so whichever activity the
        // manifest marks as launcher is the one built.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    private static void useThisMachine() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Reading /proc/meminfo needs a Linux host; without that file this throws and startApp
        // fails.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            String[] parts = line.split("\\s+");
            // Lines look like "MemTotal:  16384000 kB" and are split on runs of spaces into name,
            // number and unit. The kB figure is multiplied by 1024, so that line gives 16777216000
            // bytes. Other lines are ignored, and a missing line leaves its field at 0.
            if (parts[0].equals("MemTotal:")) {
                memory.totalMem = Long.parseLong(parts[1]) * 1024;
            } else if (parts[0].equals("MemAvailable:")) {
                memory.availMem = Long.parseLong(parts[1]) * 1024;
            }
        }
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(memory);
        File root = new File("/");
        // Disk sizes are given as counts of 4096-byte blocks, so a 100 GB disk gives 24414062
        // blocks. Free and available blocks are both set from the usable space.
        int blockSize = 4096;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (root.getTotalSpace() / blockSize),
                (int) (root.getUsableSpace() / blockSize), (int) (root.getUsableSpace() / blockSize));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that `from` started last, which must be of class cls, set up from its intent.
     */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The controller comes back already set up, so callers can read views or drive further
        // lifecycle steps.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        // Idling after the click runs whatever the click posted to the main looper.
        idle();
    }

    /** Clicks id and checks that from started cls. */
    static void opens(Activity from, int id, Class<?> cls) {
        click(from, id);
        // Unlike follow, this only checks the started class and does not build the activity.
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static File savePng(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already have a size; a zero width or height makes createBitmap fail.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and any missing folders are created
        // first.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
