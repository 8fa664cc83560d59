package com.pelvera.shangwuyb.data;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataCommonDetailsActivity;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.pelvera.shangwuyb.data.DataTabJobsTest.assertSeries;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.click;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.collect;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.priceChart;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.server;
import static com.pelvera.shangwuyb.data.DataTabJobsTest.tableIntent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the Data tab's chart screens rest on, and the mends A11 and A12. */
public class DataTabRulesTest extends AppTest {

    @Test
    public void seriesToggledAcrossAPeriodChangeStaysInTimeOrder() throws Exception {
        DataHyperbolaActivity activity = Robolectric.buildActivity(DataHyperbolaActivity.class,
                priceChart("p103", "p104")).setup().get();
        LineChart chart = activity.findViewById(R.id.lineChart);
        idleUntil(() -> chart.getData() != null);
        click(seriesToggle(activity, R.id.tv_pifa_price));

        click(activity.findViewById(R.id.layout_twelve));
        JsonObject twelve = server("/cif/queryReportMLine.fhtml?stage=12&indexId=p103,p104").getAsJsonObject();
        String first = twelve.getAsJsonArray("datadaily").get(0).getAsJsonObject().get("label").getAsString();
        TextView start = activity.findViewById(R.id.tv_startdate);
        idleUntil(() -> first.equals(start.getText().toString()));
        click(seriesToggle(activity, R.id.tv_pifa_price));
        assertSeries(twelve, chart.getData());
    }

    @Test
    public void unitAndSourceComeBackAfterAnEmptyRange() {
        DataCommonDetailsActivity activity = Robolectric.buildActivity(DataCommonDetailsActivity.class,
                tableIntent("t702", "服务贸易")).setup().get();
        CombinedChart chart = activity.findViewById(R.id.combineChart);
        idleUntil(() -> chart.getData() != null);
        View unit = activity.findViewById(R.id.tv_unit);
        View source = activity.findViewById(R.id.text_source);
        View noData = activity.findViewById(R.id.no_data);

        click(activity.findViewById(R.id.layout_end));
        pickDate(2001, 1, 1);
        idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unit.getVisibility());

        click(activity.findViewById(R.id.layout_end));
        pickDate(2099, 12, 31);
        idleUntil(() -> noData.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, unit.getVisibility());
        assertEquals(View.VISIBLE, source.getVisibility());
    }

    /** The series toggle above the table (the table's rows reuse its id). */
    static View seriesToggle(DataHyperbolaActivity activity, int id) {
        List<View> views = new ArrayList<>();
        collect(activity.findViewById(R.id.tv_unit).getRootView(), views);
        for (View v : views) {
            if (v.getId() == id && v.getParent() == activity.findViewById(R.id.tv_unit).getParent()) {
                return v;
            }
        }
        throw new AssertionError("no toggle");
    }

    /** Turns the open date picker's year, month and day wheels as a user would, and confirms. */
    static void pickDate(int year, int month, int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int[] values = {year - 1900, month - 1, day - 1};
        int k = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && k < values.length) {
                NumberPicker wheel = (NumberPicker) v;
                int old = wheel.getValue();
                wheel.setValue(values[k++]);
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
            }
        }
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
    }
}
