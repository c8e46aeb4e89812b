package com.talreto.jacob;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.jacob.fine.cleaner.R;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/**
 * Advanced cleaning, the app and media managers and the junk file clean, on apps and files put on
 * the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    /** The MediaStore: each kind's files are those under external storage's folder of its name. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // The URI's second path segment picks the folder, so a query on a media URI with a
            // "video" segment lists external storage's video folder; a folder that doesn't exist
            // gives null from listFiles, and the cursor is then empty.
            File[] files = new File(Environment.getExternalStorageDirectory(), uri.getPathSegments().get(1)).listFiles();
            for (File f : files == null ? new File[0] : files) {
                // Values fill the requested columns in order as path, name and length, and
                // MatrixCursor rejects a row whose length differs from the column count, so the
                // query must ask for exactly three columns.
                cursor.addRow(new Object[] {f.getPath(), f.getName(), f.length()});
            }
            return cursor;
        }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** A file of that size at that path under external storage. */
    private static File file(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        // setLength gives the file exactly size bytes without writing them, and that length is
        // what the screens report and sum.
        new RandomAccessFile(f, "rw").setLength(size);
        return f;
    }

    private static void installApp(String packageName, String name, boolean system, int size) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // The app's size is the length of this apk file, so installApp(..., 5000) makes the
        // advanced screen report size(5000).
        info.applicationInfo.sourceDir = file(name + ".apk", size).getPath();
        shadowOf(AppTestSupport.app().getPackageManager()).installPackage(info);
    }

    private static String size(long bytes) {
        // Uses the same Formatter and context as the app, so expected strings carry the same units
        // and rounding as the screen.
        return Formatter.formatFileSize(AppTestSupport.app(), bytes);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Sets up the activity that `from` started last. */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // once. If nothing was started, the call fails on the null intent. setup() takes the new
        // activity through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** "name size" of each row; checks the rows named in check. */
    private static List<String> rows(Activity a, String... check) {
        RecyclerView list = a.findViewById(R.id.list);
        // Measuring and laying out make the RecyclerView bind its rows. A 5000-pixel height is
        // tall enough for every row these tests list, and only bound rows are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.row_name) + " " + text(row, R.id.row_size));
            if (Arrays.asList(check).contains(text(row, R.id.row_name))) {
                // Clicking the row's check box toggles it, so calling rows twice with the same
                // names unchecks what the first call checked, or checks again what a clean
                // unchecked.
                row.findViewById(R.id.row_check).performClick();
            }
        }
        return rows;
    }

    @Test
    public void advancedCleaningShowsAppAndMediaSizesAndOpensManagers() throws Exception {
        installApp("com.t.alpha", "Alpha", false, 5000);
        file("video/a.mp4", 2000);
        file("images/a.jpg", 3000);
        file("audio/a.mp3", 4000);
        Activity home = AppTestSupport.startApp();
        AppTestSupport.click(home, R.id.g2);
        Activity advanced = next(home).get();
        // The count and the size are two separate TextViews, so their texts are joined before
        // comparing: one user app with a 5000-byte apk.
        assertEquals("1 apps are using " + size(5000), text(advanced, R.id.np) + text(advanced, R.id.nq));
        assertEquals(Arrays.asList(size(2000), size(3000), size(4000)),
                Arrays.asList(text(advanced, R.id.ov), text(advanced, R.id.oe), text(advanced, R.id.ns)));
        int[] links = {R.id.ot, R.id.ou, R.id.nr, R.id.od};
        Class<?>[] managers = {AppManagerActivity.class, FineVideoManagerActivity.class, AudioManagerActivity.class, PictureManagerActivity.class};
        // Links and managers pair up by index: each tap must start the manager at the same
        // position.
        for (int i = 0; i < links.length; i++) {
            AppTestSupport.click(advanced, links[i]);
            assertEquals(managers[i], next(advanced).get().getClass());
        }
        AppTestSupport.click(advanced, R.id.ba);
        assertTrue(advanced.isFinishing());
    }

    @Test
    public void mediaManagersDeleteCheckedFilesAndScreenBelowShowsNewTotal() throws Exception {
        String[] kinds = {"video", "audio", "images"};
        int[] links = {R.id.ou, R.id.nr, R.id.od};
        int[] sizes = {R.id.ov, R.id.ns, R.id.oe};
        Activity home = AppTestSupport.startApp();
        AppTestSupport.click(home, R.id.g2);
        ActivityController<? extends Activity> advanced = next(home);
        for (int i = 0; i < kinds.length; i++) {
            // Files are made before the link is tapped, so the manager's MediaStore query sees
            // both of them.
            File keep = file(kinds[i] + "/keep", 1000);
            File gone = file(kinds[i] + "/gone", 3000);
            AppTestSupport.click(advanced.get(), links[i]);
            // Pausing the advanced screen here, then resuming it after the manager closes, is what
            // makes it recompute the sizes it shows.
            advanced.pause();
            Activity manager = next(advanced.get()).get();
            // Both files are listed, and only "gone" is checked before the action runs.
            assertEquals(2, rows(manager, "gone").size());
            AppTestSupport.click(manager, R.id.list_action);
            assertFalse(gone.exists());
            assertTrue(keep.exists());
            AppTestSupport.click(manager, R.id.ba);
            assertTrue(manager.isFinishing());
            advanced.resume();
            // After the delete, only keep's 1000 bytes remain in that kind's total.
            assertEquals(size(1000), text(advanced.get(), sizes[i]));
        }
    }

    @Test
    public void appManagerListsUserAppsInOrderAndUninstallsChecked() throws Exception {
        installApp("com.a.zed", "Zed", false, 2000);
        installApp("com.b.alpha", "Alpha", false, 1000);
        installApp("com.c.sys", "Sys", true, 3000);
        Activity home = AppTestSupport.startApp();
        AppTestSupport.click(home, R.id.ox);
        Activity manager = next(home).get();
        // Sys has FLAG_SYSTEM and is left out, and the user apps come sorted by name, so Alpha
        // precedes Zed although Zed was installed first.
        assertEquals(Arrays.asList("Alpha " + size(1000), "Zed " + size(2000)), rows(manager, "Zed"));
        AppTestSupport.click(manager, R.id.list_action);
        Intent uninstall = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstalling is handed to the system as an ACTION_DELETE intent for the checked package;
        // the test checks the intent, not the removal.
        assertEquals("package:com.a.zed", uninstall.getDataString());
    }

    @Test
    public void junkFilesCleanedAndShortcutThenShowsLastResult() throws Exception {
        File[] junkFiles = {file("cache/a.tmp", 1000), file("logs/b.log", 1000), file("c.bak", 1000)};
        // A plain text file in the same logs folder as b.log, which must survive the clean.
        File keep = file("logs/d.txt", 100);
        Activity home = AppTestSupport.startApp();
        AppTestSupport.click(home, R.id.gd);
        Activity junk = next(home).get();
        String found = text(junk, R.id.list_summary);
        // With nothing checked, Clean leaves the files, the list and the next scan as they were.
        String[] names = {"a.tmp", "b.log", "c.bak"};
        List<String> listed = rows(junk, names);
        assertEquals(3, listed.size());
        AppTestSupport.click(junk, R.id.list_action);
        assertTrue(junkFiles[0].exists());
        // The listed rows are unchanged after the empty clean; clicking the same names again here
        // checks all three for the next clean.
        assertEquals(listed, rows(junk, names)); // and checks them again
        assertEquals(found, text(junk, R.id.list_summary));
        AppTestSupport.click(home, R.id.gd);
        // After a clean that removed nothing, the shortcut still opens the scan, not the result
        // screen.
        assertFalse(next(home).get().getIntent().getBooleanExtra("junkFilesResult", false));
        // All three rows are now checked, so this clean deletes every junk file.
        AppTestSupport.click(junk, R.id.list_action);
        for (File f : junkFiles) {
            assertFalse(f.exists());
        }
        assertTrue(keep.exists());
        // The total is the sum of the three deleted files: 3 × 1000 bytes.
        assertEquals("Cleaned " + size(3000), text(junk, R.id.list_summary));
        AppTestSupport.click(home, R.id.gd);
        Activity result = next(home).get();
        // Once a clean has freed bytes, the shortcut opens the screen with the junkFilesResult
        // extra, which shows the last clean's total.
        assertTrue(result.getIntent().getBooleanExtra("junkFilesResult", false));
        assertEquals("Cleaned " + size(3000), text(result, R.id.list_summary));
    }

    @Test
    public void listsShowEmptyStateWhenNothingIsThere() throws Exception {
        Activity home = AppTestSupport.startApp();
        // No apps are installed and no files are made here, so each of the five list screens opens
        // with its empty view shown.
        for (int shortcut : new int[] {R.id.ox, R.id.jb, R.id.j_, R.id.ja, R.id.gd}) {
            AppTestSupport.click(home, shortcut);
            Activity list = next(home).get();
            assertEquals(View.VISIBLE, list.findViewById(R.id.list_empty).getVisibility());
        }
    }
}
