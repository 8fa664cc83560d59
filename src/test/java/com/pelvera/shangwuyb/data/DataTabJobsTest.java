/*
 * Drives each job on the Data tab end to end under Robolectric: a page or screen is opened, its
 * rows or chart are awaited, and what it shows is compared with what the test reads from the local
 * HTTP server on the same paths the app queries. Navigation is checked by clicking a view and
 * reading the next started intent, and some of those intents are then fed back in to build the
 * target screen. Shared static helpers host fragments, walk view trees, turn picker wheels,
 * collect chart y values and check sampled line series, and DataTabRulesTest imports several of
 * them. Each click is followed by idling the main looper, so posted work runs before the next step
 * reads the views.
 */
package com.pelvera.shangwuyb.data;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.AreaProductsPriceActivity;
import com.pelvera.shangwuyb.activity.CategoryRiseFallActivity;
import com.pelvera.shangwuyb.activity.DynamicDailyActivity;
import com.pelvera.shangwuyb.activity.DynamicDailyDetailActivity;
import com.pelvera.shangwuyb.activity.DataCommonDetailsActivity;
import com.pelvera.shangwuyb.activity.DataDxMixActivity;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.DataSxMixActivity;
import com.pelvera.shangwuyb.activity.DataMixActivity;
import com.pelvera.shangwuyb.fragment.DataEconomyNewFragment;
import com.pelvera.shangwuyb.fragment.DataEconomyNewFragment0523;
import com.pelvera.shangwuyb.fragment.DataProMarketFragment;
import com.pelvera.shangwuyb.fragment.SpscRiBaoFragment;
import com.pelvera.shangwuyb.fragment.IndexDatanamicsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.pelvera.shangwuyb.data.DataTabArticlePagesTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Data tab's jobs, each driven through its page or the intent its caller sends. */
public class DataTabJobsTest extends AppTest {

    /** What the stand-in server answers on path, read as the app reads it. */
    static JsonElement server(String path) throws Exception {
        // The response is decoded as UTF-8 so Chinese names and labels compare equal to the text
        // the screens show; try-with-resources closes the stream once it has been parsed.
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:8900" + path).openStream(),
                StandardCharsets.UTF_8)) {
            // The parser returns whatever the JSON root is, so callers choose getAsJsonObject or
            // getAsJsonArray to match each endpoint's shape.
            return JsonParser.parseReader(in);
        }
    }

    /** Hosts the page in a plain activity, as DataFragment's pager would. */
    static FragmentActivity host(Fragment page) {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // gets its view built at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow, rather than commit, attaches the page synchronously, so its views can be
        // found as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /**
     * Reads a TextView inside the row the layout manager has laid out at position; the row must
     * already be on screen, which is why callers wait for children before calling this.
     */
    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void homePageShowsTodaysBiggestRiserAndOpensTheDailyPage() throws Exception {
        // Scans table_rise for the largest value to predict the page's first row; starting from
        // -Float.MAX_VALUE lets even an all-negative table pick its top entry.
        String top = null;
        float best = -Float.MAX_VALUE;
        for (JsonElement e : server("/cif/dataHomePage.fhtml").getAsJsonObject().getAsJsonArray("table_rise")) {
            // Values arrive as percentages such as "3.2%", so the sign is stripped before parsing,
            // giving 3.2.
            float v = Float.parseFloat(e.getAsJsonObject().get("value").getAsString().replace("%", ""));
            if (v > best) {
                best = v;
                top = e.getAsJsonObject().get("name").getAsString();
            }
        }
        FragmentActivity activity = host(new IndexDatanamicsFragment());
        RecyclerView up = activity.findViewById(R.id.up_table);
        // The rows only appear after the page's request has been answered, so the test waits for
        // the list to get children before it reads them.
        idleUntil(() -> up.getChildCount() > 0);
        // The first row's name is expected to carry its rank, "1", in front of the name.
        assertEquals("1" + top, rowText(up, 0, R.id.name));

        activity.findViewById(R.id.daily_card).performClick();
        assertStarted(activity, DynamicDailyActivity.class);
    }

    @Test
    public void dailyPageOpensCategoryPriceAndRankingScreens() {
        // The daily page loads without extras; its fall table is awaited because the ranking
        // intent carries the data that arrived with it.
        DynamicDailyActivity daily = Robolectric.buildActivity(DynamicDailyActivity.class).setup().get();
        RecyclerView down = daily.findViewById(R.id.down_table);
        idleUntil(() -> down.getChildCount() > 0);

        click(daily.findViewById(R.id.grain_oil));
        // The grain-and-oil entry passes its category to the detail screen through the "type"
        // extra.
        assertEquals("粮油", assertStarted(daily, DynamicDailyDetailActivity.class).getStringExtra("type"));
        click(daily.findViewById(R.id.price));
        assertStarted(daily, AreaProductsPriceActivity.class);
        click(daily.findViewById(R.id.chart_name));
        // The ranking screen receives the whole DailyHomeBean as a Serializable under "data", and
        // the daily page's first fall row must match the bean's first fall entry.
        Intent ranking = assertStarted(daily, CategoryRiseFallActivity.class);
        DailyHomeBean bean = (DailyHomeBean) ranking.getSerializableExtra("data");
        assertEquals(rowText(down, 0, R.id.name), "1" + bean.getTable_fall().get(0).getName());

        // The intent the daily page sent is reused to start the ranking screen, so the ranking
        // screen renders exactly the data handed over.
        CategoryRiseFallActivity rank = Robolectric.buildActivity(CategoryRiseFallActivity.class, ranking).setup().get();
        TextView upTv = rank.findViewById(R.id.up_tv);
        // The header counts the rise entries, with two spaces before the count, so a bean with 7
        // entries shows "上涨蔬菜详情  7种".
        assertEquals("上涨蔬菜详情  " + bean.getTable_rise().size() + "种", upTv.getText().toString());
        RecyclerView fall = rank.findViewById(R.id.list_fall);
        // The fall list must hold one row per fall entry in the bean.
        assertEquals(bean.getTable_fall().size(), fall.getAdapter().getItemCount());
    }

    @Test
    public void areaPricesShowEachProvinceOfTheFirstItem() throws Exception {
        // The first item of the first group in the type=3 catalogue is the one the area page opens
        // on.
        JsonObject item = server("/cif/get2018JsonForApp.fhtml?type=3").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("Items").get(0).getAsJsonObject();
        AreaProductsPriceActivity activity = Robolectric.buildActivity(AreaProductsPriceActivity.class).setup().get();
        RecyclerView table = activity.findViewById(R.id.table_price_province);
        idleUntil(() -> table.getChildCount() > 0);
        assertEquals(item.get("name").getAsString(), ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // The date is read from the screen so the follow-up query asks the server for the same day
        // the page requested.
        String date = ((TextView) activity.findViewById(R.id.date)).getText().toString();
        // The province averages are fetched with that item's id and date; the page's first row
        // must show the first province and its value as given.
        JsonObject first = server("/cif/areaAverageForAPP.fhtml?commId=" + item.get("id").getAsString() + "&searchDate=" + date)
                .getAsJsonObject().getAsJsonArray("province").get(0).getAsJsonObject();
        // Province and value strings are compared unparsed, so the screen must show the server's
        // text unchanged.
        assertEquals(first.get("province").getAsString(), rowText(table, 0, R.id.province));
        assertEquals(first.get("value").getAsString(), rowText(table, 0, R.id.value));
        RecyclerView columns = activity.findViewById(R.id.column_price_province);
        // The province column and the value table are separate lists that must stay the same
        // length, row for row.
        assertEquals(table.getAdapter().getItemCount(), columns.getAdapter().getItemCount());
    }

    @Test
    public void priceListOpensTheProductPriceChart() throws Exception {
        // The type=1 catalogue backs the price grid; its first item is expected in the grid's
        // first cell.
        JsonObject item = server("/cif/get2018JsonForApp.fhtml?type=1").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("Items").get(0).getAsJsonObject();
        FragmentActivity activity = host(new DataProMarketFragment());
        // waitForGrid returns only after the grid has laid out at least one cell.
        RecyclerView grid = waitForGrid(activity);
        assertEquals(item.get("sjname").getAsString(), rowText(grid, 0, R.id.tv_name));

        // Tapping the first cell must open the price chart with that item's ids and name.
        click(grid.getLayoutManager().findViewByPosition(0));
        Intent chart = assertStarted(activity, DataHyperbolaActivity.class);
        assertEquals(item.get("id").getAsString(), chart.getStringExtra("id"));
        assertEquals(item.get("id2").getAsString(), chart.getStringExtra("id2"));
        assertEquals(item.get("sjname").getAsString(), chart.getStringExtra("title"));
        // getIntExtra defaults to 0 here, so an intent without "type" fails this check instead of
        // passing.
        assertEquals(1, chart.getIntExtra("type", 0));
        assertEquals("price", chart.getStringExtra("typefrom"));
    }

    @Test
    public void productChartHoldsTheSeriesOfTheChosenPeriod() throws Exception {
        // priceChart builds the same extras that priceListOpensTheProductPriceChart expects the
        // grid to send.
        DataHyperbolaActivity activity = Robolectric.buildActivity(DataHyperbolaActivity.class,
                priceChart("p101", "p102")).setup().get();
        LineChart chart = activity.findViewById(R.id.lineChart);
        idleUntil(() -> chart.getData() != null);
        // On open the chart shows the six-month stage; both ids go in one comma-separated indexId,
        // one per series.
        JsonObject six = server("/cif/queryReportMLine.fhtml?stage=6&indexId=p101,p102").getAsJsonObject();
        assertSeries(six, chart.getData());

        // Switching to twelve months sends a fresh request; the start-date label changes only once
        // that answer has been applied.
        click(activity.findViewById(R.id.layout_twelve));
        JsonObject twelve = server("/cif/queryReportMLine.fhtml?stage=12&indexId=p101,p102").getAsJsonObject();
        // The first label of the twelve-month answer is the start date the screen should display
        // once it has redrawn.
        String firstOfYear = twelve.getAsJsonArray("datadaily").get(0).getAsJsonObject().get("label").getAsString();
        TextView start = activity.findViewById(R.id.tv_startdate);
        // Waiting on the start date, rather than on the chart being non-null, avoids checking the
        // six-month data that is still plotted.
        idleUntil(() -> firstOfYear.equals(start.getText().toString()));
        assertSeries(twelve, chart.getData());
    }

    @Test
    public void productionListOpensTheCombinedChart() throws Exception {
        JsonObject item = server("/cif/get2018JsonForApp.fhtml?type=2").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("Items").get(0).getAsJsonObject();
        FragmentActivity activity = host(new DataProMarketFragment());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 of the pager is the production list; idling lets the pager create that page
        // before its fragments are listed.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View produce = null;
        // The pager's pages are children of the fragment hosted at index 0; the one with a true
        // user-visible hint is taken as the page on screen, and if several report true the last
        // one wins.
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                produce = page.getView();
            }
        }
        // Searching inside that page's view keeps the first page's grid, which shares the id, from
        // being found instead.
        RecyclerView grid = waitForGrid(produce);
        click(grid.getLayoutManager().findViewByPosition(0));
        Intent mix = assertStarted(activity, DataMixActivity.class);
        assertEquals(item.get("id").getAsString(), mix.getStringExtra("id"));
        assertEquals("produce", mix.getStringExtra("typefrom"));

        DataMixActivity screen = Robolectric.buildActivity(DataMixActivity.class, mix).setup().get();
        CombinedChart chart = screen.findViewById(R.id.combineChart);
        idleUntil(() -> chart.getData() != null);
        // The production chart opens on stage 6, so the bar count and first bar value must match
        // that answer.
        JsonArray datas = server("/cif/boardData.fhtml?stage=6&indexId=" + item.get("id").getAsString())
                .getAsJsonObject().getAsJsonArray("datas");
        BarDataSet month = chart.getData().getBarData().getDataSetByIndex(0);
        assertEquals(datas.size(), month.getEntryCount());
        // The first bar's height must equal the first "data" value within 0.001.
        assertEquals(datas.get(0).getAsJsonObject().get("data").getAsFloat(), month.getEntries().get(0).getY(), 0.001);
    }

    @Test
    public void dailyWholesaleQueryByCategoryAndProvince() throws Exception {
        // The page loads on its default query, whose category name is 白菜.
        FragmentActivity activity = host(new SpscRiBaoFragment());
        RecyclerView results = activity.findViewById(R.id.recyclerview);
        // The page shows its first results only after the request is answered; only visible
        // company labels are counted.
        idleUntil(() -> !texts(results, R.id.company).isEmpty());
        TextView name = activity.findViewById(R.id.name);
        assertEquals("白菜", name.getText().toString());

        // Category and province are each chosen from a wheel dialog that opens on click; pick acts
        // on the dialog opened last.
        click(activity.findViewById(R.id.category_name));
        pick("肉类");
        click(activity.findViewById(R.id.et_area));
        pick("北京");
        click(activity.findViewById(R.id.tv_search));
        // The query date is read from the screen so the expected request uses the same datestring
        // the app sends.
        String date = ((TextView) activity.findViewById(R.id.date)).getText().toString();
        // id=301 together with 北京 and an empty entername is the query the search is expected to
        // send after 肉类 is picked.
        JsonArray rows = server("/cif/enterlist_mobile.fhtml?id=301&area=" + enc("北京")
                + "&datestring=" + date + "&entername=").getAsJsonObject().getAsJsonArray("datass");
        List<String> expected = new ArrayList<>();
        for (JsonElement row : rows) {
            expected.add(row.getAsJsonObject().get("simple_name").getAsString());
        }
        // Waiting until the lists match, not just until they change, lets the earlier default
        // results be replaced before the assertions run.
        idleUntil(() -> expected.equals(texts(results, R.id.company)));
        assertEquals("猪肉", name.getText().toString());
        assertEquals(expected, texts(results, R.id.company));
        // Every row must show the chosen province, one 北京 per company.
        assertEquals(Collections.nCopies(expected.size(), "北京"), texts(results, R.id.area));
    }

    /** Turns the open picker's first wheel to text and confirms. */
    static void pick(String text) {
        // The latest dialog is the picker the preceding click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof NumberPicker) {
                NumberPicker wheel = (NumberPicker) v;
                // Only the first NumberPicker in view order is turned, to the index of text among
                // its displayed values.
                wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(text));
                break;
            }
        }
        for (View v : views) {
            // The confirm button is found by its label 确定; clicking through click also idles the
            // looper, so the selection takes effect before pick returns.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
    }

    /**
     * Depth-first, parent before children, so the list follows layout order; collect, texts, pick,
     * pickDate and seriesToggle all rely on that order.
     */
    static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the views with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            // Hidden views with the id are skipped, so rows recycled out of view or stale labels
            // do not count; each match is cast to TextView.
            if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void macroPageRoutesLineIndicatorsAndMixedIndicators() throws Exception {
        // The macro page's first group is open on load, and its first cell is 国内生产总值, a mixed
        // indicator.
        FragmentActivity activity = host(new DataEconomyNewFragment());
        RecyclerView grid = waitForGrid(activity);
        assertEquals("国内生产总值", rowText(grid, 0, R.id.tv_name));
        click(grid.getLayoutManager().findViewByPosition(0));
        Intent mix = assertStarted(activity, DataDxMixActivity.class);
        assertEquals("国内生产总值", mix.getStringExtra("param"));
        assertEquals("国内生产总值", mix.getStringExtra("title"));

        // Collapsing group 0 before expanding group 1 leaves the second group's grid as the one
        // found by id.
        ExpandableListView groups = activity.findViewById(R.id.hgjjexpandableListView);
        groups.collapseGroup(0);
        groups.expandGroup(1);
        // The second group's first cell is a line indicator: it opens DataSxMixActivity with a
        // group param differing from its title.
        RecyclerView second = waitForGrid(activity);
        click(second.getLayoutManager().findViewByPosition(0));
        Intent line = assertStarted(activity, DataSxMixActivity.class);
        assertEquals("工业生产增长速度", line.getStringExtra("param"));
        assertEquals("规模以上工业增加值", line.getStringExtra("title"));
    }

    @Test
    public void eachMacroPanelShowsItsOwnGroup() throws Exception {
        FragmentActivity activity = host(new DataEconomyNewFragment0523());
        View panel = activity.findViewById(R.id.view_hgjjczsz);
        click(panel.findViewById(R.id.layout_title));
        assertEquals("财政收入", rowText(waitForList(panel), 0, R.id.tv_name));
    }

    @Test
    public void gnsczzShapeFeedsBarsAndLine() throws Exception {
        // Each shape test names the group, the item, the endpoint and the two JSON columns the
        // chart should plot as bars and as a line.
        assertMix("国内生产总值", "国内生产总值", "/cif/getDataCenterGnsczzApp.fhtml", "DATA_NUM", "DATA_UP");
    }

    @Test
    public void czszShapeFeedsBarsAndLine() throws Exception {
        assertMix("财政收支", "财政收入", "/cif/getDataCenterCzszApi.fhtml", "MONEY", "SPEED");
    }

    @Test
    public void ecommerceShapeFeedsBarsAndLine() throws Exception {
        assertMix("全国电子商务交易额及增速", "全国电子商务交易额", "/cif/getDataCenterQgdzswjyeApp.fhtml", "DATA_ABS", "DATA_SCALE");
    }

    @Test
    public void macroLineChartHoldsTheGrowthSeries() throws Exception {
        // These extras match the line intent checked in
        // macroPageRoutesLineIndicatorsAndMixedIndicators.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSxMixActivity.class).putExtra("id", "g2")
                .putExtra("title", "规模以上工业增加值").putExtra("type", 1).putExtra("param", "工业生产增长速度")
                .putExtra("typefrom", "produce");
        DataSxMixActivity activity = Robolectric.buildActivity(DataSxMixActivity.class, intent).setup().get();
        LineChart chart = activity.findViewById(R.id.lineChart);
        idleUntil(() -> chart.getData() != null);
        List<Float> growth = new ArrayList<>();
        for (JsonElement row : server("/cif/getDataCenterGysczzsdApi.fhtml?dataType=" + enc("规模以上工业增加值"))
                .getAsJsonObject().getAsJsonArray("datas")) {
            growth.add(row.getAsJsonObject().get("DATA_UP").getAsFloat());
        }
        // The first line set must hold the DATA_UP column, value for value and in server order.
        assertEquals(growth, ys(chart.getData().getDataSetByIndex(0)));
    }

    /** Opens DataDxMixActivity as the macro page does and checks it charts the server's two columns. */
    static void assertMix(String group, String item, String path, String bars, String line) throws Exception {
        // The screen is built from the same intent shape the macro page sends, so its query
        // depends only on group and item.
        DataDxMixActivity activity = Robolectric.buildActivity(DataDxMixActivity.class, mixIntent(group, item)).setup().get();
        CombinedChart chart = activity.findViewById(R.id.combineChart);
        idleUntil(() -> chart.getData() != null);
        List<Float> barValues = new ArrayList<>();
        List<Float> lineValues = new ArrayList<>();
        // The item is URL-encoded as dataType so the request matches the one the screen makes for
        // a Chinese name.
        for (JsonElement row : server(path + "?dataType=" + enc(item)).getAsJsonObject().getAsJsonArray("datas")) {
            barValues.add(row.getAsJsonObject().get(bars).getAsFloat());
            lineValues.add(row.getAsJsonObject().get(line).getAsFloat());
        }
        // A non-empty answer keeps the later contains checks from passing against an empty data
        // set.
        assertTrue(barValues.size() > 0);
        List<List<Float>> barSets = new ArrayList<>();
        for (BarDataSet set : chart.getData().getBarData().getDataSets()) {
            barSets.add(ys(set));
        }
        List<List<Float>> lineSets = new ArrayList<>();
        for (LineDataSet set : chart.getData().getLineData().getDataSets()) {
            lineSets.add(ys(set));
        }
        // contains lets the screen add or reorder sets; only one bar set and one line set must
        // match the columns exactly, and the message lists what was plotted.
        assertTrue(barSets.toString(), barSets.contains(barValues));
        assertTrue(lineSets.toString(), lineSets.contains(lineValues));
    }

    /**
     * Flattens a data set to its y values in entry order, so whole series compare with
     * List.equals.
     */
    static List<Float> ys(DataSet<? extends Entry> set) {
        List<Float> out = new ArrayList<>();
        for (Entry e : set.getEntries()) {
            out.add(e.getY());
        }
        return out;
    }

    /**
     * UTF-8 form encoding, as used in the query strings built here.
     */
    static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    @Test
    public void dataTableIndicatorChartsItsColumns() throws Exception {
        // tableIntent supplies the table's id and name with the column, image and row-count extras
        // as strings.
        DataCommonDetailsActivity activity = Robolectric.buildActivity(DataCommonDetailsActivity.class,
                tableIntent("t701", "货物贸易")).setup().get();
        CombinedChart chart = activity.findViewById(R.id.combineChart);
        idleUntil(() -> chart.getData() != null);
        JsonObject table = server("/cif/appDataApi.fhtml?id=t701").getAsJsonObject();
        List<Float> total = new ArrayList<>();
        List<Float> exports = new ArrayList<>();
        for (JsonElement row : table.getAsJsonArray("datas")) {
            // col2 and col3 are read per row; col2 is expected as the first bar set and col3 among
            // the lines.
            total.add(row.getAsJsonObject().get("col2").getAsFloat());
            exports.add(row.getAsJsonObject().get("col3").getAsFloat());
        }
        // The first bar set, not any bar set, must hold col2.
        assertEquals(total, ys(chart.getData().getBarData().getDataSetByIndex(0)));
        List<List<Float>> lines = new ArrayList<>();
        for (LineDataSet set : chart.getData().getLineData().getDataSets()) {
            lines.add(ys(set));
        }
        assertTrue(lines.toString(), lines.contains(exports));
        // The unit from the answer is shown wrapped in parentheses.
        assertEquals("(" + table.get("unit").getAsString() + ")",
                ((TextView) activity.findViewById(R.id.tv_unit)).getText().toString());
    }

    /** The intent the macro page's mixed indicators send. */
    static Intent mixIntent(String group, String item) {
        // The mixed indicator passes its group as both "type" and "param" and the item as "title",
        // with a fixed id.
        return new Intent(RuntimeEnvironment.getApplication(), DataDxMixActivity.class).putExtra("id", "g")
                .putExtra("title", item).putExtra("type", group).putExtra("param", group).putExtra("typefrom", "produce");
    }

    /**
     * Every extra is a string, including the counts, so colNum, isImg and searchNum go in as "4",
     * "1" and "12".
     */
    static Intent tableIntent(String id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), DataCommonDetailsActivity.class).putExtra("id", id)
                .putExtra("sjname", name).putExtra("colNum", "4").putExtra("isImg", "1").putExtra("searchNum", "12");
    }

    /**
     * Type 1 with typefrom "price" is the pairing the price grid sends.
     */
    static Intent priceChart(String id, String id2) {
        return new Intent(RuntimeEnvironment.getApplication(), DataHyperbolaActivity.class).putExtra("id", id)
                .putExtra("id2", id2).putExtra("title", "大米").putExtra("type", 1).putExtra("typefrom", "price");
    }

    /** The second series (value2) is plotted first; points are sampled to about twelve. */
    static void assertSeries(JsonObject answer, LineData data) {
        JsonArray daily = answer.getAsJsonArray("datadaily");
        // step is the ceiling of size / 12: with 30 daily points step is (30 + 11) / 12 = 3.
        int step = (daily.size() + 11) / 12;
        for (int set = 0; set < 2; set++) {
            List<Entry> entries = data.getDataSetByIndex(set).getEntries();
            // Taking every step-th point gives ceiling(size / step) entries: for 30 points, (30 +
            // 3 - 1) / 3 = 10, at indexes 0, 3, up to 27.
            assertEquals((daily.size() + step - 1) / step, entries.size());
            for (int k = 0; k < entries.size(); k++) {
                // Set 0 is compared with value2 and set 1 with value, each within 0.001.
                JsonObject point = daily.get(k * step).getAsJsonObject();
                assertEquals(point.get(set == 0 ? "value2" : "value").getAsFloat(), entries.get(k).getY(), 0.001);
            }
        }
    }

    static RecyclerView waitForGrid(FragmentActivity activity) {
        // Searches the whole window, so the first grid with the id that has children is returned.
        return waitForGrid(activity.getWindow().getDecorView());
    }

    static RecyclerView waitForGrid(View page) {
        // The lookup is repeated on each check because the grid may not exist until the page's
        // data arrives.
        idleUntil(() -> {
            RecyclerView grid = page.findViewById(R.id.gv_marketdata_ex_child);
            return grid != null && grid.getChildCount() > 0;
        });
        // Looked up again because the instance found inside the condition is not visible here.
        return page.findViewById(R.id.gv_marketdata_ex_child);
    }

    /** A tap; the looper then runs what it posted (ButterKnife re-enables clicks that way). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent assertStarted(android.app.Activity from, Class<?> screen) {
        // Robolectric records started intents in order; each call consumes the next one, so a
        // test's assertions follow its clicks.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
