/*
 * Shows one product's output series as a combined bar-and-line chart plus a list, with the data
 * fetched through MarketProduceDetailPresenter. initActions sets up the chart and calls getData,
 * which builds the request map; the presenter answers through refresh, and processData fills the
 * labels, the date range and the chart. Four toggle views choose which series are drawn, and
 * toggling one rebuilds the chart from the cached datas without a new request. The 6/12 tabs and
 * the start and end pickers change the shared stage, startDate and endDate fields and then reload.
 * startTime and endTime hold the shown range in milliseconds so the pickers can check their order.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DataMixListAdapter;
import com.pelvera.shangwuyb.contract.MarketProduceDetailContract;
import com.pelvera.shangwuyb.data.DataMixbean;
import com.pelvera.shangwuyb.presenter.MarketProduceDetailPresenter;
import com.pelvera.shangwuyb.util.TimeFormatUtils;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves both as the click listener for the four series toggles and as the contract view the
 * presenter calls back into.
 */
public class DataMixActivity extends BaseActivity implements View.OnClickListener, MarketProduceDetailContract.View {

    private ScrollView scrollView;
    private CombinedChart mChart;
    private TextView tvMonthGrow, tvMonthYield, tvTotalGrow, tvTotalYield;
    private TextView tvStartDate, tvEndDate;
    private LineData lineData;
    private BarData barData;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private List<DataMixbean.DatasBean> datas;
    private RecyclerView recyclerView;
    private DataMixListAdapter adapter;
    private TextView tvProductName;
    /**
     * Intent extra key for the product name, read in initView and shown with a suffix in
     * tvProductName; ID is the key for indexId.
     */
    public static final String TITLE = "title";
    private static final String ID = "id";
    private TextView tvUnit, tvStage6, tvStage12;


    /**
     * The four series colors are loaded in initData, and processData may overwrite the two monthly
     * ones with the cumulative colors.
     */
    private int COLOR_MONTHLY_OUTPUT; // 月产量

    private int COLOR_MONTHLY_OUTPUT_INCREASE; // 月产量增长

    private int COLOR_GRAND_OUTPUT;  // 累计产量

    private int COLOR_GRAND_OUTPUT_INCREASE;  // 累计产量增长
    private LinearLayout llTitle;

    /**
     * Epoch milliseconds of the shown range; setStartTime and setEndTime compare against these to
     * keep start no later than end.
     */
    private long startTime;
    private long endTime;
    private String totalDes;
    private String trendDes;
    private String totalTrendDes;
    @BindView(R.id.text_source)
    TextView text_source;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_six)
    LinearLayout sixLayout;
    @BindView(R.id.layout_twelve)
    LinearLayout twelveLayout;
    @BindView(R.id.img_six)
    ImageView sixIcon;
    @BindView(R.id.img_twelve)
    ImageView tewlveIcon;
    @BindView(R.id.layout_start)
    LinearLayout startLayout;
    @BindView(R.id.layout_end)
    LinearLayout endLayout;
    /**
     * Request parameters for getData: stage is "6" or "12", and empty dates are sent as they are.
     */
    private String indexId = "";
    private String stage = "6";
    private String startDate = "";
    private String endDate = "";
    private MarketProduceDetailPresenter presenter;
    @Override
    public int getContentLayoutId() {
        return R.layout.acticity_mix;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter gets this activity as its view, so its callbacks come back into refresh,
        // setStartTime, setEndTime and the loading methods.
        presenter = new MarketProduceDetailPresenter(this,this);
        adapter = new DataMixListAdapter(this);
        // Each series color shares its resource with its trend line, so a bar and its trend line
        // use the same color.
        COLOR_MONTHLY_OUTPUT = getResources().getColor(R.color.color_columnar_left);
        COLOR_MONTHLY_OUTPUT_INCREASE = getResources().getColor(R.color.color_columnar_left);
        COLOR_GRAND_OUTPUT = getResources().getColor(R.color.color_columnar_right);
        COLOR_GRAND_OUTPUT_INCREASE = getResources().getColor(R.color.color_columnar_right);
    }

    @Override
    public void initView() {
        mChart = findViewById(R.id.combineChart);
        tvProductName = findViewById(R.id.tv_productname);
        recyclerView = findViewById(R.id.recycleView);
        scrollView = findViewById(R.id.scrollView);
        tvUnit = findViewById(R.id.tv_unit);
        tvMonthGrow = findViewById(R.id.tv_month_grow1);
        tvMonthYield = findViewById(R.id.tv_month_yield1);
        tvTotalGrow = findViewById(R.id.tv_total_grow1);
        tvTotalYield = findViewById(R.id.tv_total_yield1);
        tvStartDate = findViewById(R.id.tv_startdate);
        tvEndDate = findViewById(R.id.tv_enddate);
        llTitle = findViewById(R.id.ll_title);
        tvStage6 = findViewById(R.id.tv1);
        tvStage12 = findViewById(R.id.tv2);
        // All four toggles start selected, so the first load draws both bar series and both trend
        // lines; setVisibleData later flips them one at a time.
        tvMonthGrow.setOnClickListener(this);
        tvMonthYield.setOnClickListener(this);
        tvTotalGrow.setOnClickListener(this);
        tvTotalYield.setOnClickListener(this);
        tvMonthGrow.setSelected(true);
        tvMonthYield.setSelected(true);
        tvTotalGrow.setSelected(true);
        tvTotalYield.setSelected(true);
        tvStage6.setSelected(true);
        tvStage12.setSelected(false);
        // indexId identifies what getData asks for, and productName is used only as the chart
        // title prefix.
        indexId = getIntent().getStringExtra(ID);
        productName = getIntent().getStringExtra(TITLE);
        text_source = findViewById(R.id.text_source);
    }

    @Override
    public void initActions() {
        titleBar.setRightGone();
        titleBar.setTitle("数据");
        startLayout.setSelected(true);
        sixIcon.setSelected(true);
        tewlveIcon.setSelected(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Switching to the 12 tab clears any picked dates, so the request carries only the stage;
        // processData then rewrites the date labels from the returned data because changeTime is
        // true.
        twelveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sixIcon.setSelected(false);
                tewlveIcon.setSelected(true);
                stage = "12";
                startDate = "";
                endDate = "";
                getData(true);
            }
        });
        sixLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sixIcon.setSelected(true);
                tewlveIcon.setSelected(false);
                stage = "6";
                startDate = "";
                endDate = "";
                getData(true);
            }
        });
        // The start and end layouts act as a pair: tapping one marks it selected and hands the
        // current label to the presenter, which answers through setStartTime or setEndTime.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLayout.setSelected(true);
                endLayout.setSelected(false);
                presenter.getStartTime(tvStartDate.getText().toString());
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLayout.setSelected(false);
                endLayout.setSelected(true);
                presenter.getEndTme(tvEndDate.getText().toString());
            }
        });
        // Tapping the loading view repeats the same request with the current stage and dates,
        // which works as a retry after netError.
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(true);
            }
        });

        text_source.setText("数据来源：国家统计局");

        // The chart must be configured before the first getData, because processData writes into
        // xAxis and mChart.
        initLinechat();
        getData(true);
    }


    private void getData(boolean changeTime) {
            // A year-only or year-month start is widened to the first day, for example "2020"
            // becomes "2020-01-01" and "2020/03" becomes "2020/03-01". The later replaceAll then
            // turns that into "2020-03-01".
            if(!TextUtils.isEmpty(startDate)){
                if(startDate.length() == 4){
                    startDate += "-01-01";
                }
                else if(startDate.length() == 7){
                    startDate += "-01";
                }
            }

            // End dates are widened to the last day, for example "2020" becomes "2020-12-31" and
            // "2020-03" becomes "2020-03-31". The day "-31" is appended for every month.
            if(!TextUtils.isEmpty(endDate)){
                if(endDate.length() == 4){
                    endDate += "-12-31";
                }
                else if(endDate.length() == 7){
                    endDate += "-31";
                }
            }
            HashMap<String,String> map = new HashMap<>();
            map.put("indexId",indexId);
            // Slashes become dashes only here, in the copy sent; the startDate and endDate fields
            // keep their padded form.
            map.put("startDate",startDate.replaceAll("/","-"));
            map.put("endDate",endDate.replaceAll("/","-"));
            map.put("stage",stage);
            presenter.getData(map,changeTime);
    }


    private void initLinechat() {
        // Returning false lets the chart's own touch handling still run after the ScrollView is
        // told not to intercept.
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    //通知父controller不要干扰
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Bars are drawn first so the trend lines stay visible on top of them.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);
        // This limit is replaced by 12 in processData once data is set.
        mChart.setVisibleXRangeMaximum(6f);
        // Zoom is capped at three times on each axis.
        mChart.getViewPortHandler().setMaximumScaleX(3.0f);
        mChart.getViewPortHandler().setMaximumScaleY(3.0f);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.WHITE);

        Legend l = mChart.getLegend();
        // With no legend form and empty data set labels, the legend draws nothing visible.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLUE);
        l.setDrawInside(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        xAxis = mChart.getXAxis();
        // With centered labels and granularity 1, each label sits in the middle of the one-unit
        // slot that holds a bar group and its line points at x + 0.5.
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color._e9e9e9));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x range starts at 0 because getBarData groups bars from 0 and every entry is placed
        // at index + 0.5.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setTextSize(6);

        // "###" drops the fraction from axis labels, so 12.7 shows as "13"; the left and right
        // axes share this formatter.
        DecimalFormat decimalFormat = new DecimalFormat("###");

        leftAxis = mChart.getAxisLeft();
        // The left axis carries the bar series and starts at 0. The right axis carries the trend
        // lines and has no minimum, so it can go below zero.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularity(1f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value);
            }
        });
        leftAxis.setAxisLineColor(getResources().getColor(R.color._e9e9e9));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        rightAxis = mChart.getAxisRight();
        rightAxis.setGranularity(1f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value);
            }
        });
        // An empty no-data text keeps the chart blank until the first response arrives.
        mChart.setNoDataText("");
    }


    /**
     * Applies one response: it sets the toggle captions and their visibility, fills the date
     * labels when changeTime is true, picks the series and then rebuilds the chart and list. With
     * an empty data list it returns after the labels, so the chart keeps the earlier datas.
     */
    private void processData(DataMixbean dataMixbean, boolean changeTime) {
        String unit = dataMixbean.getUnit();
        totalDes = dataMixbean.getTotalDes();
        totalTrendDes = dataMixbean.getTotalTrendDes();
        trendDes = dataMixbean.getTrendDes();
        String unitDes = dataMixbean.getUnitDes();
        // A null totalDes means the product has no cumulative series, so those captions and
        // toggles are hidden and the remaining titles are aligned left.
        if (totalDes == null) {
            ((TextView) findViewById(R.id.tv_total_product)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_total_grow)).setVisibility(View.GONE);
            tvTotalYield.setVisibility(View.GONE);
            tvTotalGrow.setVisibility(View.GONE);
            llTitle.setGravity(Gravity.LEFT);
        } else {
            // Only the text before the first "(" is used as a toggle caption, so "X(unit)" shows
            // as "X"; a string with no "(" is kept whole.
            String[] split2 = totalDes.split("\\(");
            String[] split3 = totalTrendDes.split("\\(");
            tvTotalGrow.setText(split2[0]);
            tvTotalYield.setText(split3[0]);
        }
        if (trendDes == null) {
            ((TextView) findViewById(R.id.tv_month_grow)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_month_yield)).setVisibility(View.GONE);
            tvMonthGrow.setVisibility(View.GONE);
            tvMonthYield.setVisibility(View.GONE);
            llTitle.setGravity(Gravity.LEFT);
        } else {
            // The monthly bar toggle takes its caption from unitDes, not from trendDes.
            String[] split0 = unitDes.split("\\(");
            String[] split1 = trendDes.split("\\(");
            tvMonthGrow.setText(split0[0]);
            tvMonthYield.setText(split1[0]);
        }
        ((TextView) findViewById(R.id.tv_month_yield)).setText(unitDes);
        ((TextView) findViewById(R.id.tv_total_product)).setText(totalDes);
        tvProductName.setText(productName + "产量");
        tvUnit.setText("(" + unit + ")");
        // This return runs after the captions are set, so an empty response still updates the
        // title and unit.
        if (dataMixbean.getDatas().size() == 0) return;
        datas = dataMixbean.getDatas();
        // Date labels and startDate/endDate are taken from the first and last entries only when
        // the range changed. The kind of label is judged from the first entry alone.
        if (changeTime) {
            SimpleDateFormat simpleDateFormat = null;
            SimpleDateFormat simpleDateFormatTwo = null;
            DataMixbean.DatasBean datasBean = datas.get(0);
            // Quarter labels are shown as they are, and startDate is left unchanged in this case.
            if (datasBean.denDate.contains("季度")) {
                tvStartDate.setText(datasBean.denDate);
            } else if (datasBean.denDate.contains("月")) {
                // A monthly label such as "2021年03月" is parsed and shown as "2021-03-01". The two
                // formatters stay in scope because the end-date branch below reuses them.
                simpleDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                simpleDateFormatTwo = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = TimeFormatUtils.string2Date(datasBean.denDate, simpleDateFormat);
                if (date != null) {
                    tvStartDate.setText(TimeFormatUtils.date2String(date, simpleDateFormatTwo));
                } else {
                    // If the label does not parse, it is rewritten as text, so "2021年03月" becomes
                    // "2021-03".
                    tvStartDate.setText(datasBean.denDate.replace("年", "-").replace("月", ""));
                }
                startDate = tvStartDate.getText().toString();
            } else {
                // A yearly label such as "2021年" is parsed and shown as "2021-01-01", the first
                // day of the year.
                simpleDateFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
                simpleDateFormatTwo = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = TimeFormatUtils.string2Date(datasBean.denDate, simpleDateFormat);
                tvStartDate.setText(TimeFormatUtils.date2String(date, simpleDateFormatTwo));
                startDate = tvStartDate.getText().toString();
            }
            DataMixbean.DatasBean datasBeanTwp = datas.get(datas.size() - 1);
            // The end label uses the same kind as the start label, which was judged from the first
            // entry. For monthly data this branch depends on the formatters created in the start
            // branch.
            if (datasBean.denDate.contains("季度")) {
                tvEndDate.setText(datasBeanTwp.denDate);
            } else if (datasBean.denDate.contains("月")) {
                Date dateTwo = TimeFormatUtils.string2Date(datasBeanTwp.denDate, simpleDateFormat);
                if (dateTwo != null) {
                    tvEndDate.setText(TimeFormatUtils.date2String(dateTwo, simpleDateFormatTwo));
                } else {
                    tvEndDate.setText(datasBeanTwp.denDate.replace("年", "-").replace("月", ""));
                }
            } else {
                // A yearly end label is made by text alone: "2021年" becomes "2021-12-31".
                tvEndDate.setText(datasBeanTwp.denDate.replace("年", "") + "-12-31");
            }
            endDate = tvEndDate.getText().toString();
        }
        // With no cumulative series, the monthly series take the cumulative colors and the other
        // toggle background. These fields stay changed for any later load in this activity.
        if (totalDes == null) {
            COLOR_MONTHLY_OUTPUT = COLOR_GRAND_OUTPUT;
            COLOR_MONTHLY_OUTPUT_INCREASE = COLOR_GRAND_OUTPUT_INCREASE;
            tvMonthGrow.setBackgroundResource(R.drawable.selector_product_category_bg2);
            tvMonthYield.setBackgroundResource(R.drawable.selector_product_category_bg2);
        }
        // When only one kind of series exists, only its trend line is drawn, and the missing
        // toggle is deselected so setVisibleData does not count it.
        if (totalDes == null) {
            lineData = getLineData(datas, true, false);
            tvTotalYield.setSelected(false);
        } else if (trendDes == null) {
            lineData = getLineData(datas, false, true);
            tvMonthYield.setSelected(false);
        } else {
            lineData = getLineData(datas, tvMonthYield.isSelected(), tvTotalYield.isSelected());
        }
        // Bars always follow the current toggle state. A hidden toggle may still be selected, and
        // then getBarData uses its values.
        barData = getBarData(datas, tvMonthGrow.isSelected(), tvTotalGrow.isSelected());
        setCombineData(lineData, barData);
        setListData(datas);
        // The view shows at most 12 slots at a time, and more points are reached by dragging.
        mChart.setVisibleXRangeMaximum(12);
        // A label that does not match "yyyy-MM-dd", such as a quarter label, throws here; the
        // exception is caught and the earlier startTime or endTime stays.
        if (changeTime) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date parse1 = null;
            Date parse2 = null;
            try {
                parse1 = sdf.parse(tvStartDate.getText().toString());
                startTime = parse1.getTime();
                parse2 = sdf.parse(tvEndDate.getText().toString());
                endTime = parse2.getTime();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds up to two trend lines from trend and totalTrend, one for each selected flag. With
     * both flags false it returns an empty LineData, and only the bars are drawn.
     */
    private LineData getLineData(List<DataMixbean.DatasBean> datadailyBeans, boolean lineData1, boolean lineData2) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        for (int i = 0; i < datadailyBeans.size(); i++) {
            if (lineData1) {
                // The x value i + 0.5 puts each point in the middle of slot i, over its bar group
                // and under its centered label.
                yVals1.add(new Entry(i + 0.5f, datadailyBeans.get(i).trend));
            }
            if (lineData2) {
                yVals2.add(new Entry(i + 0.5f, datadailyBeans.get(i).totalTrend));
            }
        }
        LineDataSet set1 = null;
        LineDataSet set2 = null;
        if (lineData1) {
            set1 = new LineDataSet(yVals1, "");
            // Trend values use the right axis, so their scale is separate from the output bars on
            // the left.
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setCircleColor(getResources().getColor(R.color._e9e9e9));
            set1.setLineWidth(1.5f);
            set1.setColor(COLOR_MONTHLY_OUTPUT_INCREASE);
            set1.setValueTextColor(COLOR_MONTHLY_OUTPUT_INCREASE);
            set1.setCircleColorHole(COLOR_MONTHLY_OUTPUT_INCREASE);
            set1.setCircleRadius(4f);
            set1.setFillAlpha(50);
            set1.setCircleHoleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
        }
        if (lineData2) {
            set2 = new LineDataSet(yVals2, "");
            set2.setCircleColor(getResources().getColor(R.color._e9e9e9));
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(COLOR_GRAND_OUTPUT_INCREASE);
            set2.setValueTextColor(COLOR_GRAND_OUTPUT_INCREASE);
            set2.setCircleColorHole(COLOR_GRAND_OUTPUT_INCREASE);
            set2.setDrawValues(false);
            set2.setLineWidth(1.5f);
            set2.setCircleRadius(3.5f);
            set2.setFillAlpha(50);
            set2.setDrawCircleHole(true);
            set2.setCircleHoleRadius(2.5f);
            set2.setMode(LineDataSet.Mode.LINEAR);
        }
        // Data sets are added in a fixed order, monthly trend before cumulative, whichever of them
        // exist.
        LineData data = new LineData();
        if (set1 != null && set2 != null) {
            data.addDataSet(set1);
            data.addDataSet(set2);
        } else if (set1 != null && set2 == null) {
            data.addDataSet(set1);
        } else if (set1 == null && set2 != null) {
            data.addDataSet(set2);
        }
        return data;
    }

    /**
     * Always builds two bar sets with one entry per datum. An unselected series is filled with
     * zeros instead of being left out, so grouping keeps both slots in each group and the selected
     * bars do not shift.
     */
    private BarData getBarData(List<DataMixbean.DatasBean> datas, boolean barData1, boolean barData2) {
        int size = datas.size();

        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();
        for (int index = 0; index < size; index++) {
            if (barData1) {
                entries1.add(new BarEntry(index + 0.5f, datas.get(index).data));
            } else {
                entries1.add(new BarEntry(index + 0.5f, 0));
            }
            if (barData2) {
                entries2.add(new BarEntry(index + 0.5f, datas.get(index).total));
            } else {
                entries2.add(new BarEntry(index + 0.5f, 0));
            }
        }
        // Monthly output comes from data and cumulative output from total, and both use the left
        // axis.
        BarDataSet set1 = new BarDataSet(entries1, "");
        set1.setColor(COLOR_MONTHLY_OUTPUT);
        set1.setDrawValues(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setBarBorderColor(COLOR_MONTHLY_OUTPUT);

        BarDataSet set2 = new BarDataSet(entries2, "");
        set2.setStackLabels(new String[]{"Stack 1", "Stack 2"});
        set2.setColors(new int[]{COLOR_GRAND_OUTPUT});
        set2.setDrawValues(false);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setBarBorderColor(COLOR_GRAND_OUTPUT);


        // One group is 2 × (0.2 + 0.001) + 0.598 = 1.0 wide, so each group fills exactly one x
        // unit. That matches granularity 1 and the centered labels.
        float groupSpace = 0.598f;
        float barSpace = 0.001f; // x2 dataset
        float barWidth = 0.2f; // x2 dataset
        BarData d = new BarData(set1, set2);
        d.setBarWidth(barWidth);
        // Grouping from 0 moves the bars so that group i fills the slot from i to i + 1, whatever
        // x the entries were created with.
        d.groupBars(0f, groupSpace, barSpace);
        return d;
    }

    /**
     * Installs the combined data and a label formatter built from the current datas. The datas
     * field must already hold the list used to build both data objects, or labels and slots will
     * not match.
     */
    private void setCombineData(LineData lineData, BarData barData) {
        CombinedData data = new CombinedData();
        data.setData(lineData);
        data.setData(barData);

        // One label is requested per data point, so a six-point series asks for six labels.
        final int size = this.datas.size();
        xAxis.setLabelCount(size);
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            names.add(this.datas.get(i).denDate);
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside 0..size-1 get no label, so the half-unit margins on both ends
                // show nothing.
                if (value < 0 || value > size-1) {
                    return "";
                }
                return names.get((int) value % size);
            }
        });
        // The axis reaches half a unit past the largest x, which leaves room for the last group
        // and its line point.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        // The old data sets are removed by always taking index 0, which empties the current data
        // before the new data is set.
        if (mChart.getData() != null) {
            int dataSetCount = mChart.getData().getDataSetCount();
            for (int i = 0; i < dataSetCount; i++) {
                mChart.getData().removeDataSet(mChart.getData().getDataSetByIndex(0));
            }
        }
        // The data is marked changed on both the data and the chart and then redrawn, so the new
        // axis range and formatter take effect.
        mChart.setData(data);
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * The list gets a reversed copy, so it shows the entries from last to first while datas keeps
     * chart order for later toggles.
     */
    private void setListData(List<DataMixbean.DatasBean> datadailyBeans) {
        List<DataMixbean.DatasBean> mDatas = new ArrayList<DataMixbean.DatasBean>(datadailyBeans);
        Collections.reverse(mDatas);
        adapter.setTrendDes(trendDes, totalDes);
        adapter.setNewData(mDatas);
    }

    @Override
    public void onClick(View v) {
        // Each toggle only flips its own series; a response is not requested again.
        switch (v.getId()) {
            case R.id.tv_month_grow1:
                setVisibleData(tvMonthGrow);
                break;

            case R.id.tv_month_yield1:
                setVisibleData(tvMonthYield);
                break;

            case R.id.tv_total_grow1:
                setVisibleData(tvTotalGrow);
                break;

            case R.id.tv_total_yield1:
                setVisibleData(tvTotalYield);
                break;
        }
    }

    /**
     * Flips one series toggle and redraws from the cached datas. It counts the visible, selected
     * children of llTitle and will not deselect the last one, so at least one series stays on. For
     * example, with only the monthly bar left selected, tapping it does nothing.
     */
    private void setVisibleData(TextView tv) {
        int childCount = llTitle.getChildCount();
        int selectedCount = 0;
        for (int i = 0; i < childCount; i++) {
            View view = llTitle.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE && view.isSelected()) {
                selectedCount++;
            }
        }
        if (selectedCount == 1 && tv.isSelected()) {
            return;
        }
        tv.setSelected(!tv.isSelected());
        // Before the first non-empty response, only the selection changes, and the chart is built
        // on the next refresh.
        if (datas == null) {
            return;
        }
        // Unlike processData, this uses the raw selection of both line toggles.
        lineData = getLineData(datas, tvMonthYield.isSelected(), tvTotalYield.isSelected());
        barData = getBarData(datas, tvMonthGrow.isSelected(), tvTotalGrow.isSelected());
        setCombineData(lineData, barData);
    }

    private String productName;

    @Override
    public void showLoading() {
        netLoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        netLoadingView.hideLoading();
    }

    @Override
    public void netError() {
        netLoadingView.error();
    }

    @Override
    public void refresh(DataMixbean model, boolean changeTime) {
        processData(model,changeTime);
    }

    @Override
    public void setStartTime(String date, long startTime) {
        // The new start is rejected with a toast if it is later than the current endTime;
        // otherwise the range is stored and reloaded.
        if (startTime > endTime) {
            ToastUtil.showShortToast("起始时间要早于截止时间");
        } else {
            this.startTime = startTime;
            startDate = date;
            tvStartDate.setText(startDate);
            // A picked date is a custom range, so neither the 6 nor the 12 tab stays marked, while
            // the stage value is still sent.
            sixIcon.setSelected(false);
            tewlveIcon.setSelected(false);
            getData(true);
        }
    }

    @Override
    public void setEndTime(String date, long endTime) {
        // This mirrors setStartTime: an end earlier than the current startTime is rejected;
        // otherwise the end is stored and the data reloaded.
        if (endTime < startTime) {
            ToastUtil.showShortToast("截止时间要晚于起始时间");
        } else {
            this.endTime = endTime;
            endDate = date;
            tvEndDate.setText(endDate);
            sixIcon.setSelected(false);
            tewlveIcon.setSelected(false);
            getData(true);
        }
    }
}
