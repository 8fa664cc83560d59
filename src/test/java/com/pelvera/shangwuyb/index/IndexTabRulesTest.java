/*
 * Checks the edge rules behind the Index tab: a trend link with no chart, the upper bound of the
 * year switcher, months without content, the month pager's growth at both ends, an analysis with
 * no sub-titles, like counts over 999, and blank comments. It reuses IndexTabJobsTest's helpers
 * and builds SalesDetailActivity and IndexAnalysisDetailActivity directly from hand-made intents,
 * so each rule is reached without navigating the tab. An error state is recognised by errorShown
 * on a loading_net view.
 */
package com.pelvera.shangwuyb.index;

import static com.pelvera.shangwuyb.index.IndexTabJobsTest.loaded;
import static com.pelvera.shangwuyb.index.IndexTabJobsTest.nextStarted;
import static com.pelvera.shangwuyb.index.IndexTabJobsTest.tap;
import static com.pelvera.shangwuyb.index.IndexTabJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.IndexAnalysisDetailActivity;
import com.pelvera.shangwuyb.activity.SalesDetailActivity;
import com.pelvera.shangwuyb.data.CalendarDataBean;
import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.fragment.IndexFragment;
import com.pelvera.shangwuyb.manager.UserManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Rules and error paths the Index tab's jobs rest on. */
public class IndexTabRulesTest extends AppTest {

    private static boolean errorShown(View loading) {
        // isShown requires the loading view and all its parents to be visible, and the inner
        // img_error must be VISIBLE as well; neither check alone marks the error page.
        return loading.isShown() && loading.findViewById(R.id.img_error).getVisibility() == View.VISIBLE;
    }

    @Test
    public void indexRows_trendOnlyWithChart_yearSwitcherStopsAtThisYear() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IndexFragment.getInstance(1)).commitNow();
        idleUntil(() -> !texts(host, "商务景气指数").isEmpty());
        // 商务景气指数 has no chart (isChart 0): its 趋势 opens nothing
        nextStarted(host);
        // Index 3 is the fourth trend link, the row of the index without a chart.
        tap(texts(host, "趋势").get(3));
        assertNull(nextStarted(host));

        texts(host, "宏观经济").get(0).performClick();
        idleUntil(() -> !texts(host, "农产品价格指数分析").isEmpty());
        TextView year = host.findViewById(R.id.text_year);
        String shown = year.getText().toString();
        // A tap to the right on the newest year leaves the label unchanged and shows a toast.
        tap(host.findViewById(R.id.img_right));
        assertEquals(shown, year.getText().toString());
        assertEquals("已到达最大年限", ShadowToast.getTextOfLatestToast());
    }

    /** The month pager as the Index tab opens it, on a year whose months have no reports yet. */
    private static SalesDetailActivity monthPager(String nodeId, int year, int position, String... months) {
        // The bean carries the year and one month entry per date string, each with an empty
        // content list, and travels as the key_model extra.
        CalendarDataBean bean = new CalendarDataBean();
        bean.year = year;
        bean.datas = new java.util.ArrayList<>();
        for (String date : months) {
            CalendarDataBean.ContentsBean month = new CalendarDataBean.ContentsBean();
            month.date = date;
            month.contents = new java.util.ArrayList<>();
            bean.datas.add(month);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class)
                .putExtra("key_model", bean).putExtra("key_position", position).putExtra("key_title", "宏观经济运行")
                .putExtra("key_id", nodeId).putExtra("type", 2);
        return Robolectric.buildActivity(SalesDetailActivity.class, intent).setup().get();
    }

    @Test
    public void monthWithoutContent_showsTheErrorPage() {
        // A single month with no contents, at position 0, gives the page nothing to load, so its
        // error view shows.
        SalesDetailActivity a = monthPager("36101", 2026, 0, "6月");
        View page = ((ViewGroup) a.findViewById(R.id.viewpager)).getChildAt(0);
        idleUntil(() -> errorShown(page.findViewById(R.id.loading_net)));
    }

    @Test
    public void lastTab_loadsTheNextYear_thenTheFirstTabPutsTheYearBeforeInFrontOnce() {
        // Position 1 is the last of the two months; the pager grows from two pages to six, with 8月
        // at index 2.
        ViewPager pager = monthPager("36102", 2025, 1, "11月", "12月").findViewById(R.id.viewpager);
        idleUntil(() -> pager.getAdapter().getCount() == 6);
        assertEquals("8月", pager.getAdapter().getPageTitle(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        pager.setCurrentItem(0);
        // Waiting for at least seven and then asserting exactly seven after the delay shows that
        // the year before is put in front once, not again.
        idleUntil(() -> pager.getAdapter().getCount() >= 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("11月", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void analysisWithoutSubTitles_showsTheErrorView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexAnalysisDetailActivity.class)
                .putExtra("key_title", "无分析").putExtra("key_id", "99999");
        IndexAnalysisDetailActivity a = Robolectric.buildActivity(IndexAnalysisDetailActivity.class, intent).setup().get();
        idleUntil(() -> errorShown(a.findViewById(R.id.loading_net)));
    }

    @Test
    public void articlePage_countsOver999_andEmptyComment() {
        Store store = StubServer.start(8900).store();
        // A seeded count of 1000 is above 999, so the label shows 999+.
        store.likes.put("1004", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexAnalysisDetailActivity.class)
                .putExtra("key_title", "商务景气指数").putExtra("key_id", "36004");
        IndexAnalysisDetailActivity a = Robolectric.buildActivity(IndexAnalysisDetailActivity.class, intent).setup().get();
        idleUntil(() -> loaded(a, "/cif/html/content/1004.html"));
        View page = ((ViewGroup) a.findViewById(R.id.viewpager)).getChildAt(0);
        idleUntil(() -> "999+".contentEquals(((TextView) page.findViewById(R.id.tv_like_number)).getText()));

        Store.User u = store.users.get("13800000006");
        UserManager.getInstance().saveUser(new Gson().fromJson(
                "{\"userId\":\"" + u.userId + "\",\"phoneNum\":\"" + u.loginId + "\"}", UserBean.class));
        try {
            int comments = store.comments.size();
            ((EditText) page.findViewById(R.id.et_dynamic_comment)).setText("   ");
            // Text of only spaces is refused like empty text: a toast appears and the Store gets
            // no new comment.
            tap(page.findViewById(R.id.tv_send));
            assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
            assertEquals(comments, store.comments.size());
        } finally {
            // Saving null logs out again for later tests.
            UserManager.getInstance().saveUser(null);
        }
    }
}
