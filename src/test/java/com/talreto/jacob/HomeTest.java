/*
 * Robolectric tests that launch the app and use its home screen as a user would: gauges,
 * shortcuts, the drawer, feedback, rating, the pager, recreation and back. start launches through
 * AppTestSupport and lets three seconds of clock pass before anything is checked. next reads the
 * next started activity, and view looks ids up on the current home. Several tests seed AppSettings
 * before start, so home chooses between a feature and its result by recently marked intervals.
 * Private fields of the gauge view and of the event bus are read by reflection to check state that
 * no text shows.
 */
package com.talreto.jacob;

import static com.talreto.jacob.AppTestSupport.click;
import static com.talreto.jacob.AppTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jacob.fine.cleaner.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, run from the app's start as a user taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Activity home;

    private void start() throws Exception {
        home = AppTestSupport.startApp();
        // Three seconds of clock let home's delayed work and animations run before any assertion.
        pass(3000);
    }

    private static void pass(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Robolectric draws no frames: settles the drawer as drawing frames would. */
    private static void frames(DrawerLayout drawer) {
        // 60 frames of 16 ms, close to one second, with computeScroll after each so the drawer's
        // settle animation moves forward.
        for (int i = 0; i < 60; i++) {
            pass(16);
            drawer.computeScroll();
        }
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    /** The memory gauge's percent from its "used GB /total GB" text. */
    private int memoryPercent() {
        // Splitting on "GB /" or "GB" turns "3.2GB /8.0GB" into 3.2 and 8.0, giving 40. The ratio
        // is truncated, not rounded.
        String[] gb = ((TextView) view(R.id.o9)).getText().toString().split("GB /|GB");
        return (int) (Double.parseDouble(gb[0]) / Double.parseDouble(gb[1]) * 100.0);
    }

    @Test
    public void memoryGaugeShowsTwoLessRightAfterBoost() throws Exception {
        // Marking a boost as just run makes the gauge show two points below the real percentage.
        AppSettings.getInstance().markInterval("memoryBoosterInterval");
        start();
        java.lang.reflect.Field shown = com.talreto.jacob.layout_pro.RoundIndicatorView.class.getDeclaredField("currentNum");
        shown.setAccessible(true);
        // currentNum is the gauge view's private displayed value, read by reflection.
        assertEquals(memoryPercent() - 2, shown.getInt(view(R.id.hb)));
    }

    @Test
    public void tappingGaugesOpensBoosterAndJunkClean() throws Exception {
        start();
        // DOWN and CANCEL must start nothing, which the null checks before the following events
        // prove; only the final UP starts the screen, and follow then checks it.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP};
        for (Object[] gauge : new Object[][] {{R.id.gh, FineMMBoostActivity.class}, {R.id.gv, JFilesCleanActivity.class}}) {
            for (int action : actions) {
                assertNull(next());
                view((int) gauge[0]).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
            }
            follow(home, (Class<Activity>) gauge[1]);
        }
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        start();
        // Each row holds the view id, the expected screen and the featureIndex the click should
        // leave behind; screens with index 2 to 4 must also get the isAppInfoList extra.
        Object[][] shortcuts = {{R.id.g3, FineBBSaverActivity.class, 4}, {R.id.gi, FineMMBoostActivity.class, 2},
            {R.id.ga, FineCCCoolerActivity.class, 3}, {R.id.gd, JFilesCleanActivity.class, 5},
            {R.id.g2, AdvancedCleaningActivity.class, 0}, {R.id.j_, AudioManagerActivity.class, 0},
            {R.id.ja, PictureManagerActivity.class, 0}, {R.id.jb, FineVideoManagerActivity.class, 0},
            {R.id.ox, AppManagerActivity.class, 0}, {R.id.kf, AboutUsActivity.class, 0}};
        for (Object[] s : shortcuts) {
            // Resetting featureIndex before every click means an expected 0 holds even for a
            // shortcut that never writes it.
            AppSettings.getInstance().putInt("featureIndex", 0);
            click(home, (int) s[0]);
            Intent intent = follow(home, (Class<Activity>) s[1]).get().getIntent();
            assertEquals(s[2], AppSettings.getInstance().getInt("featureIndex", 0));
            assertEquals((int) s[2] > 1 && (int) s[2] < 5, intent.hasExtra("isAppInfoList"));
        }
        click(home, R.id.gi);
        // The booster is given the same percentage that the gauge shows.
        assertEquals(memoryPercent(), next().getIntExtra("memoryRatio", -1));
        // oi stays visible until the trigger screen has been opened; a restarted home then makes
        // it INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, view(R.id.oi).getVisibility());
        click(home, R.id.na);
        follow(home, TriggerActivity.class);
        start();
        assertEquals(View.INVISIBLE, view(R.id.oi).getVisibility());
    }

    @Test
    public void shortcutsOpenResultsWithinInterval() throws Exception {
        // Marking each key as just run makes every shortcut count as recently used.
        for (String key : new String[] {"batterySaverIntercal", "memoryBoosterInterval", "cpuCoolerIntercal", "junkFilesIntercal"}) {
            AppSettings.getInstance().markInterval(key);
        }
        start();
        click(home, R.id.g3);
        follow(home, FineBBSaverResultActivity.class);
        click(home, R.id.gi);
        follow(home, FineMMBoosterResultActivity.class);
        click(home, R.id.ga);
        follow(home, FineCCCoolerResultActivity.class);
        click(home, R.id.gd);
        // Junk cleaning has no separate result screen: the cleaner itself opens with
        // junkFilesResult set.
        assertTrue(follow(home, JFilesCleanActivity.class).get().getIntent().getBooleanExtra("junkFilesResult", false));
    }

    @Test
    public void drawerOpensShiftingContentAndBackClosesIt() throws Exception {
        start();
        DrawerLayout drawer = (DrawerLayout) view(R.id.d3);
        View content = drawer.getChildAt(0);
        View nav = view(R.id.jc);
        click(home, R.id.ba);
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(nav));
        // When the drawer is open, the content is scaled to 80 % and moved right by the drawer's
        // width, while the drawer is at full scale and opacity.
        assertEquals(0.8f, content.getScaleX(), 0.001f);
        assertEquals(nav.getWidth(), content.getTranslationX(), 0.5f);
        assertEquals(1f, nav.getScaleX() * nav.getAlpha(), 0.001f);
        // Back with the drawer open only closes it: home keeps running and no exit toast appears.
        home.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(nav) || home.isFinishing());
        assertEquals(1f, content.getScaleX(), 0.001f);
        assertEquals(0f, content.getTranslationX(), 0.5f);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void feedbackSendsMailOrReportsTheError() throws Exception {
        start();
        click(home, R.id.kk);
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(home.getString(R.string.d5), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the mail intent.
        shadowOf(AppTestSupport.app()).checkActivities(true);
        click(home, R.id.kk);
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("ErrorReporter");
        // The app reports that failure under the ErrorReporter tag and stays open.
        assertTrue(errors.get(errors.size() - 1).throwable instanceof ActivityNotFoundException);
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateOpensThisAppsMarketPage() throws Exception {
        start();
        click(home, R.id.ko);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.jacob.fine.cleaner", market.getDataString());
    }

    @Test
    public void pagerSwitchesItsIndicators() throws Exception {
        start();
        ViewPager pager = (ViewPager) view(R.id.h2);
        assertEquals(2, pager.getAdapter().getCount());
        for (int page : new int[] {1, 0}) {
            pager.setCurrentItem(page);
            // A second of clock lets the page change settle before the indicators are checked.
            pass(1000);
            assertEquals(page == 1 ? View.VISIBLE : View.GONE, view(R.id.gq).getVisibility());
            assertEquals(page == 0 ? View.VISIBLE : View.GONE, view(R.id.gg).getVisibility());
        }
    }

    @Test
    public void recreatedHomeLeavesNoOldPageOnTheBus() throws Exception {
        start();
        java.lang.reflect.Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        // The live subscription list is kept, so reading its size after recreation shows whether
        // the old pages left the bus.
        List<?> subscribed = (List<?>) subscriptions.get(EventBus.getDefault());
        int pages = subscribed.size();
        home.recreate();
        pass(3000);
        assertTrue(pages > 0);
        // Recreation must leave the count unchanged, so the old pages are gone once the new ones
        // have subscribed.
        assertEquals(pages, subscribed.size());
    }

    @Test
    public void backTwiceExits() throws Exception {
        start();
        home.onBackPressed();
        // The first back press only shows the exit toast; the second, with no clock passing,
        // finishes home.
        assertEquals(home.getString(R.string.an), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
