/*
 * Drives the Report tab of the main screen under Robolectric against the stub server. The first
 * test pages through the categories, taps the banner and a report, loads a second page by
 * scrolling, and reloads the first page with a pull-down. The second opens a report's article
 * screen, downloads its PDF through DownFileService and opens the saved copy twice. reportTab
 * builds each scenario's starting state, and the helpers after it find the current page's view and
 * a list row. Helpers that touch views drain the main looper first, because fragment switches and
 * list layouts are posted rather than done at once.
 */
package com.pelvera.shangwuyb.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.MainActivity;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.adapter.ReportPagerAdapter;
import com.pelvera.shangwuyb.constant.MainConstants;
import com.pelvera.shangwuyb.service.DownFileService;
import com.pelvera.shangwuyb.sharedpreferences.ProtocolSharedpreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.StubServer;

/** The Report tab (ReportFragment): reports by category and a report's PDF. */
public class ReportTabJobsTest extends AppTest {

    /** The main screen, switched to the Report tab by its bottom button (the agreement accepted). */
    static MainActivity reportTab() {
        // Stores the agreement as accepted before the activity is built, so the start-up agreement
        // dialog does not come up over the tab.
        ProtocolSharedpreferences.saveProtocolState(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.report_bt).performClick();
        // The tab switch is posted, so idling the main looper lets the fragment transaction run
        // before report() looks for the view.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static View report(MainActivity main) {
        // Fragments are tagged with their MainConstants index as a string, and getView returns
        // null until the transaction has run.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainConstants.REPORT)).getView();
    }

    static View page(ViewPager pager) {
        // The adapter, not the pager, knows which page fragment is current; that fragment's view
        // holds the category's list and pull-to-refresh frame.
        return ((ReportPagerAdapter) pager.getAdapter()).getCurrentFragment().getView();
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes the row exist, because a RecyclerView lays out only rows near the
        // screen and findViewByPosition returns null for any other row.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void idleFor(long millis) {
        // Moves the main looper's clock on by millis and runs each task that falls due, such as
        // tab animations and delayed loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Like idleUntil, with the clock moved on in steps: the pull-to-refresh frame animates by
     * posting to the looper at the current time, which a plain idle never gets past.
     */
    static void animateUntil(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Allows at most 300 steps of 20 ms of simulated time, about 6 s, before the closing
        // assert fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            // Runs only tasks already due at the new time, at most 50 per step, so a task that
            // keeps reposting itself cannot spin forever; a next time of zero is taken as an empty
            // queue.
            for (int n = 0; n < 50 && main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis()
                    && main.getNextScheduledTaskTime().toMillis() > 0; n++) {
                main.runOneTask();
            }
            try {
                // The real sleep gives work off the main thread, such as the refresh's network
                // call, time to post its answer back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    @Test
    public void browseReportsByCategoryWithBannerRefreshAndLoadMore() {
        MainActivity host = reportTab();
        SmartTabLayout tabs = report(host).findViewById(R.id.tab);
        ViewPager pager = report(host).findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("重要商品", ((TextView) tabs.getTabAt(0)).getText().toString());

        RecyclerView list = page(pager).findViewById(R.id.rv_list);
        // the banner is the list's first row, then the category's three reports
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        BGABanner banner = row(list, 0).findViewById(R.id.banner_dynamic);
        CardView bannerItem = banner.getItemView(0);
        assertEquals("2026年12月批发零售市场运行报告", ((TextView) bannerItem.findViewById(R.id.tv_content)).getText().toString());
        // The banner card starts the article screen. getNextStartedActivity takes that intent off
        // Robolectric's list, so the next check sees only the next start.
        bannerItem.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3001", started.getStringExtra("id"));
        assertEquals("REPORT_DETAIL", started.getStringExtra("type"));

        // Row 2 is the second report, because row 0 holds the banner.
        TextView title = row(list, 2).findViewById(R.id.tv_title);
        assertEquals("2026年10月批发零售市场运行报告", title.getText().toString());
        row(list, 2).performClick();
        started = shadowOf(host).getNextStartedActivity();
        assertEquals("3012", started.getStringExtra("id"));
        assertEquals("REPORT_DETAIL", started.getStringExtra("type"));

        // Tab 5 is the last category. Its first page holds 10 reports, and scrolling to the end
        // fetches 2 more, for 12.
        tabs.getTabAt(5).performClick();
        // The pager's move to the tab and the page's first load are both posted, so time must run
        // before page() reads the current fragment.
        idleFor(300);
        RecyclerView macro = page(pager).findViewById(R.id.rv_list);
        idleUntil(() -> macro.getAdapter().getItemCount() == 10);
        idleFor(300);
        // A scroll far past the end reaches the last row, which starts the load of the next page.
        macro.scrollBy(0, 100000);
        idleFor(300);
        idleUntil(() -> macro.getAdapter().getItemCount() == 12);

        // Pull-to-refresh only starts when the list is at its top.
        macro.scrollToPosition(0);
        idleFor(300);
        View ptr = page(pager).findViewById(R.id.ptr_refresh);
        // The down event uses the current uptime. Each move is stamped y ms later, dragging from y
        // 100 to 700 in 20-pixel steps, and the release comes at 800 ms.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        // The refresh replaces the 12 rows with the first page of 10. The frame's animation needs
        // the clock moved, which is why animateUntil is used rather than idleUntil.
        animateUntil(() -> macro.getAdapter().getItemCount() == 10);
    }

    @Test
    public void downloadAReportPdfFromTheArticleScreenAndOpenIt() throws Exception {
        // Storage permission is granted to the application before the screen is built, for the
        // download step below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity host = reportTab();
        RecyclerView list = page(report(host).findViewById(R.id.viewpager)).findViewById(R.id.rv_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Row 3 is the category's third report, id 3023, as the download count checked below
        // shows.
        row(list, 3).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // Robolectric only records a started intent, so the article screen is built from it here.
        NewsListDetailActivity screen = Robolectric.buildActivity(NewsListDetailActivity.class, open).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        // The article counts as loaded once the web view has been given a URL.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);

        // rl_right starts DownFileService. The service is also only recorded, so it has to be
        // created and given its command here.
        screen.findViewById(R.id.rl_right).performClick();
        Intent download = shadowOf(screen).getNextStartedService();
        assertEquals(DownFileService.class.getName(), download.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1, which runs the download that fills the
        // screen's progress bar.
        Robolectric.buildService(DownFileService.class, download).create().startCommand(0, 1);
        ProgressBar bar = screen.findViewById(R.id.pb_download);
        idleUntil(() -> bar.getProgress() == 100);
        // The stub server on port 8900 counts each fetch of report 3023, and exactly one fetch is
        // expected.
        idleUntil(() -> StubServer.start(8900).store().downloads.getOrDefault("3023", 0) == 1);

        screen.findViewById(R.id.fl_download).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce re-enables itself in a post
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The saved file must match, byte for byte, the PDF the stub server serves from the
        // directory in the stubserver.data property.
        File served = new File(System.getProperty("stubserver.data"), "static/res/report/3023.pdf");
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(view.getData().getPath()).toPath()));

        // the saved copy opens again, with no second download
        screen.findViewById(R.id.rl_right).performClick();
        assertNull(shadowOf(screen).getNextStartedService());
        // The saved copy is opened again through the same file URI.
        assertEquals(view.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }
}
