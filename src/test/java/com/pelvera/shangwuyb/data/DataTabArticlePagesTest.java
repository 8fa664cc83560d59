/*
 * Hosts three Data-tab fragments in a FragmentActivity using the helpers of DataTabJobsTest. Some
 * lists show as soon as their data arrives; for others a section title must be tapped first. The
 * test taps list items and checks the extras of the intent each tap starts. Expected values are
 * either fixed strings or are read from the same server JSON the fragments load, using
 * DataTabJobsTest.server with a request path. waitForList advances the clock while it polls, so
 * open animations finish before rows are read.
 */
package com.pelvera.shangwuyb.data;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataCommonDetailsActivity;
import com.pelvera.shangwuyb.activity.DataDxMixActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.activity.SalesDetailActivity;
import com.pelvera.shangwuyb.fragment.DataCirculateLiuTongFragment;
import com.pelvera.shangwuyb.fragment.DataCirculateXiaoFaiFragment;
import com.pelvera.shangwuyb.fragment.DataCommonFragment;
import com.pelvera.shangwuyb.view.SalesItemView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pelvera.shangwuyb.data.DataTabJobsTest.assertStarted;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.click;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.host;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.rowText;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.server;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.waitForGrid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Data tab's pages whose items open the article screen as well as chart screens. */
public class DataTabArticlePagesTest extends AppTest {

    @Test
    public void consumerMarketOpensIndicatorArticleAndSalesScreens() throws Exception {
        FragmentActivity activity = host(new DataCirculateXiaoFaiFragment());
        RecyclerView icons = waitForList(activity.findViewById(R.id.view_shxfplsze));
        assertEquals("社会消费品零售总额", rowText(icons, 0, R.id.tv_name));
        click(icons.getLayoutManager().findViewByPosition(0));
        Intent mix = assertStarted(activity, DataDxMixActivity.class);
        assertEquals("社会消费品零售总额主要数据", mix.getStringExtra("param"));
        assertEquals("社会消费品零售总额", mix.getStringExtra("title"));

        View power = activity.findViewById(R.id.view_shehuiyongdian);
        // Reads the first article the server lists for node 35932, which the power section is
        // expected to show first.
        JsonObject first = server("/cif/getListByNodeId.fhtml?nodeId=35932&num=1").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        click(power.findViewById(R.id.layout_title));
        RecyclerView articles = waitForList(power);
        assertEquals(first.get("title").getAsString(), rowText(articles, 0, R.id.text_title));
        click(articles.getLayoutManager().findViewByPosition(0));
        Intent article = assertStarted(activity, NewsListDetailActivity.class);
        // The id and type extras are compared through getSerializableExtra, which returns them as
        // objects. This works because the expected values are Strings.
        assertEquals(first.get("contentId").getAsString(), article.getSerializableExtra("id"));
        assertEquals("circulate", article.getSerializableExtra("type"));

        ViewGroup root = activity.findViewById(R.id.layout_root);
        // The sales section is added to the root layout later than the other sections, so the test
        // waits until the root's last child is a SalesItemView.
        idleUntil(() -> root.getChildAt(root.getChildCount() - 1) instanceof SalesItemView);
        View sales = root.getChildAt(root.getChildCount() - 1);
        click(sales.findViewById(R.id.layout_title));
        RecyclerView months = waitForList(sales);
        click(months.getLayoutManager().findViewByPosition(0));
        Intent detail = assertStarted(activity, SalesDetailActivity.class);
        List<JsonObject> columns = new ArrayList<>();
        for (JsonElement e : server("/cif/getAllSpsc.fhtml?type=3").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("Items").get(0).getAsJsonObject().getAsJsonArray("datas")) {
            // matches needs the whole id to fit the pattern, so only ids 35275, 35276 and 35277
            // are dropped.
            if (!e.getAsJsonObject().get("id").getAsString().matches("3527[567]")) {
                columns.add(e.getAsJsonObject());
            }
        }
        // The first month row is expected to open the second remaining column. For example, ids
        // [35275, 100, 200] leave [100, 200], so 200 is shown.
        JsonObject shown = columns.get(1);
        assertEquals(shown.get("id").getAsString(), detail.getStringExtra("key_id"));
        assertEquals(shown.get("sjname").getAsString(), detail.getStringExtra("key_title"));
    }

    @Test
    public void circulationOpensUsedCarSalesAndTravelArticles() throws Exception {
        FragmentActivity activity = host(new DataCirculateLiuTongFragment());
        View cars = activity.findViewById(R.id.view_qcxiaoliang);
        // Waits until the car section's list has items in its adapter before the title tap that
        // shows them. Each check advances the clock 100 ms.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((RecyclerView) cars.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
        });
        click(cars.findViewById(R.id.layout_title));
        RecyclerView icons = waitForList(cars);
        assertEquals("二手车交易量", rowText(icons, 1, R.id.tv_name));
        click(icons.getLayoutManager().findViewByPosition(1));
        Intent mix = assertStarted(activity, DataDxMixActivity.class);
        assertEquals("汽车", mix.getStringExtra("dataType"));
        assertEquals("3", mix.getStringExtra("dataFlag"));
        assertEquals("produce_qc_esc", mix.getStringExtra("typefrom"));

        View travel = activity.findViewById(R.id.view_lvyou);
        click(travel.findViewById(R.id.layout_title));
        RecyclerView articles = waitForList(travel);
        click(articles.getLayoutManager().findViewByPosition(0));
        assertEquals("circulate", assertStarted(activity, NewsListDetailActivity.class).getSerializableExtra("type"));
    }

    @Test
    public void foreignTradeOpensTablesAndReports() throws Exception {
        // Reads the third item of the first group in the type-7 JSON before the fragment is
        // hosted. The third icon tap below must open this report.
        JsonObject report = server("/cif/get2018JsonForApp.fhtml?type=7").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("Items").get(2).getAsJsonObject();
        FragmentActivity activity = host(DataCommonFragment.getInstance(7));
        RecyclerView icons = waitForGrid(activity);
        assertEquals("货物贸易", rowText(icons, 0, R.id.tv_name));
        click(icons.getLayoutManager().findViewByPosition(0));
        Intent table = assertStarted(activity, DataCommonDetailsActivity.class);
        assertEquals("t701", table.getStringExtra("id"));
        assertEquals("货物贸易", table.getStringExtra("sjname"));
        assertEquals("3", table.getStringExtra("colNum"));
        // A table icon passes its column count and row count as strings.
        assertEquals("12", table.getStringExtra("searchNum"));

        click(icons.getLayoutManager().findViewByPosition(2));
        Intent article = assertStarted(activity, NewsListDetailActivity.class);
        assertEquals(report.get("id").getAsString(), article.getSerializableExtra("id"));
        assertEquals("DATA_COMMON", article.getSerializableExtra("type"));
        // Report items open the article screen with type "DATA_COMMON" and showDownload set to
        // "1".
        assertEquals("1", article.getSerializableExtra("showDownload"));
    }

    /** The list inside an item view, once it shows rows (its open animation run). */
    static RecyclerView waitForList(View item) {
        // The RecyclerView with id recyclerView inside the item view is the one that receives
        // rows.
        RecyclerView list = item.findViewById(R.id.recyclerView);
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Counts laid-out child views, not adapter items, so a list with data whose rows are
            // still hidden keeps the wait going.
            return list.getChildCount() > 0;
        });
        return list;
    }
}
