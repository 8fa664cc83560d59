/*
 * Exercises IndexFragment hosted in a bare FragmentActivity and the screens it opens: index rows,
 * trend charts, analysis articles, the monthly macro reports with their year-by-year month pager,
 * and the like, collect, comment and share actions on an article. Views are located with find,
 * which walks the whole decor view tree, so the tests match visible text instead of ids. Started
 * intents are read through nextStarted, and taps that must each count go through tap. WebView
 * content is checked by loaded, which compares the ending of the last loaded URL.
 */
package com.pelvera.shangwuyb.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.CommentListActivity;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.IndexAnalysisDetailActivity;
import com.pelvera.shangwuyb.activity.LoginActivity;
import com.pelvera.shangwuyb.activity.SalesDetailActivity;
import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.fragment.IndexFragment;
import com.pelvera.shangwuyb.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** The Index tab's jobs against the stand-in server. */
public class IndexTabJobsTest extends AppTest {

    /**
     * Depth-first walk from root that collects every view of type; when text is non-null the view
     * is cast to TextView, so a non-null text may only be used with TextView or its subclasses.
     */
    static List<View> find(View root, Class<?> type, String text) {
        List<View> out = new ArrayList<>();
        // The parent is added before its children, so get(0) is the first match in child-index
        // order.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type, text));
        }
        return out;
    }

    /**
     * Searches the whole window, including the views of every attached fragment, for TextViews
     * whose text equals the given text exactly.
     */
    static List<View> texts(Activity a, String text) {
        return find(a.getWindow().getDecorView(), TextView.class, text);
    }

    /** The next started intent, past the runtime permission requests the article page sends. */
    static Intent nextStarted(Activity a) {
        // Intents with neither a component nor ACTION_CHOOSER are skipped; a chooser is kept even
        // though it has no component, and null ends the loop when nothing is left.
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null && !Intent.ACTION_CHOOSER.equals(i.getAction()));
        return i;
    }

    private FragmentActivity openIndexTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously; the wait on the market index title marks
        // the first data load as done.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IndexFragment.getInstance(1)).commitNow();
        idleUntil(() -> !texts(host, "全国消费品市场指数").isEmpty());
        return host;
    }

    /** 宏观经济 page, its first report group stepped back to 2026 (the stand-in's reports), then a tap on 10月. */
    private Intent openOctoberReport() {
        FragmentActivity host = openIndexTab();
        texts(host, "宏观经济").get(0).performClick();
        // Since && binds tighter than ||, the wait ends when either the report group with its 12月
        // cell appears or the empty message is actually shown; isShown matters because that view
        // can exist while hidden.
        idleUntil(() -> !texts(host, "农产品价格指数分析").isEmpty() && !texts(host, "12月").isEmpty()
                || !texts(host, "暂无数据").isEmpty() && texts(host, "暂无数据").get(0).isShown());
        TextView year = host.findViewById(R.id.text_year);
        // Each tap on img_left steps the year back by one, and tap's pause keeps the double-tap
        // guard from dropping the next step.
        while (Integer.parseInt(year.getText().toString()) > 2026) {
            tap(host.findViewById(R.id.img_left));
        }
        idleUntil(() -> !texts(host, "10月").isEmpty());
        assertEquals("2026", ((TextView) host.findViewById(R.id.text_year)).getText().toString());
        // The tap goes to the month label's parent, the cell the click handler is tested through.
        tap((View) texts(host, "10月").get(0).getParent());
        return nextStarted(host);
    }

    @Test
    public void browseCommodityIndices() {
        FragmentActivity host = openIndexTab();
        // One heading for each group, and four analysis links, pin the rows the first load
        // produced.
        assertEquals(1, texts(host, "商务指数").size());
        assertEquals(1, texts(host, "商务景气指数").size());
        assertEquals(4, texts(host, "分析").size());
    }

    @Test
    public void trendChartOfAnIndex() {
        FragmentActivity host = openIndexTab();
        // The first trend link opens DataHyperbolaActivity with the int extra type set to 2.
        texts(host, "趋势").get(0).performClick();
        Intent intent = nextStarted(host);
        assertEquals(DataHyperbolaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));

        DataHyperbolaActivity chart = Robolectric.buildActivity(DataHyperbolaActivity.class, intent).setup().get();
        TextView name = chart.findViewById(R.id.tv_productname);
        idleUntil(() -> "全国消费品市场指数走势".contentEquals(name.getText()));
        TextView start = chart.findViewById(R.id.tv_startdate);
        // Only the yyyy-MM-dd shape of the start date is checked, not a particular date.
        assertTrue(start.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void readAnIndexAnalysis() {
        FragmentActivity host = openIndexTab();
        texts(host, "分析").get(0).performClick();
        Intent intent = nextStarted(host);
        assertEquals("36001", intent.getStringExtra("key_id"));

        IndexAnalysisDetailActivity detail = Robolectric.buildActivity(IndexAnalysisDetailActivity.class, intent).setup().get();
        idleUntil(() -> !texts(detail, "市场运行司 2026-12-15").isEmpty());
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The analysis pager holds five pages, and one of the window's WebViews must load content
        // 1001.
        assertEquals(5, pager.getAdapter().getCount());
        idleUntil(() -> loaded(detail, "/cif/html/content/1001.html"));
    }

    @Test
    public void browseMonthlyMacroReports() {
        Intent intent = openOctoberReport();
        assertEquals(SalesDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("36003", intent.getStringExtra("key_id"));
        // key_position 2 is the tapped month's index in the page list the report group hands over,
        // and key_title is the group name.
        assertEquals(2, intent.getIntExtra("key_position", -1));
        assertEquals("农产品价格指数分析", intent.getStringExtra("key_title"));
    }

    @Test
    public void monthPagerLoadsTheYearBefore() {
        // Built from the intent openOctoberReport captured, so the pager opens on the month whose
        // article is content 1023.
        SalesDetailActivity pager = Robolectric.buildActivity(SalesDetailActivity.class, openOctoberReport()).setup().get();
        idleUntil(() -> loaded(pager, "/cif/html/content/1023.html"));
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        TextView year = pager.findViewById(R.id.text_year);
        assertEquals(5, viewPager.getAdapter().getCount());

        // Moving to page 0 asks for the year before; one month is put in front, so the count goes
        // from five to six and the page that was at 0 now sits at 1.
        viewPager.setCurrentItem(0);
        idleUntil(() -> viewPager.getAdapter().getCount() == 6);
        // idleFor advances the looper clock by 300 ms, running delayed work such as the
        // current-item shift that a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, viewPager.getCurrentItem());
        // The new first page belongs to the year before, so the year label changes with it and its
        // title is 12月.
        viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025", year.getText().toString());
        assertEquals("12月", viewPager.getAdapter().getPageTitle(0));
    }

    @Test
    public void aTabShowsItsOwnMonthAfterTheYearBeforeLoads() {
        SalesDetailActivity pager = Robolectric.buildActivity(SalesDetailActivity.class, openOctoberReport()).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(0);
        idleUntil(() -> viewPager.getAdapter().getCount() == 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        viewPager.setCurrentItem(3);
        // With one page added in front, the month that was at index 2 now sits at 3.
        assertEquals("10月", viewPager.getAdapter().getPageTitle(3));
        // Only the fragment with the user-visible hint and a created view is checked, so the wait
        // proves the shown tab loads its own month and not a neighbour's.
        idleUntil(() -> {
            for (android.support.v4.app.Fragment page : pager.getSupportFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) {
                    String url = shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl();
                    return url != null && url.endsWith("/cif/html/content/1023.html");
                }
            }
            return false;
        });
    }

    @Test
    public void pageActions() {
        // The server's Store exposes the maps and lists each action writes, read directly after
        // each step.
        Store store = StubServer.start(8900).store();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IndexAnalysisDetailActivity.class)
                .putExtra("key_title", "生产资料市场指数").putExtra("key_id", "36002");
        IndexAnalysisDetailActivity a = Robolectric.buildActivity(IndexAnalysisDetailActivity.class, intent).setup().get();
        idleUntil(() -> loaded(a, "/cif/html/content/1002.html"));
        View page = ((ViewGroup) a.findViewById(R.id.viewpager)).getChildAt(0);
        TextView likes = page.findViewById(R.id.tv_like_number);
        // A zero count shows as empty text instead of 0, hence the expected string.
        int before = store.likes.getOrDefault("1002", 0);
        idleUntil(() -> (before == 0 ? "" : String.valueOf(before)).contentEquals(likes.getText()));

        // like: no login needed; the count comes back from the server
        tap(page.findViewById(R.id.fl_give_like));
        idleUntil(() -> String.valueOf(before + 1).contentEquals(likes.getText()));
        assertEquals(before + 1, (int) store.likes.getOrDefault("1002", 0));

        // collect and comment without login open the login screen
        nextStarted(a);
        tap(page.findViewById(R.id.fl_collection));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        EditText box = page.findViewById(R.id.et_dynamic_comment);
        // Focus comes before the text so the comment box is the active input when send is tapped.
        box.requestFocus();
        box.setText("数据很及时");
        tap(page.findViewById(R.id.tv_send));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // logged in: collect and comment reach the server
        Store.User u = store.users.get("13800000005");
        // Logs in by saving a UserBean parsed from JSON with only userId and phoneNum, taken from
        // a user the Store already holds.
        UserManager.getInstance().saveUser(new Gson().fromJson(
                "{\"userId\":\"" + u.userId + "\",\"phoneNum\":\"" + u.loginId + "\"}", UserBean.class));
        try {
            tap(page.findViewById(R.id.fl_collection));
            idleUntil(() -> store.collections.containsKey(u.userId) && store.collections.get(u.userId).containsKey("1002"));
            tap(page.findViewById(R.id.tv_send));
            // An emptied box marks the comment as sent; get(0) expects this to be the first
            // comment the Store holds.
            idleUntil(() -> box.getText().length() == 0);
            assertEquals("数据很及时", store.comments.get(0).content);
            assertEquals("1002", store.comments.get(0).articleId);
        } finally {
            // Saving null logs out again, so the share and comment-list steps and later tests run
            // with no user.
            UserManager.getInstance().saveUser(null);
        }

        // share through the system chooser, and the comment list
        tap(page.findViewById(R.id.fl_share));
        Intent chooser = nextStarted(a);
        // The chooser wraps the send intent, whose text ends with the article's content path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/cif/html/content/1002.html"));
        tap(page.findViewById(R.id.fl_look_comment));
        Intent list = nextStarted(a);
        assertEquals(CommentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1002", list.getStringExtra("contentid"));
    }

    /** A tap, then a second passes as between a user's taps (the page ignores double taps). */
    static void tap(View v) {
        v.performClick();
        // Twenty rounds of 50 ms advance both the looper clock and the wall clock by a second, so
        // a guard based on either lets the next tap through, and background requests get time to
        // post their results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of leaving the interrupt unhandled.
                throw new AssertionError(e);
            }
        }
    }

    static boolean loaded(Activity a, String urlEnd) {
        // Any WebView in the window counts, not only the visible one, and endsWith ignores the
        // server's host and port.
        for (View v : find(a.getWindow().getDecorView(), WebView.class, null)) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            if (url != null && url.endsWith(urlEnd)) return true;
        }
        return false;
    }
}
