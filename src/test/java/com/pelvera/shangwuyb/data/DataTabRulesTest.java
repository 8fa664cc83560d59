/*
 * Checks edge behaviour of the Data tab's chart screens: toggling a series across a period change,
 * an item with a single series, a picked start date, an empty date range followed by a full one,
 * and a toggle tapped before the first answer. It reuses the intent builders, view walker, click
 * and assertion helpers from DataTabJobsTest and adds a date-picker driver and a lookup for the
 * series toggle among views sharing its id. Each test builds its screen with Robolectric and waits
 * for chart data before acting.
 */
package com.pelvera.shangwuyb.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataCommonDetailsActivity;
import com.pelvera.shangwuyb.activity.DataDxMixActivity;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.DataMixActivity;
import com.pelvera.shangwuyb.fragment.DataProMarketFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.pelvera.shangwuyb.data.DataTabJobsTest.assertSeries;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.assertStarted;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.click;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.collect;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.host;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.mixIntent;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.priceChart;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.server;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.tableIntent;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.waitForGrid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the Data tab's chart screens rest on. */
public class DataTabRulesTest extends AppTest {

    @Test
    public void seriesToggledAcrossAPeriodChangeStaysInTimeOrder() throws Exception {
        // A different id pair from the jobs test gives this screen its own server answers.
        DataHyperbolaActivity activity = Robolectric.buildActivity(DataHyperbolaActivity.class,
                priceChart("p103", "p104")).setup().get();
        LineChart chart = activity.findViewById(R.id.lineChart);
        idleUntil(() -> chart.getData() != null);
        // The wholesale series is switched off on six-month data before the period change.
        click(seriesToggle(activity, R.id.tv_pifa_price));

        // Switching to twelve months while a series is off must still rebuild both series from the
        // new answer.
        click(activity.findViewById(R.id.layout_twelve));
        JsonObject twelve = server("/cif/queryReportMLine.fhtml?stage=12&indexId=p103,p104").getAsJsonObject();
        String first = twelve.getAsJsonArray("datadaily").get(0).getAsJsonObject().get("label").getAsString();
        TextView start = activity.findViewById(R.id.tv_startdate);
        // The new start date shows that the twelve-month answer has been applied.
        idleUntil(() -> first.equals(start.getText().toString()));
        // Switching the series back on must restore it in time order alongside the other.
        click(seriesToggle(activity, R.id.tv_pifa_price));
        // assertSeries checks both sets point by point against the sampled twelve-month answer.
        assertSeries(twelve, chart.getData());
    }

    @Test
    public void itemWithOneSeriesPlotsItWithItsTable() {
        FragmentActivity activity = host(new DataProMarketFragment());
        RecyclerView grid = waitForGrid(activity);
        // The second cell of the price grid is the item with a single series.
        click(grid.getLayoutManager().findViewByPosition(1));
        DataHyperbolaActivity screen = Robolectric.buildActivity(DataHyperbolaActivity.class,
                assertStarted(activity, DataHyperbolaActivity.class)).setup().get();
        LineChart chart = screen.findViewById(R.id.lineChart);
        RecyclerView table = screen.findViewById(R.id.recycleView);
        // Both the chart and its table must be filled before the set count is read.
        idleUntil(() -> chart.getData() != null && table.getChildCount() > 0);
        // Only one data set is plotted, so no empty second set is drawn.
        assertEquals(1, chart.getData().getDataSetCount());
    }

    @Test
    public void productionChartPlotsThePickedDates() throws Exception {
        // The production screen opens on its default range; its end-date label supplies the end of
        // the expected query.
        DataMixActivity activity = Robolectric.buildActivity(DataMixActivity.class, produceIntent()).setup().get();
        CombinedChart chart = activity.findViewById(R.id.combineChart);
        idleUntil(() -> chart.getData() != null);
        TextView end = activity.findViewById(R.id.tv_enddate);
        // The server is asked for the range from 2025-01-01 to the shown end date; its row count
        // is the number of bars expected after the pick.
        int picked = server("/cif/boardData.fhtml?indexId=m201&startDate=2025-01-01&endDate=" + end.getText()).getAsJsonObject()
                .getAsJsonArray("datas").size();

        click(activity.findViewById(R.id.layout_start));
        // The wheels are turned to 2025, January, 1, which pickDate maps to 125, 0, 0.
        pickDate(2025, 1, 1);
        // The bar count changes only once the new range's answer is plotted.
        idleUntil(() -> chart.getData().getBarData().getDataSetByIndex(0).getEntryCount() == picked);
        assertEquals("2025-01-01", ((TextView) activity.findViewById(R.id.tv_startdate)).getText().toString());
    }

    @Test
    public void unitAndSourceComeBackAfterAnEmptyRange() {
        // t702 is the table used both for the empty-range case and for the early toggle.
        DataCommonDetailsActivity activity = Robolectric.buildActivity(DataCommonDetailsActivity.class,
                tableIntent("t702", "服务贸易")).setup().get();
        CombinedChart chart = activity.findViewById(R.id.combineChart);
        idleUntil(() -> chart.getData() != null);
        View unit = activity.findViewById(R.id.tv_unit);
        View source = activity.findViewById(R.id.text_source);
        View noData = activity.findViewById(R.id.no_data);

        click(activity.findViewById(R.id.layout_end));
        // An end date of 2001-01-01 is expected to give an empty range, which shows no_data and
        // hides the unit.
        pickDate(2001, 1, 1);
        idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unit.getVisibility());

        click(activity.findViewById(R.id.layout_end));
        // Moving the end date to 2099-12-31 brings data back, and the unit and source must show
        // again.
        pickDate(2099, 12, 31);
        idleUntil(() -> noData.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, unit.getVisibility());
        assertEquals(View.VISIBLE, source.getVisibility());
    }

    @Test
    public void aSeriesTappedBeforeTheFirstAnswerLeavesTheChartToDraw() {
        // Each chart screen gets its own toggle id: the two mix screens use tv_month_grow1, the
        // table screen label_col1.
        tapBeforeTheAnswer(Robolectric.buildActivity(DataMixActivity.class, produceIntent()), R.id.tv_month_grow1);
        tapBeforeTheAnswer(Robolectric.buildActivity(DataDxMixActivity.class, mixIntent("国内生产总值", "国内生产总值")),
                R.id.tv_month_grow1);
        tapBeforeTheAnswer(Robolectric.buildActivity(DataCommonDetailsActivity.class, tableIntent("t702", "服务贸易")),
                R.id.label_col1);
    }

    /** The intent the production list sends for 汽车产量. */
    private static Intent produceIntent() {
        // Only id, title and typefrom are set, matching what the production list sends.
        return new Intent(RuntimeEnvironment.getApplication(), DataMixActivity.class).putExtra("id", "m201")
                .putExtra("title", "汽车产量").putExtra("typefrom", "produce");
    }

    /** Opens the screen and taps the toggle before the first answer, then waits for the chart. */
    private static void tapBeforeTheAnswer(ActivityController<? extends Activity> screen, int toggle) {
        // Setup and the tap both run inside beforeTheAnswers, so the toggle is hit while the
        // screen is still waiting for its data.
        beforeTheAnswers(() -> click(screen.setup().get().findViewById(toggle)));
        // The same controller's activity is read after the block, so the chart checked is the one
        // the tap hit.
        CombinedChart chart = screen.get().findViewById(R.id.combineChart);
        idleUntil(() -> chart.getData() != null);
    }

    /** The series toggle above the table (the table's rows reuse its id). */
    static View seriesToggle(DataHyperbolaActivity activity, int id) {
        List<View> views = new ArrayList<>();
        // Walks the whole window, since findViewById would return the first view with the id in
        // traversal order, which may be a table row.
        collect(activity.findViewById(R.id.tv_unit).getRootView(), views);
        for (View v : views) {
            // The toggle is told apart from the rows by sharing tv_unit's parent.
            if (v.getId() == id && v.getParent() == activity.findViewById(R.id.tv_unit).getParent()) {
                return v;
            }
        }
        // Fails the test when no view with the id sits beside tv_unit.
        throw new AssertionError("no toggle");
    }

    /** Turns the open date picker's year, month and day wheels as a user would, and confirms. */
    static void pickDate(int year, int month, int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        // Wheel values are zero-based offsets: year minus 1900, month minus 1, day minus 1, so
        // 2099-12-31 becomes 199, 11, 30.
        int[] values = {year - 1900, month - 1, day - 1};
        int k = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && k < values.length) {
                NumberPicker wheel = (NumberPicker) v;
                // The first three NumberPickers in view order are taken as year, month and day.
                int old = wheel.getValue();
                wheel.setValue(values[k++]);
                // NumberPicker.setValue does not notify its listener, so the change is passed on
                // by hand, as a user's scroll would, letting the dialog update its date.
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
            }
        }
        // Confirming through click idles the looper, so the screen's new request starts before
        // pickDate returns.
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
    }
}
