/*
 * Shows one data series as a combined bar and line chart plus a table, with an optional date range
 * that filters the data. The launching intent sets which series and headers show, whether the
 * chart row appears, and how many date pickers appear. getData sends the id and dates to the
 * presenter, and refresh hands the response to processData. processData pairs each non-first
 * column with a label toggle and sorts it into the bar or line lists, then builds the chart and
 * the reversed table. Label taps and date callbacks change the shared selection or range and
 * redraw the chart or fetch again.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DataCommonDetailsBottomAdapter;
import com.pelvera.shangwuyb.contract.DataCommonDetailsContract;
import com.pelvera.shangwuyb.data.DataCommonDetailsBean;
import com.pelvera.shangwuyb.presenter.DataCommonDetailsPresenter;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the click listener for the six series labels and as the contract View that the
 * presenter reports loading, errors, data and chosen dates to.
 */
public class DataCommonDetailsActivity extends BaseActivity implements View.OnClickListener, DataCommonDetailsContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.text_title_tread)
    TextView treadTitleText;

    @BindView(R.id.text_source)
    TextView text_source;

    @BindView(R.id.text_res_date)
    TextView text_res_date;

    @BindView(R.id.text_source_notes)
    TextView text_source_notes;

    @BindView(R.id.text_connector)
    TextView textConnector;

    @BindView(R.id.layout_start)
    LinearLayout startLayout;

    @BindView(R.id.layout_end)
    LinearLayout endLayout;

    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    /**
     * Each pair of lists is index-parallel: entry i of a TextView list is the toggle for column
     * list i of the values list; all four are rebuilt on every response.
     */
    private List<TextView> barTextViewList;
    private List<TextView> lineTextViewList;
    private List<List<String>> barValues;
    private List<List<String>> lineValues;
    private RecyclerView recyclerView;
    private LinearLayout tab_layout;
    private DataCommonDetailsBottomAdapter adapter;
    private RelativeLayout noData;

    private TextView tvProductName, tvStartDate, tvEndDate, tvUnit;
    private LinearLayout llTitle;
    private TextView labelCol1, labelCol2, labelCol3, labelCol4, labelCol5, labelCol6;
    private TextView titleCol1, titleCol2, titleCol3, titleCol4, titleCol5, titleCol6, titleCol7;
    /**
     * Order matters: labelCols[i] is the toggle for the i-th charted series, titleCols[i] heads
     * table column i, so there is one label fewer than titles.
     */
    private List<TextView> labelCols = new ArrayList<>();
    private List<TextView> titleCols = new ArrayList<>();

    private SimpleDateFormat tredSdf, normalSdf;
    private DataCommonDetailsPresenter presenter;
    /**
     * Epoch milliseconds of the current range; 0 until a date is parsed or picked, and
     * setStartTime treats an endTime of 0 as no upper bound.
     */
    private long startTime, endTime;

    private String productName;
    /**
     * Empty dates are left out of the request parameters built in getData.
     */
    private String indexId = "", startDate = "", endDate = "";
    /**
     * These defaults never survive: initData overwrites all three, with 0 for any missing extra.
     */
    private Integer colNum = 3;
    private Integer isImg = 1;
    private Integer searchNum = 2;

    private int lineColor1, lineColor2, lineColor3, lineColor4, lineColor5, lineColor6, lineColor7;
    private List<DataCommonDetailsBean.DataDetailsBean> dataDetailsBeans;
    private CombinedChart mChart;
    private LineData lineData;
    private BarData barData;
    private List<String> types;
    private ScrollView scrollView;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private List<Integer> colors;

    private float TEXT_SIZE_CHART = 8f;

    /**
     * Keys of the launch extras; the numeric ones arrive as strings, and ID is read from the
     * Bundle passed to initData.
     */
    public static final String ID = "id";
    public static final String TITLE = "sjname";
    public static final String SEARCH_NUM = "searchNum";
    public static final String COL_NUM = "colNum";
    public static final String IS_IMG = "isImg";

    @Override
    public int getContentLayoutId() {
        return R.layout.acticity_data_common_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id comes from the Bundle argument, while everything else comes from the intent.
        indexId = savedInstanceState.getString(ID);
        productName = getIntent().getStringExtra(TITLE);
        // An absent extra gives 0, and a non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        colNum = (null == getIntent().getStringExtra(COL_NUM)) ? 0 : Integer.valueOf(getIntent().getStringExtra(COL_NUM));
        isImg = (null == getIntent().getStringExtra(IS_IMG)) ? 0 : Integer.valueOf(getIntent().getStringExtra(IS_IMG));
        searchNum = (null == getIntent().getStringExtra(SEARCH_NUM)) ? 0 : Integer.valueOf(getIntent().getStringExtra(SEARCH_NUM));

        presenter = new DataCommonDetailsPresenter(this, this);
        adapter = new DataCommonDetailsBottomAdapter(this);
        adapter.setColNum(colNum);

        lineColor1 = getResources().getColor(R.color.color_line_chart);
        lineColor2 = getResources().getColor(R.color.color_columnar_left);
        lineColor3 = getResources().getColor(R.color.color_line_chart1);
        lineColor4 = getResources().getColor(R.color.color_line_chart2);
        lineColor5 = getResources().getColor(R.color.color_line_chart3);
        lineColor6 = getResources().getColor(R.color.color_line_chart4);
        lineColor7 = getResources().getColor(R.color.color_line_chart5);

        // Series colours are chosen by position: bar i and line i both use colors[i], so the first
        // bar and the first line share lineColor1.
        colors = Arrays.asList(lineColor1, lineColor2, lineColor3, lineColor4, lineColor5, lineColor6, lineColor7);

        tredSdf = new SimpleDateFormat("MM/dd(yyyy)");
        // yyyy-MM-dd is the format used to parse the dates shown in the two date TextViews back
        // into times.
        normalSdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void initView() {
        // Views without @BindView are looked up here; the three source and date TextViews are
        // looked up again as well.
        text_source = findViewById(R.id.text_source);
        text_source_notes = findViewById(R.id.text_source_notes);
        text_res_date = findViewById(R.id.text_res_date);
        tvStartDate = findViewById(R.id.tv_startdate);
        tvEndDate = findViewById(R.id.tv_enddate);
        tvProductName = findViewById(R.id.tv_productname);
        tvUnit = findViewById(R.id.tv_unit);

        noData = findViewById(R.id.no_data);

        mChart = findViewById(R.id.combineChart);
        scrollView = findViewById(R.id.scrollView);
        llTitle = findViewById(R.id.ll_title);
        tab_layout = findViewById(R.id.tab_layout);

        recyclerView = findViewById(R.id.recycleView);
        // With nested scrolling off, the list moves with the enclosing ScrollView and does not
        // scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);

        labelCol1 = findViewById(R.id.label_col1);
        labelCol2 = findViewById(R.id.label_col2);
        labelCol3 = findViewById(R.id.label_col3);
        labelCol4 = findViewById(R.id.label_col4);
        labelCol5 = findViewById(R.id.label_col5);
        labelCol6 = findViewById(R.id.label_col6);

        titleCol1 = findViewById(R.id.title_col1);
        titleCol2 = findViewById(R.id.title_col2);
        titleCol3 = findViewById(R.id.title_col3);
        titleCol4 = findViewById(R.id.title_col4);
        titleCol5 = findViewById(R.id.title_col5);
        titleCol6 = findViewById(R.id.title_col6);
        titleCol7 = findViewById(R.id.title_col7);

        labelCols = Arrays.asList(labelCol1, labelCol2, labelCol3, labelCol4, labelCol5, labelCol6);
        titleCols = Arrays.asList(titleCol1, titleCol2, titleCol3, titleCol4, titleCol5, titleCol6, titleCol7);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initActions() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The start tab begins selected, matching the state that a start-date tap sets.
        startLayout.setSelected(true);
        titleBar.setRightGone();
        titleBar.setTitle("数据");

        // Every label starts selected, so every series is drawn on first load; getLineData and
        // getBarData skip unselected labels.
        for (TextView text : labelCols) {
            text.setOnClickListener(this);
            text.setSelected(true);
        }
        // The current text goes to the presenter, and a chosen date is applied through the
        // setStartTime callback below.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startDateStr = tvStartDate.getText().toString();
                startLayout.setSelected(true);
                endLayout.setSelected(false);
                presenter.getStartTime(startDateStr);
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLayout.setSelected(false);
                endLayout.setSelected(true);
                String endDateStr = tvEndDate.getText().toString();
                presenter.getEndTme(endDateStr);
            }
        });

        // With isImg 0 the chart title row and all toggles are hidden, and the table gets a
        // 20-pixel top margin instead.
        if (0 == isImg) {
            llTitle.setVisibility(View.GONE);
            for (TextView tv : labelCols) {
                tv.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab_layout.getLayoutParams();
            params.setMargins(0, 20, 0, 0);
            tab_layout.setLayoutParams(params);
        }

        // colNum 7 shows everything. Otherwise titles from index colNum onward and labels from
        // colNum - 1 onward are hidden. For example, colNum 4 keeps titles 0 to 3 and labels 0 to
        // 2. Hidden labels are also deselected so they neither draw nor count in setVisibleData;
        // colNum 0 hides them all.
        if (7 != colNum) {
            for (int i = 0; i < titleCols.size(); i++) {
                if (i >= colNum) {
                    titleCols.get(i).setVisibility(View.GONE);
                }
            }

            for (int i = 0; i < labelCols.size(); i++) {
                if (i >= colNum - 1) {
                    labelCols.get(i).setSelected(false);
                    labelCols.get(i).setVisibility(View.GONE);
                }
            }
        }

        // searchNum 0 removes both pickers; 1 keeps only the start date and blanks the end area
        // and connector; other values show both.
        if (0 == searchNum) {
            startLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
            textConnector.setVisibility(View.GONE);
        }

        if (1 == searchNum) {
            endLayout.setBackground(null);
            findViewById(R.id.end_date_icon).setVisibility(View.GONE);
            tvEndDate.setVisibility(View.GONE);
            textConnector.setText(" ");
        }

        // Tapping the loading view repeats the request, which serves as the retry after netError.
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        // Axes, legend and touch handling are set up once before the first request, so
        // setCombineData only has to swap data.
        initLinechat();

        getData();

    }

    /**
     * Builds the request. Slashes in stored dates become dashes, so a yyyy/MM/dd value is sent as
     * yyyy-MM-dd, and an empty date is omitted.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate.replaceAll("/", "-"));
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate.replaceAll("/", "-"));
        }
        map.put("id", indexId);
        presenter.getData(map);
    }

    /**
     * Splits the rows into seven column lists and assigns them to chart series and labels. It then
     * fills the headers, switches between data and empty states, draws the chart and table, and
     * finally reads the displayed range back into the date fields.
     */
    private void processData(DataCommonDetailsBean model) {
        String unit = model.getUnit();
        tvProductName.setText(productName);
        dataDetailsBeans = model.getDatas();
        types = model.getTypes();
        List<String> headers = model.getHeaders();
        List<String> col1 = new ArrayList<>();
        List<String> col2 = new ArrayList<>();
        List<String> col3 = new ArrayList<>();
        List<String> col4 = new ArrayList<>();
        List<String> col5 = new ArrayList<>();
        List<String> col6 = new ArrayList<>();
        List<String> col7 = new ArrayList<>();
        // A null data list is treated as empty, so headers and labels are still filled.
        for (DataCommonDetailsBean.DataDetailsBean dataBean : null == dataDetailsBeans ? new ArrayList<DataCommonDetailsBean.DataDetailsBean>() : dataDetailsBeans) {
            col1.add(dataBean.col1);
            col2.add(dataBean.col2);
            col3.add(dataBean.col3);
            col4.add(dataBean.col4);
            col5.add(dataBean.col5);
            col6.add(dataBean.col6);
            col7.add(dataBean.col7);
        }

        // values[i], headers[i] and types[i] describe the same column.
        List<List<String>> values = Arrays.asList(col1, col2, col3, col4, col5, col6, col7);
        lineValues = new ArrayList<>();
        barValues = new ArrayList<>();
        lineTextViewList = new ArrayList<>();
        barTextViewList = new ArrayList<>();
        // With types, a "-" column is skipped and uses no label, "B" becomes a bar, and any other
        // type becomes a line. Labels fill in order. For example, types [-, B, L] give label 0 as
        // a bar over col2 and label 1 as a line over col3.
        if (null != types && types.size() > 0) {
            int index = 0;
            for (int i = 0; i < headers.size(); i++) {
                String type = types.get(i);
                if ("-".equals(type)) {
                    continue;
                }
                labelCols.get(index).setText(headers.get(i).replaceAll("nnn", ""));
                if ("B".equals(type)) {
                    barTextViewList.add(labelCols.get(index));
                    barValues.add(values.get(i));
                } else {
                    lineTextViewList.add(labelCols.get(index));
                    lineValues.add(values.get(i));
                }
                index++;
            }
        } else {
            // Without types, header 0 (the x-axis column) is skipped and header i goes to label i
            // - 1. Even i becomes a bar and odd i a line, so four headers give line, bar, line on
            // labels 0 to 2.
            for (int i = 1; i < headers.size(); i++) {
                labelCols.get(i - 1).setText(headers.get(i).replaceAll("nnn", ""));
                if (i % 2 == 0) {
                    barTextViewList.add(labelCols.get(i - 1));
                    barValues.add(values.get(i));
                } else {
                    lineTextViewList.add(labelCols.get(i - 1));
                    lineValues.add(values.get(i));
                }
            }
        }

        // "nnn" in a header marks a line break in the table title, while the chart labels above
        // simply drop it.
        for (int i = 0; i < headers.size(); i++) {
            String head = headers.get(i);
            titleCols.get(i).setText(head.replaceAll("nnn", "\n"));
        }

        // No rows: the table, tabs, unit and source lines give way to the no-data view, and the
        // list is cleared.
        if (null == dataDetailsBeans || dataDetailsBeans.size() == 0) {
            llTitle.setVisibility(View.GONE);
            tab_layout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);

            tvUnit.setVisibility(View.GONE);
            text_source.setVisibility(View.GONE);
            text_source_notes.setVisibility(View.GONE);
            setListData(new ArrayList<DataCommonDetailsBean.DataDetailsBean>());
        } else {
            noData.setVisibility(View.GONE);
            tab_layout.setVisibility(View.VISIBLE);
            text_source.setVisibility(View.VISIBLE);
            text_source_notes.setVisibility(View.VISIBLE);
            // The chart title row only reappears when the chart is enabled, keeping the isImg 0
            // layout from initActions.
            if (1 == isImg) {
                llTitle.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(model.getSource())) {
                text_source.setText(" ");
            } else {
                text_source.setText("数据来源：" + model.getSource());
            }
            if (TextUtils.isEmpty(model.getWarning())) {
                text_source_notes.setText(" ");
            } else {
                text_source_notes.setText(model.getWarning());
            }
            if (TextUtils.isEmpty(unit)) {
                tvUnit.setVisibility(View.GONE);
            } else {
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText("(" + unit + ")");
            }

            if (TextUtils.isEmpty(model.getResDate())) {
                text_res_date.setText(" ");
            } else {
                text_res_date.setText("数据日期:" + model.getResDate());
            }

            // Both data builders read the label selection, so the chart reflects toggles made
            // before this response.
            lineData = getLineData();
            barData = getBarData();
            setCombineData(lineData, barData);

            setListData(dataDetailsBeans);

        }

        // Parses the displayed dates so startTime and endTime match the screen. An unparsable
        // date, such as empty text, ends the block with the earlier values kept, though a start
        // parsed before a failing end is already stored.
        try {
            Date start = normalSdf.parse(tvStartDate.getText().toString());
            startTime = start.getTime();

            Date end = normalSdf.parse(tvEndDate.getText().toString());
            endTime = end.getTime();

            startDate = normalSdf.format(start);
            endDate = normalSdf.format(end);

        } catch (Exception e) {

        }

    }

    /**
     * Configures the chart once: touch, draw order, zoom limits, legend and the three axes.
     */
    private void initLinechat() {
        // On touch-down the ScrollView is told not to intercept, so horizontal drags pan the
        // chart; returning false lets the chart still handle the event.
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });
        // Bars are drawn first so lines stay visible on top of them.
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
        // At most six x-units fit on screen at once; the rest are reached by dragging.
        mChart.setVisibleXRangeMaximum(6);//设置最多一屏展示几个item
        // Zoom is capped at 3x on each axis.
        mChart.getViewPortHandler().setMaximumScaleX(2f * 1.5f);
        mChart.getViewPortHandler().setMaximumScaleY(2f * 1.5f);
        mChart.setPinchZoom(true);

        mChart.setBackgroundColor(Color.WHITE);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLUE);
        l.setDrawInside(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        xAxis = mChart.getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color._e9e9e9));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-45f);
        // This 6f overrides the 11f text size set a few lines above.
        xAxis.setTextSize(6f);

        // "###" prints axis values as whole numbers, so 12.6 shows as 13.
        DecimalFormat decimalFormat = new DecimalFormat("###");


        // The left axis scales the bars and the right axis scales the lines, per each data set's
        // axis dependency.
        leftAxis = mChart.getAxisLeft();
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
        // An empty message leaves the chart blank instead of showing the library's default no-data
        // text.
        mChart.setNoDataText("");
    }

    /**
     * Accepts only an optional sign, digits and an optional decimal part after trimming. " -3.25 "
     * gives -3.25, while null, empty, "-", ".5", "1e5" or "12,3" all give 0.
     */
    public float toFloat(String s) {
        float number = 0f;
        String regExp = "^[-+]?\\d+(\\.\\d+)?$";
        if (!TextUtils.isEmpty(s) && s.trim().matches(regExp)) {
            number = Float.valueOf(s.trim());
        }
        return number;
    }

    /**
     * Makes one line data set per selected line label, plotted against the right axis. Entry j
     * sits at x = j + 0.5 so it lines up with the centre of bar slot j.
     */
    private LineData getLineData() {
        LineData d = new LineData();
        if (null == lineTextViewList || lineTextViewList.size() <= 0) {
            return d;
        }
        for (int i = 0; i < lineTextViewList.size(); i++) {
            TextView tv = lineTextViewList.get(i);
            if (!tv.isSelected()) {
                continue;
            }
            ArrayList<Entry> values = new ArrayList<>();
            List<String> strings = lineValues.get(i);
            List<Float> list = new ArrayList<>();
            // Shift the series up when its first value is negative
            for (String s : strings) {
                if (toFloat(strings.get(0)) < 0) {
                    list.add(toFloat(s) - toFloat(strings.get(0)));
                } else {
                    list.add(toFloat(s));
                }
            }

            for (int j = 0; j < strings.size(); j++) {
                values.add(new Entry(j + 0.5f, list.get(j)));
            }

            LineDataSet set = new LineDataSet(values, "");

            set.setCircleColor(getResources().getColor(R.color._e9e9e9));
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(colors.get(i));
            set.setValueTextColor(colors.get(i));
            set.setCircleColorHole(colors.get(i));
            set.setDrawValues(false);
            set.setLineWidth(1.5f);
            set.setCircleRadius(3.5f);
            set.setFillAlpha(50);
            set.setDrawCircleHole(true);
            set.setCircleHoleRadius(2.5f);
            set.setMode(LineDataSet.Mode.LINEAR);

            d.addDataSet(set);

        }
        return d;
    }

    /**
     * Makes one bar data set per selected bar label on the left axis; countBar records how many
     * were actually added.
     */
    private BarData getBarData() {
        BarData d = new BarData();
        int countBar = 0;
        if (null == barTextViewList || barTextViewList.size() <= 0) {
            return d;
        }
        for (int i = 0; i < barTextViewList.size(); i++) {
            TextView tv = barTextViewList.get(i);
            if (!tv.isSelected()) {
                continue;
            }
            ArrayList<BarEntry> entries1 = new ArrayList<>();
            List<String> strings = barValues.get(i);
            for (int j = 0; j < strings.size(); j++) {
                entries1.add(new BarEntry(j + 0.5f, toFloat(strings.get(j))));
            }

            BarDataSet set1 = new BarDataSet(entries1, "");
            set1.setColor(colors.get(i));
            set1.setDrawValues(false);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setBarBorderColor(colors.get(i));
            d.addDataSet(set1);

            countBar++;
        }

        // For two bars a group is 0.598 + 2 × (0.2 + 0.001) = 1.0 x-unit wide, so the pair fills
        // slot j from j to j + 1 around the line points at j + 0.5.
        float barWidth = 0.2f;
        float barSpace = 0.001f;
        float groupSpace = 0.598f;

        // A single bar set is not grouped and stays centred at j + 0.5 with width 0.2.
        if (countBar > 0) {
            d.setBarWidth(barWidth);
        }
        // groupBars moves the sets' entries into side-by-side groups starting at x = 0, so it is
        // only needed when two or more sets share each slot.
        if (countBar > 1) {
            d.groupBars(0f, groupSpace, barSpace);
        }
        return d;
    }

    /**
     * Merges both data sets, labels the x-axis with each row's col1, and replaces whatever the
     * chart showed. dataDetailsBeans must be non-null here, which both callers check first.
     */
    private void setCombineData(LineData lineData, BarData barData) {
        CombinedData data = new CombinedData();
        data.setData(lineData);
        data.setData(barData);

        final int size = dataDetailsBeans.size();

        xAxis.setLabelCount(size);
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            names.add(dataDetailsBeans.get(i).col1);
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Positions outside the first and last row give no label. With five rows, 2.5 maps
                // to row 2 and -0.5 to "".
                if (value < 0 || value > size - 1) {
                    return "";
                } else {
                    int n = (int) value;
                    return names.get(n % size);
                }
            }

        });

        // Extends the axis half a unit past the largest x, so a last entry at 4.5 gives a maximum
        // of 5.0.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        // Old sets are removed one at a time, always at index 0 because the list shrinks after
        // each removal.
        if (mChart.getData() != null) {
            int dataSetCount = mChart.getData().getDataSetCount();
            for (int i = 0; i < dataSetCount; i++) {
                mChart.getData().removeDataSet(mChart.getData().getDataSetByIndex(0));
            }
        }
        mChart.setData(data);
        // Both notifications make the chart recompute its ranges before redrawing.
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Works on a reversed copy, so the table lists rows in the opposite order while
     * dataDetailsBeans keeps the chart's order.
     */
    private void setListData(List<DataCommonDetailsBean.DataDetailsBean> list) {
        List<DataCommonDetailsBean.DataDetailsBean> mDatas = new ArrayList<>(list);
        Collections.reverse(mDatas);
        adapter.setColNum(colNum);
        adapter.setNewData(mDatas);

    }

    /**
     * Each visible label toggles its own series through setVisibleData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_col1:
                setVisibleData(labelCol1);
                break;
            case R.id.label_col2:
                setVisibleData(labelCol2);
                break;
            case R.id.label_col3:
                setVisibleData(labelCol3);
                break;
            case R.id.label_col4:
                setVisibleData(labelCol4);
                break;
            case R.id.label_col5:
                setVisibleData(labelCol5);
                break;
            case R.id.label_col6:
                setVisibleData(labelCol6);
                break;
        }
    }

    /**
     * Counts labels that are VISIBLE (value 0) and selected, then refuses to deselect the last
     * one. For example, with two selected, tapping one turns it off, and tapping the other is then
     * ignored.
     */
    private void setVisibleData(TextView tv) {
        int count = 0;
        for (int i = 0; i < labelCols.size(); i++) {
            if (0 == labelCols.get(i).getVisibility()) {
                if (labelCols.get(i).isSelected()) {
                    count++;
                }
            }
        }
        // At least one line to display
        if (1 == count && tv.isSelected()) {
            return;
        }

        tv.setSelected(!tv.isSelected());
        // Before any response, only the selection changes; the first chart built later picks it
        // up.
        if (null == dataDetailsBeans) {
            return;
        }

        lineData = getLineData();
        barData = getBarData();
        setCombineData(lineData, barData);
    }


    /**
     * The three loading states are delegated to the NetLoadingView, whose error state is tapped to
     * retry.
     */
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
    public void refresh(DataCommonDetailsBean model) {
        processData(model);
    }

    /**
     * Rejects a start later than the current end unless no end is known yet; an equal date passes.
     * An accepted date is stored, shown and refetched.
     */
    @Override
    public void setStartTime(String startTimeStr, long time) {
        if (time > endTime && endTime != 0) {
            ToastUtil.showShortToast("起始时间要早于截止时间");
            return;
        }

        startTime = time;
        startDate = startTimeStr;
        tvStartDate.setText(startDate);
        getData();

    }

    /**
     * Rejects an end earlier than the start; with startTime still 0, any non-negative time passes.
     * An accepted date is stored, shown and refetched.
     */
    @Override
    public void setEndTime(String endTimeStr, long time) {
        if (time < startTime) {
            ToastUtil.showShortToast("截止时间要晚于起始时间");
            return;
        }

        endTime = time;
        endDate = endTimeStr;
        tvEndDate.setText(endDate);
        getData();
    }
}
