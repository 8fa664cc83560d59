/*
 * Builds the consumption hub and walks its pages by tapping visible texts: the news page with
 * banner and search, the data page with charts and article links, the index page and the report
 * page. Each screen a tap opens is checked through the intent it recorded. start sets the activity
 * and root fields that tap and the assertions read, so it comes first in every test. The last test
 * stops the stub server to see the pages' error views, then starts it again and retries.
 */
package com.pelvera.shangwuyb.unopened;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataMixActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.activity.SearchActivity;
import com.pelvera.shangwuyb.activity.consume.ConsumeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static com.pelvera.shangwuyb.unopened.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The consumption hub (消费观察), started with the intent ConsumeActivity.toActivity sends. */
@Config(qualifiers = "w400dp-h2000dp")
public class ConsumeHubJobsTest extends AppTest {
    /**
     * Set by start; JUnit builds a new test instance for each test, so these fields do not carry
     * over.
     */
    private ConsumeActivity activity;
    private View root;

    private void start() {
        activity = Robolectric.buildActivity(ConsumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsumeActivity.class)).setup().get();
        root = activity.getWindow().getDecorView();
    }

    /** Waits until text shows, then taps it (or the row that holds it) and returns the screen it opened. */
    private Intent tap(String text) throws InterruptedException {
        waitFor(root, () -> findText(root, text) != null);
        assertNotNull(text, findText(root, text));
        clickable(findText(root, text)).performClick();
        // With a condition that already holds, waitFor skips its loop but still ends with a full
        // idle, which runs the work the tap posted before the intent is read.
        waitFor(root, () -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertArticle(Intent started, String id, String type) {
        assertEquals(NewsListDetailActivity.class.getName(), started.getComponent().getClassName());
        // The extras are read through get, so the check holds whether they were put as strings or
        // as serializables.
        assertEquals(id, started.getExtras().get("id"));
        assertEquals(type, started.getExtras().get("type"));
    }

    @Test
    public void newsPageShowsBannerAndListAndOpensAnArticle() throws Exception {
        start();
        Intent started = tap("12月东部地区重点流通企业销售额稳中有升");
        // The banner is checked after the tap, by which time the page has loaded.
        assertNotNull("banner from the picture series, type 4", findText(root, "12月中部地区外贸进出口规模稳步扩大"));
        assertArticle(started, "1002", "normal");
        assertEquals(SearchActivity.class.getName(), tap("搜索").getComponent().getClassName());
    }

    @Test
    public void dataPageOpensIndustryChartsAndRetailArticles() throws Exception {
        start();
        // Switches to the data page; the intent this tap returns is not needed.
        tap("数见消费");
        Intent chart = tap("家用电冰箱产量");
        assertEquals(DataMixActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("m202", chart.getStringExtra("id"));
        assertEquals("家用电冰箱产量", chart.getStringExtra("title"));
        assertEquals("produce", chart.getStringExtra("typefrom"));

        tap("消费数据");
        waitFor(root, () -> findText(root, "汽车消费") != null);
        assertNotNull(findText(root, "汽车消费"));

        tap("零售总额");
        assertArticle(tap("11月西部地区对外投资合作平稳发展"), "1010", "circulate");
    }

    @Test
    public void indexPageListsTheIndexAnalyses() throws Exception {
        start();
        tap("指数观察");
        // type 3 first, then type 2
        for (String row : new String[]{"农产品价格指数分析", "宏观经济运行", "消费品市场指数分析", "生产资料市场指数分析"}) {
            waitFor(root, () -> findText(root, row) != null);
            assertNotNull(row, findText(root, row));
        }
    }

    @Test
    public void reportPageOpensAReport() throws Exception {
        start();
        tap("消费解析");
        assertArticle(tap("2026年11月对外贸易形势报告"), "3005", "REPORT_DETAIL");
    }

    /** A failed first load shows the page's error view, and tapping it loads again. */
    @Test
    public void pagesShowTheirErrorViewWhenTheServerFailsAndRetry() throws Exception {
        // Stops the stub server so each page's first load fails; the finally block starts it again
        // for later tests.
        StubServer.start(8900).stop();
        try {
            start();
            waitFor(root, () -> findText(root, "加载失败，点击重试") != null);
            assertNotNull("news page error view", findText(root, "加载失败，点击重试"));

            tap("指数观察");
            ViewPager pager = activity.findViewById(R.id.id_stickynavlayout_viewpager);
            // The pager must reach page 2 first, because findText only finds text inside the
            // visible part of the window.
            waitFor(root, () -> pager.getScrollX() == 2 * pager.getWidth());
            waitFor(root, () -> findText(root, "加载失败，点击重试") != null);
            TextView error = findText(root, "加载失败，点击重试");
            assertNotNull("index page error view", error);
            // The server is back before the tap, so the retry's load can succeed.
            StubServer.start(8900);
            clickable(error).performClick();
            waitFor(root, () -> findText(root, "宏观经济运行") != null);
            assertNotNull(findText(root, "宏观经济运行"));
        } finally {
            StubServer.start(8900);
        }
    }
}
