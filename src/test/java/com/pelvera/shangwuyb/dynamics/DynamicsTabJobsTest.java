/*
 * Drives the Dynamics tab of MainActivity under Robolectric against the StubServer: the domestic
 * and foreign trade news lists with paging, the search screen, the picture series pager, and the
 * error and retry path. Each test builds the main screen with dynamicsTab and reaches the tab's
 * root view with dynamics. Rows are read through row, which scrolls a position into view and idles
 * the main looper before asking the layout manager for it. Server results arrive asynchronously,
 * so every check on loaded data waits through idleUntil instead of asserting right after a click.
 * Started activities are taken from the host's shadow and then built by hand from the captured
 * intent.
 */
package com.pelvera.shangwuyb.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.MainActivity;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.activity.PictureSayActivity;
import com.pelvera.shangwuyb.activity.SearchActivity;
import com.pelvera.shangwuyb.constant.MainConstants;
import com.pelvera.shangwuyb.sharedpreferences.ProtocolSharedpreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Dynamics tab (JieShuoFragment): the news list, search and the picture series. */
public class DynamicsTabJobsTest extends AppTest {

    /**
     * Reads the news title of the row at position through row, so an off-screen position still
     * works; the position must be below the adapter count, or findViewByPosition gives null and
     * the cast line throws.
     */
    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_item_news_title)).getText().toString();
    }

    @Test
    public void tradeNewsListSwitchesDomesticForeignAndLoadsMore() {
        MainActivity host = dynamicsTab();
        RecyclerView list = dynamics(host).findViewById(R.id.list);
        // The first page holds ten rows, and waiting on the count lets the asynchronous response
        // land before any title is read.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("12月全国社会消费品零售总额保持增长", title(list, 0));

        // The wait keys on the first title changing, because the row count alone cannot tell the
        // domestic and foreign lists apart.
        dynamics(host).findViewById(R.id.foreignTradeLayout).performClick();
        idleUntil(() -> "12月东部地区重点流通企业销售额稳中有升".equals(title(list, 0)));
        // Scrolling far past the end triggers load-more; 19 rows in all means index 18 is the last
        // appended row.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 19);

        // A tap on a row starts NewsListDetailActivity with the row's id and the type "normal" as
        // string extras.
        row(list, 18).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1047", started.getStringExtra("id"));
        assertEquals("normal", started.getStringExtra("type"));
    }

    /** The main screen, switched to the Dynamics tab by its bottom button (the agreement accepted). */
    static MainActivity dynamicsTab() {
        // The agreement is saved as accepted before the activity is built, so MainActivity starts
        // with it already marked.
        ProtocolSharedpreferences.saveProtocolState(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.dynamic_bt).performClick();
        // Idling lets the main-thread work queued by the tab click run before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static View dynamics(MainActivity main) {
        // The fragment is found by the decimal string of MainConstants.DYNAMIC; getView is null
        // until the fragment has been created.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainConstants.DYNAMIC)).getView();
    }

    @Test
    public void searchNewsFromKeyboardWithClearNoResultAndLoadMore() {
        MainActivity host = dynamicsTab();
        // The test builds SearchActivity from the captured intent, so any extras the tab puts on
        // it reach the screen.
        dynamics(host).findViewById(R.id.rl_btn).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        EditText search = screen.findViewById(R.id.search);
        RecyclerView list = screen.findViewById(R.id.list);
        View noSearch = screen.findViewById(R.id.no_search);
        View close = screen.findViewById(R.id.close);

        // Setting text alone makes the clear button visible before any search is sent.
        search.setText("没有这样的新闻");
        assertEquals(View.VISIBLE, close.getVisibility());
        // IME_ACTION_SEARCH plays the keyboard's search key; a phrase with no matches shows
        // no_search and leaves the list empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> noSearch.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        // The clear button empties the box and hides itself again.
        close.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, close.getVisibility());

        // A single common character matches many items: ten on the first page, twenty after the
        // load-more scroll.
        search.setText("月");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, noSearch.getVisibility());
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 20);

        // A new query replaces the earlier twenty results instead of appending, so the count drops
        // to three.
        search.setText("外贸进出口");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        TextView title = row(list, 0).findViewById(R.id.tv_item_news_title);
        assertEquals("12月中部地区外贸进出口规模稳步扩大", title.getText().toString());
        // In the title, 1 and 2 sit at indexes 0 and 1 and 外 at index 7, so span range 7 to 8
        // covers the first character of the matched keyword, which carries the highlight colour.
        ForegroundColorSpan[] spans = ((Spanned) title.getText()).getSpans(7, 8, ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#1995ff"), spans[0].getForegroundColor());
        row(list, 0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1003", started.getStringExtra("id"));
        assertEquals("normal", started.getStringExtra("type"));

        // cancel finishes the search screen.
        screen.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pictureSeriesTabsListTheirTypesAndOpenTheArticle() {
        MainActivity host = dynamicsTab();
        // The picture-series button opens PictureSayActivity, whose TabLayout holds four tabs
        // bound to a ViewPager.
        dynamics(host).findViewById(R.id.data_bt_tujie).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureSayActivity.class.getName(), open.getComponent().getClassName());
        PictureSayActivity screen = Robolectric.buildActivity(PictureSayActivity.class, open).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(4, tabs.getTabCount());
        assertEquals("农副产品", tabs.getTabAt(0).getText().toString());

        // The first page loads ten rows, and the load-more scroll adds two more for twelve.
        RecyclerView first = pageList(pager, 0);
        idleUntil(() -> first.getAdapter().getItemCount() == 10);
        first.scrollBy(0, 100000);
        idleUntil(() -> first.getAdapter().getItemCount() == 12);
        row(first, 0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("id"));
        assertEquals("normal", started.getStringExtra("type"));

        // The idle lets the pager create the fourth page's fragment before pageList reads its
        // view; that page's rows use item_title instead of tv_item_news_title.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView video = pageList(pager, 3);
        idleUntil(() -> video.getAdapter().getItemCount() == 10);
        TextView videoTitle = row(video, 0).findViewById(R.id.item_title);
        assertEquals("12月西部地区生活必需品市场供应充足价格平稳", videoTitle.getText().toString());
    }

    static RecyclerView pageList(ViewPager pager, int position) {
        // Takes the fragment from getItem on the FragmentPagerAdapter; its view must already
        // exist, so the page has to have been shown first.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView().findViewById(R.id.rv_list);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets RecyclerView lay out the target row; findViewByPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void newsListShowsTheErrorViewWhenTheServerIsDownAndRetriesOnTap() {
        // Starting and then stopping the server on port 8900 leaves nothing listening, so the
        // tab's first request fails and the error image appears.
        StubServer.start(8900).stop();
        MainActivity host;
        try {
            host = dynamicsTab();
            View error = dynamics(host).findViewById(R.id.img_error);
            idleUntil(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            // The finally restarts the server even if the wait fails, so later tests find it
            // running.
            StubServer.start(8900);
        }
        RecyclerView list = dynamics(host).findViewById(R.id.list);
        assertEquals(0, list.getAdapter().getItemCount());
        // Tapping loading_net sends the request again, now to the running server, and it fills the
        // first ten rows.
        dynamics(host).findViewById(R.id.loading_net).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void anEmptySearchIsRefusedWithoutARequest() {
        // Built with no intent; an empty search only shows a toast, never reaches the no-results
        // view and leaves the list empty.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.no_search).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
