/*
 * Starts two screens straight from their intents and checks them against the stub server. The
 * consumer goods list goes through load-more, refresh and a tap on an article. The customs chart's
 * line and table are compared with the series the test fetches itself from the same server. drag
 * feeds whole touch sequences, so the list's own scrolling and pull-to-refresh handling runs. The
 * 400 by 900 dp window fixes the layout that the drag coordinates are measured against.
 */
package com.pelvera.shangwuyb.unopened;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.ConsumerGoodsActivity;
import com.pelvera.shangwuyb.activity.DataHgxfActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.pelvera.shangwuyb.unopened.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing opens, each started with the intent it takes. */
@Config(qualifiers = "w400dp-h900dp")
public class UnopenedScreensJobsTest extends AppTest {

    /** A finger drag on v from (x, y1) to (x, y2), in small steps. */
    private static void drag(View v, float x, float y1, float y2) {
        // The drag goes down at y1, makes ten moves 16 ms apart, each a tenth of the way, and
        // lifts at 200 ms. From 700 to 50, the moves land on 635, 570 and so on down to 50.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y1, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y1 + (y2 - y1) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y2, 0));
    }

    @Test
    public void consumerGoodsListRefreshesLoadsMoreAndOpensArticles() throws Exception {
        ConsumerGoodsActivity a = Robolectric.buildActivity(ConsumerGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsumerGoodsActivity.class)).setup().get();
        View root = a.getWindow().getDecorView();
        RecyclerView list = a.findViewById(R.id.recycleview);
        assertNotNull(findText(root, "消费品"));
        waitFor(root, () -> findText(root, "12月西部地区生活必需品市场供应充足价格平稳") != null);
        // The first page has 10 items; the next page adds 2, for 12.
        assertEquals("the first page of column 10162", 10, list.getAdapter().getItemCount());

        // scrolling to the end loads the next page
        drag(list, 200, 700, 50);
        waitFor(root, () -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());

        // pulling down at the top reloads the first page
        list.scrollToPosition(0);
        // Runs the posted layout of the scroll before the drag starts.
        waitFor(root, () -> true);
        // The pull goes to the pull-to-refresh frame, not the list, and needs the list at its top.
        drag(a.findViewById(R.id.store_house_ptr_frame), 200, 100, 800);
        waitFor(root, () -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());

        clickable(findText(root, "12月西部地区生活必需品市场供应充足价格平稳")).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1004", started.getExtras().get("id"));
        assertEquals("normal", started.getExtras().get("type"));
    }

    private static JsonArray serverLine(String query) throws Exception {
        // Reads the series the screen should show straight from the stub server; datadaily holds
        // one object per point, each with a value field.
        URL url = new URL("http://127.0.0.1:8900/cif/queryReportLine.fhtml?" + query);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("datadaily");
        }
    }

    private static void assertChartHolds(LineChart chart, JsonArray daily) {
        List<Entry> entries = chart.getData().getDataSetByIndex(0).getEntries();
        assertFalse(entries.isEmpty());
        // An entry's x is its point's index in the series. The first x must be 0, and each y must
        // equal that point's value within 0.001.
        assertEquals(0f, entries.get(0).getX(), 0f);
        for (Entry e : entries) {
            JsonObject point = daily.get((int) e.getX()).getAsJsonObject();
            assertEquals(point.get("value").getAsFloat(), e.getY(), 0.001f);
        }
        // The step is the second entry's x, or 1 for a lone point, so a thinned series still
        // passes. For example, with 6 points and step 2, the x values 0, 2 and 4 pass as 4 + 2 >=
        // 6.
        int step = entries.size() > 1 ? (int) entries.get(1).getX() : 1;
        assertTrue("points reach the end of the series", entries.get(entries.size() - 1).getX() + step >= daily.size());
    }

    @Test
    public void customsChartHoldsTheServersSeries() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataHgxfActivity.class)
                .putExtra(DataHgxfActivity.ID, "p101")
                .putExtra(DataHgxfActivity.TITLE, "大米")
                .putExtra(DataHgxfActivity.TYPE, DataHgxfActivity.TYPE_NORMAL)
                .putExtra(DataHgxfActivity.TYPE_FROM, "price");
        DataHgxfActivity a = Robolectric.buildActivity(DataHgxfActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        LineChart chart = a.findViewById(R.id.lineChart);
        waitFor(root, () -> chart.getData() != null);
        // The screen starts on the stage=6 series, and its table has one row per point.
        assertChartHolds(chart, serverLine("indexId=p101&stage=6"));
        RecyclerView table = a.findViewById(R.id.recycleView);
        assertEquals(serverLine("indexId=p101&stage=6").size(), table.getAdapter().getItemCount());
        assertNotNull(findText(root, "数据来源：商务部"));

        // layout_twelve switches to the stage=12 series; the table's row count matching tells when
        // the new data has arrived.
        a.findViewById(R.id.layout_twelve).performClick();
        JsonArray twelve = serverLine("indexId=p101&stage=12");
        waitFor(root, () -> table.getAdapter().getItemCount() == twelve.size());
        assertChartHolds(chart, twelve);
    }
}
