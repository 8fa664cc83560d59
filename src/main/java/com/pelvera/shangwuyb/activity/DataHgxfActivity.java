/*
 * Shows the trend of one index, or two indexes side by side, as a line chart plus a value list,
 * with a chosen period or date range. getData builds the request map from stage, the two date
 * strings and the index ids, and hands it to the presenter. The presenter's refresh callback calls
 * processData, which fills the header texts and date labels, then draws the chart through setData
 * and fills the list through setListData. The 6 and 12 period buttons clear the dates and refetch.
 * Picked dates come back through setStartTime/setEndTime, which clear stage and refetch. The two
 * legend texts hide or show each series of a two-index chart.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DataHyperbolalistAdater;
import com.pelvera.shangwuyb.contract.MarketPriceDetailContract;
import com.pelvera.shangwuyb.data.ReportLineBean;
import com.pelvera.shangwuyb.presenter.MarketPriceDetailPresenter;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DataHgxfActivity extends BaseActivity implements View.OnClickListener, MarketPriceDetailContract.View {
    /**
     * Extra keys for starting this screen: ID and TYPE are read from the bundle passed to
     * initData, while ID2, TITLE and TYPE_FROM are read from the launching intent.
     */
    public static final String ID = "id";
    public static final String ID2 = "id2";
    public static final String PARAM = "param";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String TYPE_FROM = "typefrom";
    public static final String DATAFLAG = "dataFlag";
    public  static final String DATATYPE = "dataType";
    /**
     * Values of the TYPE extra: TYPE_TREND switches label parsing, list source and header texts to
     * the trend layout, and anything else takes the normal path.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_TREND = 2;


    private ScrollView scrollView;
    private LineChart mChart;
    private TextView tvProductName;
    private RecyclerView recyclerView;
    private TextView tvUnit;
    private TextView tvPifaPrice;
    private TextView tvLSPrice;
    private TextView tvLSPrice1;
    private TextView tvStartDate;
    private TextView tvEndDate;
    @BindView(R.id.text_source)
    TextView text_source;
    private View tvStage12;
    private View tvStage6;
    //指数
    private String indexId;
    private String indexId2;
    @BindView(R.id.text_title_tread)
    TextView treadTitleText;
    @BindView(R.id.text_title_month)
    TextView monthTitleText;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_six)
    LinearLayout sixLayout;
    @BindView(R.id.layout_twelve)
    LinearLayout twelveLayout;
    @BindView(R.id.layout_start)
    LinearLayout startLayout;
    @BindView(R.id.layout_end)
    LinearLayout endLayout;
    @BindView(R.id.img_six)
    ImageView sixIcon;
    @BindView(R.id.img_twelve)
    ImageView tewlveIcon;
    private MarketPriceDetailPresenter presenter;
    private DataHyperbolalistAdater adapter;
    private String productName;
    /**
     * Request period sent as "stage": "6" or "12" from the period buttons, or "" once the user
     * picks a custom start or end date.
     */
    private String stage = "6";
    private String startDate = "";
    private String endDate = "";
    //反转标识
    private boolean isReverse = true;
    private String TYPE_QI_SIX = "6";
    /**
     * The daily points from the last response, shared by the chart, the list and the legend click
     * handlers; null until the first refresh.
     */
    private List<ReportLineBean.DatadailyBean> datadailyBeans;
    private int type = TYPE_NORMAL;
    private int lineCorlor1;
    private int lineCorlor2;
    //纵坐标左Y轴
    private YAxis leftAxis;
    private XAxis xAxis;
    private float TEXT_SIZE_CHART = 8f;

    //日期格式
    private SimpleDateFormat tredSdf, normalSdf;
    //开始时间和结束时间
    private long startTime, endTime;
    /**
     * Hold the last raw strings read by setData for the first and second series; kept only as
     * scratch between loop passes.
     */
    private String value,value2;
    /**
     * Set by setData when any sampled value contains a decimal point; it picks a 0.1 or 1 axis
     * granularity and a two-decimal or integer value format.
     */
    private boolean isDecimal;
    private String fromWhere = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.acticity_datahgxf;
    }

    @Override
    public void initData(Bundle bundle) {
        // The index ids and type come partly from the bundle and partly from the intent, so both
        // must be filled by the caller; a missing TYPE leaves type at 0, which takes the normal
        // path.
        indexId = bundle.getString(ID);
        indexId2 = getIntent().getStringExtra(ID2);
        productName = getIntent().getStringExtra(TITLE);
        type = bundle.getInt(TYPE);
        fromWhere = getIntent().getStringExtra(TYPE_FROM);
        presenter = new MarketPriceDetailPresenter(this, this);
        adapter = new DataHyperbolalistAdater(this);
        lineCorlor1 = getResources().getColor(R.color.color_line_chart);
        lineCorlor2 = getResources().getColor(R.color.color_columnar_left);
        // tredSdf reads trend labels in the MM/dd(yyyy) pattern; normalSdf is the yyyy-MM-dd form
        // shown in the date boxes and used to compute startTime and endTime.
        tredSdf = new SimpleDateFormat("MM/dd(yyyy)");
        normalSdf = new SimpleDateFormat("yyyy-MM-dd");

    }

    @Override
    public void initView() {
        mChart = findViewById(R.id.lineChart);
        tvProductName = findViewById(R.id.tv_productname);
        recyclerView = findViewById(R.id.recycleView);
        scrollView = findViewById(R.id.scrollView);
        // Nested scrolling is turned off so the list scrolls together with the outer ScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        tvUnit = findViewById(R.id.tv_unit);
        tvPifaPrice = findViewById(R.id.tv_pifa_price);
        tvLSPrice = findViewById(R.id.tv_ls_price);
        tvLSPrice1 = findViewById(R.id.tv_ls_price1);
        tvStage12 = findViewById(R.id.tv2);
        tvStage12 = findViewById(R.id.tv2);
        tvStage6 = findViewById(R.id.tv1);
        text_source=findViewById(R.id.text_source);

    }

    @Override
    public void initActions() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Default selection matches the initial stage of "6": start box highlighted, six-period
        // icon on, twelve-period icon off.
        startLayout.setSelected(true);
        sixIcon.setSelected(true);
        tewlveIcon.setSelected(false);
        titleBar.setRightGone();
        titleBar.setTitle("数据");
        // Choosing a period drops any custom date range, because getData only sends
        // startDate/endDate when they are non-empty, so the server then uses stage alone.
        twelveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sixIcon.setSelected(false);
                tewlveIcon.setSelected(true);
                stage = "12";
                startDate = "";
                endDate = "";
                getData();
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
                getData();
            }
        });
        tvPifaPrice.setOnClickListener(this);
        tvLSPrice.setOnClickListener(this);
        tvLSPrice.setSelected(true);
        tvPifaPrice.setSelected(true);

        // The date boxes are looked up here, after initView, so they must exist before the first
        // refresh writes dates into them.
        tvStartDate = findViewById(R.id.tv_startdate);
        tvEndDate = findViewById(R.id.tv_enddate);
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current box text goes to the presenter as the starting point for the picker;
                // the picked value comes back through setStartTime, or setEndTime for the end box.
                String selectDate = tvStartDate.getText().toString();
                startLayout.setSelected(true);
                endLayout.setSelected(false);
                presenter.getStartTime(selectDate);
            }
        });

        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLayout.setSelected(false);
                endLayout.setSelected(true);
                String selectDate = tvEndDate.getText().toString();
                presenter.getEndTme(selectDate);

            }
        });
        // Without a second index there is only one series, so the second legend text and its
        // matching header are hidden.
        if (indexId2 == null) {
            findViewById(R.id.tv_ls_price).setVisibility(View.GONE);
            findViewById(R.id.tv_pifa_price1).setVisibility(View.GONE);
        }
        if (type == DataHgxfActivity.TYPE_TREND) {
            treadTitleText.setVisibility(View.VISIBLE);
        }
        // Maps the TYPE_FROM extra, compared case-insensitively, to the data source line; any
        // other value gets the default source text.
        if(fromWhere.equalsIgnoreCase("price")){
            text_source.setText("数据来源：商务部");
        }else if(fromWhere.equalsIgnoreCase("produce")){
            text_source.setText("数据来源：国家统计局");
        }else if(fromWhere.equalsIgnoreCase("treasury")){
            text_source.setText("数据来源：财政部");
        }else{
            text_source.setText("数据来源：商务预报");
        }
        // Tapping the loading or error view retries the same request with the current stage and
        // dates.
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        // initLinechat must run before getData, since setData uses xAxis and leftAxis, which only
        // initLinechat assigns.
        initLinechat();
        getData();
    }

    /**
     * Dates are sent with "/" turned into "-", and for two indexes the ids are joined as
     * "first,second" and go through getDoubleData, which does not take type; one index goes
     * through getData together with type.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("stage", stage);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate.replaceAll("/", "-"));
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate.replaceAll("/", "-"));
        }
        if (!TextUtils.isEmpty(indexId2)) {
            map.put("indexId", indexId + "," + indexId2);
            presenter.getDoubleData(map);
        } else {
            map.put("indexId", indexId);
            presenter.getData(map, type);
        }
    }

    /**
     * Fills headers from the response, rewrites the start and end boxes from the first and last
     * daily labels, and stores them back into startDate/endDate so the next request keeps that
     * range. It then draws the chart and list and derives startTime/endTime for the picker checks.
     */
    private void processData(ReportLineBean reportLineBean) {
        String unit = reportLineBean.getUnit();
        tvProductName.setText("全国" + productName + "价格走势");
        if (type == TYPE_TREND) {
            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setText("(" + unit + ")");
        }

        // With one index the header is built from the response indicator; in trend mode the
        // indicator is blanked, so the title reads product plus "走势" only.
        if (indexId2 == null) {
            String indicator = reportLineBean.indicator;
            if (DataHgxfActivity.TYPE_TREND == type) {
                indicator = "";
                tvLSPrice1.setText("涨跌幅(%)");
                monthTitleText.setText("指数名称");
                tvPifaPrice.setText(productName);
            } else {
                tvPifaPrice.setText(indicator);
                tvLSPrice1.setText(indicator);
            }
            if (fromWhere.equalsIgnoreCase("trend")) {
                tvProductName.setText(productName + indicator + "走势");
            } else {
                tvProductName.setText("全国" + productName + indicator + "走势");
            }
        }
        datadailyBeans = reportLineBean.getDatadaily();
        // An empty daily list leaves the date boxes and startDate/endDate as they were.
        if (datadailyBeans.size() != 0) {
            ReportLineBean.DatadailyBean firstBean = datadailyBeans.get(0);
            // Despite its name, secondBean is the last element, which gives the end of the range.
            ReportLineBean.DatadailyBean secondBean = datadailyBeans.get(datadailyBeans.size() - 1);
            try {
                // Trend labels are parsed with the MM/dd(yyyy) pattern and shown as yyyy-MM-dd;
                // normal labels are shown as they are. A parse failure leaves the remaining box
                // text unchanged.
                if (type == TYPE_TREND) {
                    if (!TextUtils.isEmpty(firstBean.getLabel())) {
                        Date startDate = tredSdf.parse(firstBean.getLabel());
                        tvStartDate.setText(normalSdf.format(startDate));
                    }
                    if (!TextUtils.isEmpty(secondBean.getLabel())) {
                        Date endDate = tredSdf.parse(secondBean.getLabel());
                        tvEndDate.setText(normalSdf.format(endDate));
                    }
                } else {
                    tvStartDate.setText(firstBean.getLabel());
                    tvEndDate.setText(secondBean.getLabel());
                }
            } catch (Exception e) {
            }
            startDate = tvStartDate.getText().toString();
            endDate = tvEndDate.getText().toString();
        }

        //设置数据
        if (type == TYPE_TREND) {
            // In trend mode the list uses datasToLabel and the chart uses the daily data, while in
            // normal mode the chart is drawn first, because setListData then reverses that same
            // daily list in place.
            setListData(reportLineBean.datasToLabel);
            setData(datadailyBeans, true, true);
        } else {
            setData(datadailyBeans, true, true);
            setListData(datadailyBeans);
        }
        // Millisecond bounds come from the box texts in yyyy-MM-dd form; if either text does not
        // parse, startTime/endTime keep their previous values. In trend mode the normalized text
        // also replaces startDate/endDate.
        try {
            //起始点时间
            Date startDate = normalSdf.parse(tvStartDate.getText().toString());
            startTime = startDate.getTime();
            Date endDate = normalSdf.parse(tvEndDate.getText().toString());
            endTime = endDate.getTime();
            if (type == TYPE_TREND) {
                this.startDate = normalSdf.format(startDate);
                this.endDate = normalSdf.format(endDate);
            }
        } catch (Exception e) {

        }
    }

    /**
     * In normal mode the given list is reversed in place, so when it is datadailyBeans the shared
     * field changes order too. The adapter always gets its own ArrayList copy, so later reversals
     * of the field do not reorder the list on screen.
     */
    private void setListData(List<ReportLineBean.DatadailyBean> datadailyBeans) {
        if (type != TYPE_TREND) {
            Collections.reverse(datadailyBeans);
        }
        // Records whether that in-place reversal happened: true for normal mode, false for trend
        // mode.
        isReverse = type != TYPE_TREND;
        adapter.setIndex2(indexId2);
        adapter.setNewData(new ArrayList<>(datadailyBeans));
    }

    private void initLinechat() {

        // On ACTION_DOWN the ScrollView is asked not to intercept the gesture, so horizontal drags
        // and pinches reach the chart; returning false still lets the chart handle the event
        // itself.
        mChart.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setPinchZoom(true);

        // Zoom is capped at three times in each direction.
        mChart.getViewPortHandler().setMaximumScaleX(3f);
        mChart.getViewPortHandler().setMaximumScaleY(3f);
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
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color._e9e9e9));
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setTextSize(6f);
        xAxis.setGranularity(1f);
        // The left axis labels use one decimal, so 12 shows as "12.0"; the "###.0" pattern gives
        // no leading zero, so 0.5 shows as ".5".
        final DecimalFormat decimalFormat = new DecimalFormat("###.0");

        leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(5);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setTextSize(TEXT_SIZE_CHART);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The left axis always uses this formatter, while setData only changes its granularity and
        // range.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value);
            }
        });
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        mChart.setNoDataText("");

    }

    /**
     * Draws up to two series from the same points. value1Visi controls the second-index series
     * (value2, set1), which exists only when indexId2 is set, and value2Visi controls the
     * first-index series (value, set2). Entries keep their original list index as x, so thinned
     * data still lines up with the labels.
     */
    private void setData(List<ReportLineBean.DatadailyBean> datadailyBeans, boolean value1Visi, boolean value2Visi) {
        final int size = datadailyBeans.size();
        final List<String> names = new ArrayList<>();
        isDecimal = false;

        for (int i = 0; i < size; i++) {
            names.add(datadailyBeans.get(i).getLabel());
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    // The x position is taken modulo the label count, so it always maps to a
                    // label; labels in the trend pattern are reformatted, and others are shown
                    // raw.
                    Date date = tredSdf.parse(names.get((int) value % names.size()));
                    return normalSdf.format(date);
                } catch (Exception e) {
                    return names.get((int) value % names.size());
                }
            }
        });
        LineDataSet set1 = null, set2 = null;

        // Thins the data to about twelve points by taking every calcul-th entry, with the quotient
        // rounded up (rounding mode 2 is ROUND_CEILING). For example, 30 points give 30/12 = 2.5,
        // rounded up to 3, so indices 0, 3, …, 27 are drawn, which is 10 points.
        int calcul = 1;
        if (size > 12) {
            calcul = (BigDecimal.valueOf(size)).divide(BigDecimal.valueOf(12), 0, 2).intValue();
        }
        if (indexId2 != null && value1Visi) {
            ArrayList<Entry> values1 = new ArrayList<>();
            for (int i = 0; i < size; i += calcul) {
                value2 = datadailyBeans.get(i).value2;
                // Any sampled value with a decimal point switches the whole chart to decimal
                // formatting; a string that is not a number makes Float.valueOf throw.
                if (value2.contains(".")) {
                    isDecimal = true;
                }
                values1.add(new Entry(i, Float.valueOf(value2)));
            }
            set1 = new LineDataSet(values1, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(lineCorlor1);
            set1.setCircleColor(lineCorlor1);
            set1.setValueTextColor(lineCorlor1);
            set1.setCircleRadius(4f);
            set1.setFillColor(lineCorlor1);
            set1.setDrawCircleHole(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            xAxis.setLabelCount(values1.size());
        }
        // maxX/minX track the first series' value range (not x positions); minX is seeded from the
        // first entry, while maxX starts at 0.
        float maxX = 0, minX = 0;
        if (value2Visi) {
            ArrayList<Entry> values2 = new ArrayList<>();
            for (int i = 0; i < size; i += calcul) {
                value = datadailyBeans.get(i).value;
                if (value.contains(".")) {
                    isDecimal = true;
                }
                // The seed runs only when i is 0, which is always the first sampled index, since
                // sampling starts at 0.
                if (i == 0) {
                    minX = Float.valueOf(value);
                }
                if (Float.valueOf(value) > maxX) {
                    maxX = Float.valueOf(value);
                }
                if (Float.valueOf(value) < minX) {
                    minX = Float.valueOf(value);
                }
                values2.add(new Entry(i, Float.valueOf(value)));
            }

            set2 = new LineDataSet(values2, "");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            // A single series uses the main line colour, while in a pair it takes the second
            // colour so the two lines differ.
            if (indexId2 == null) {
                set2.setColor(lineCorlor1);
                set2.setCircleColor(lineCorlor1);
                set2.setValueTextColor(lineCorlor1);
            } else {
                set2.setColor(lineCorlor2);
                set2.setCircleColor(lineCorlor2);
                set2.setValueTextColor(lineCorlor2);
            }
            set2.setLineWidth(1.5f);
            set2.setCircleRadius(4f);
            set2.setValueTextSize(TEXT_SIZE_CHART);
            set2.setDrawCircleHole(false);
            set2.setMode(LineDataSet.Mode.LINEAR);
            xAxis.setLabelCount(values2.size());
        }

        LineData data = null;
        // With two indexes, whichever series are enabled are combined, and the axis range is left
        // to the chart.
        if (indexId2 != null) {

            if (set1 != null && set2 != null) {
                data = new LineData(set1, set2);
            } else if (set1 != null && set2 == null) {
                data = new LineData(set1);
            } else if (set1 == null && set2 != null) {
                data = new LineData(set2);
            }
        } else {
            // A single series gets 0.5 of padding and a floor clamped at zero: values 3.2 to 5.8
            // give an axis from 2.7 to 6.3, and a minimum of 0.3 gives a floor of 0. Because maxX
            // starts at 0, the top is never below 0.5.
            leftAxis.setAxisMaximum(maxX + 0.5f);
            leftAxis.setAxisMinimum(minX - 0.5f > 0 ? (minX - 0.5f) : 0.0f);
            data = new LineData(set2);
        }
        data.setValueTextSize(9f);
        // Point labels show two decimals with a 0.1 axis step, or whole numbers with a step of 1.
        if (isDecimal) {
            leftAxis.setGranularity(0.1f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    return decimalFormat.format(value);
                }
            });
        } else {
            leftAxis.setGranularity(1f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat decimalFormat = new DecimalFormat("######0");
                    return decimalFormat.format(value);
                }
            });
        }
        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pifa_price:
                // Toggling a series needs a second index and the other series currently shown, so
                // one line always stays visible. For example, with LS off, this click returns
                // before changing anything.
                if (datadailyBeans == null || !(indexId2 != null && tvLSPrice.isSelected())) {
                    return;
                }
                // Restores the order the chart was first drawn from, which setListData reversed
                // for the list, before redrawing.
                if (isReverse) {
                    Collections.reverse(datadailyBeans);
                    isReverse = false;
                }
                tvPifaPrice.setSelected(!tvPifaPrice.isSelected());
                if (tvPifaPrice.isSelected()) {
                    setData(datadailyBeans, true, tvLSPrice.isSelected());
                } else {
                    setData(datadailyBeans, false, tvLSPrice.isSelected());
                }
                break;
            case R.id.tv_ls_price:
                // Same guard as above, mirrored: the first-index series can only be toggled while
                // the second-index series is shown.
                if (datadailyBeans == null || !(indexId2 != null && tvPifaPrice.isSelected())) {
                    return;
                }
                tvLSPrice.setSelected(!tvLSPrice.isSelected());
                if (isReverse) {
                    Collections.reverse(datadailyBeans);
                    isReverse = false;
                }
                if (tvLSPrice.isSelected()) {
                    setData(datadailyBeans, tvPifaPrice.isSelected(), true);
                } else {
                    setData(datadailyBeans, tvPifaPrice.isSelected(), false);
                }
                break;
        }
    }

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
    public void refresh(ReportLineBean model) {
        processData(model);
    }


    @Override
    public void setStartTime(String date, long time) {
        // A start later than the current end is refused with a toast, and nothing changes; equal
        // times are accepted.
        if (time > endTime) {
            ToastUtil.showShortToast("起始时间要早于截止时间");
            return;
        }
        startTime = time;
        startDate = date;
        tvStartDate.setText(startDate);
        sixIcon.setSelected(false);
        tewlveIcon.setSelected(false);
        // Clearing stage and both period icons turns the request into a pure date-range query
        // built from startDate and endDate.
        stage = "";
        getData();
    }

    @Override
    public void setEndTime(String date, long time) {
        // An end earlier than the current start is refused with a toast; on success the range
        // replaces the period, as in setStartTime.
        if (time < startTime) {
            ToastUtil.showShortToast("截止时间要晚于起始时间");
            return;
        }
        endTime = time;
        endDate = date;
        tvEndDate.setText(endDate);
        sixIcon.setSelected(false);
        tewlveIcon.setSelected(false);
        stage = "";
        getData();
    }
}
