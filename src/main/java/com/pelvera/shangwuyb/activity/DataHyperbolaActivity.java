/*
 * Shows one or two index series as a line chart with a matching table below, fetched through a
 * presenter for a preset span ("6" or "12") or for a chosen start and end date. initActions wires
 * the clicks and calls getData, which builds the request map; the presenter answers through
 * refresh, which runs processData to fill the titles, date fields and table and then setData to
 * build the chart. The fields stage, startDate/endDate and startTime/endTime are shared: picking a
 * preset clears the dates, while picking a date clears stage, and each choice sends a new request.
 * With a second id, two series are drawn and the two price tabs toggle them, and the click checks
 * keep at least one tab selected.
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

/**
 * Serves as the presenter's view: the presenter calls showLoading, hideLoading, netError, refresh,
 * setStartTime and setEndTime on it.
 */
public class DataHyperbolaActivity extends BaseActivity implements View.OnClickListener, MarketPriceDetailContract.View {
    /**
     * Key for the display mode; type is compared with TYPE_TREND (2), and any other value takes
     * the normal path.
     */
    public static final String TYPE = "type";
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_TREND = 2;

    /**
     * ID and TYPE are read from the Bundle given to initData, while ID2, TITLE and TYPE_FROM come
     * from the launching Intent.
     */
    public static final String ID = "id";
    public static final String ID2 = "id2";
    public static final String TITLE = "title";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private LineChart mChart;
    private TextView tvUnit;
    private TextView tvPifaPrice;
    private TextView tvLSPrice;
    private TextView tvLSPrice1;
    private TextView tvProductName;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private RecyclerView recyclerView;
    private ScrollView scrollView;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.layout_twelve)
    LinearLayout twelveLayout;
    @BindView(R.id.text_source)
    TextView text_source;//数据来源

    @BindView(R.id.layout_six)
    LinearLayout sixLayout;
    @BindView(R.id.layout_start)
    LinearLayout startLayout;
    @BindView(R.id.layout_end)
    LinearLayout endLayout;
    @BindView(R.id.text_title_tread)
    TextView treadTitleText;//指数走势头部
    @BindView(R.id.text_title_month)
    TextView monthTitleText;//月份头部
    @BindView(R.id.img_six)
    ImageView sixIcon;
    @BindView(R.id.img_twelve)
    ImageView tewlveIcon;
    private String indexId;
    private String indexId2;
    /**
     * Request span sent as "stage": "6" or "12" for the presets, or "" once a start or end date
     * has been picked.
     */
    private String stage = "6";
    private XAxis xAxis;
    private MarketPriceDetailPresenter presenter;
    private List<ReportLineBean.DatadailyBean> datadailyBeans;
    private DataHyperbolalistAdater adapter;
    /**
     * Date bounds for the request; an empty value is left out of the map built by getData.
     */
    private String startDate = "";
    private String endDate = "";
    private float TEXT_SIZE_CHART = 8;//轴上字体大小
    private int lineCorlor1;//线的颜色
    private int lineCorlor2;//第二条线的颜色
    /**
     * Millisecond forms of the shown dates, set in processData and the date callbacks, and used
     * only to reject a start after the end or an end before the start.
     */
    private long startTime;
    private long endTime;
    private String TYPE_QI_SIX = "6";
    private String productName;
    private YAxis leftAxis;
    /**
     * Reset at the start of each setData and set when any plotted value text contains a '.'.
     */
    private boolean isDecimal;//是否有小数点
    /**
     * Defaults to 1 (normal), but initData overwrites it from the Bundle.
     */
    private int type = 1;
    private SimpleDateFormat normalSdf;//日期格式(yyyy-MM-dd)
    private SimpleDateFormat tredSdf;//日期格式(MM/dd(yyyy))
    public static final String TYPE_FROM = "typefrom";
    /**
     * Picks the source text in initActions and, with "trend", drops the "全国" prefix from the
     * single-index title.
     */
    private String fromWhere = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.acticity_datahyperbola;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The Bundle must be non-null here, since indexId and type are read from it directly.
        indexId = savedInstanceState.getString(ID);
        indexId2 = getIntent().getStringExtra(ID2);
        productName = getIntent().getStringExtra(TITLE);
        type = savedInstanceState.getInt(TYPE);
        // initActions calls equalsIgnoreCase on this value, so the Intent must carry TYPE_FROM.
        fromWhere = getIntent().getStringExtra(TYPE_FROM);
        presenter = new MarketPriceDetailPresenter(this, this);
        adapter = new DataHyperbolalistAdater(this);
        lineCorlor1 = getResources().getColor(R.color.color_line_chart);
        lineCorlor2 = getResources().getColor(R.color.color_columnar_left);
        // tredSdf reads trend labels of the form MM/dd(yyyy), and normalSdf turns them into the
        // yyyy-MM-dd form that the date fields and the request use.
        tredSdf = new SimpleDateFormat("MM/dd(yyyy)");
        normalSdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void initView() {
        mChart = findViewById(R.id.lineChart);
        tvProductName = findViewById(R.id.tv_productname);
        recyclerView = findViewById(R.id.recycleView);
        scrollView = findViewById(R.id.scrollView);
        // Turns off the list's own nested scrolling so it moves with the enclosing ScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        tvUnit = findViewById(R.id.tv_unit);
        tvPifaPrice = findViewById(R.id.tv_pifa_price);
        tvLSPrice = findViewById(R.id.tv_ls_price);
        tvLSPrice1 = findViewById(R.id.tv_ls_price1);
        tvStage12 = findViewById(R.id.tv2);
        tvStage12 = findViewById(R.id.tv2);
        tvStage6 = findViewById(R.id.tv1);
        text_source = findViewById(R.id.text_source);
    }

    @Override
    public void initActions() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The initial selection matches stage "6": the six icon is on and the twelve icon is off.
        startLayout.setSelected(true);
        sixIcon.setSelected(true);
        tewlveIcon.setSelected(false);
        titleBar.setRightGone();
        titleBar.setTitle("数据");

        // A preset clears both dates, so the request carries only the new stage and the server
        // picks the range.
        twelveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                sixIcon.setSelected(true);
                tewlveIcon.setSelected(false);
                stage = "6";
                startDate = "";
                endDate = "";
                getData();
            }
        });
        // Both series tabs start selected, so the first setData draws both lines when a second id
        // is present.
        tvPifaPrice.setOnClickListener(this);
        tvLSPrice.setOnClickListener(this);
        tvLSPrice.setSelected(true);
        tvPifaPrice.setSelected(true);
        tvStartDate = findViewById(R.id.tv_startdate);
        tvEndDate = findViewById(R.id.tv_enddate);
        // Passes the shown start date to the presenter, which answers through setStartTime with
        // the picked date and its milliseconds.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateStart = tvStartDate.getText().toString();
                startLayout.setSelected(true);
                endLayout.setSelected(false);
                presenter.getStartTime(dateStart);
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLayout.setSelected(false);
                endLayout.setSelected(true);
                String dateEnd = tvEndDate.getText().toString();
                presenter.getEndTme(dateEnd);
            }
        });
        // With one index there is a single series, so the second tab and the second header column
        // are hidden.
        if (indexId2 == null) {
            findViewById(R.id.tv_ls_price).setVisibility(View.GONE);
            findViewById(R.id.tv_pifa_price1).setVisibility(View.GONE);
        }
        if (type == 2) {
            treadTitleText.setVisibility(View.VISIBLE);
        }
        // The footer source text follows fromWhere: "price", "produce", or any other value.
        if (fromWhere.equalsIgnoreCase("price"))
            text_source.setText("数据来源：商务部");
        else if (fromWhere.equalsIgnoreCase("produce"))
            text_source.setText("数据来源：国家统计局");
        else
            text_source.setText("数据来源：商务预报");
        // Tapping the loading view, for example after netError, sends the same request again with
        // the current stage and dates.
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The chart must be set up before the first request, because setData uses the xAxis and
        // leftAxis fields filled here.
        initLinechat();
        getData();
    }

    /**
     * Builds the parameters from the shared fields. With a second id, both ids go comma-joined to
     * getDoubleData; otherwise the single id and the mode go to getData.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("stage", stage);
        if (!TextUtils.isEmpty(startDate)) {
            // Slashes become dashes, so a date shown as yyyy/MM/dd is sent as yyyy-MM-dd.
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
     * Fills the titles, unit and date fields from the response, then draws the chart and fills the
     * table, and lastly parses the shown dates into startTime and endTime.
     */
    private void processData(ReportLineBean reportLineBean) {
        String unit = reportLineBean.getUnit();
        tvProductName.setText("全国" + productName + "价格走势");
        // Trend mode shows index values, so the unit label is hidden.
        if (type == TYPE_TREND) {
            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setText("(" + unit + ")");
        }
        if (indexId2 == null) {
            String indicator = reportLineBean.indicator;
            // In trend mode the indicator is blanked so that it stays out of the title, and the
            // table headers become index name and change (%).
            if (TYPE_TREND == type) {
                indicator = "";//指数走势不要此条数据
                tvLSPrice1.setText("涨跌幅(%)");
                monthTitleText.setText("指数名称");
                tvPifaPrice.setText(productName);
            } else {
                tvPifaPrice.setText(indicator);
                tvLSPrice1.setText(indicator);
            }
            if (fromWhere.equalsIgnoreCase("trend"))
                tvProductName.setText(productName + indicator + "走势");
            else
                tvProductName.setText("全国" + productName + indicator + "走势");
        }

        // The first and last entries give the range shown in the start and end fields.
        datadailyBeans = reportLineBean.getDatadaily();
        if (datadailyBeans.size() != 0) {
            ReportLineBean.DatadailyBean datadailyBeanFirst = datadailyBeans.get(0);
            ReportLineBean.DatadailyBean datadailyBeanTwo = datadailyBeans.get(datadailyBeans.size() - 1);
            try {
                // Trend labels are parsed from MM/dd(yyyy) and shown as yyyy-MM-dd, while normal
                // labels are copied as they are. A parse failure is swallowed, and the field keeps
                // whatever text it had.
                if (type == TYPE_TREND) {
                    String labelFirst = datadailyBeanFirst.getLabel();
                    if (!TextUtils.isEmpty(labelFirst)) {
                        Date date1 = tredSdf.parse(labelFirst);
                        tvStartDate.setText(normalSdf.format(date1));
                    }
                    String labelTwo = datadailyBeanTwo.getLabel();
                    if (!TextUtils.isEmpty(labelTwo)) {
                        Date date2 = tredSdf.parse(labelTwo);
                        tvEndDate.setText(normalSdf.format(date2));
                    }
                } else {
                    tvStartDate.setText(datadailyBeanFirst.getLabel());
                    tvEndDate.setText(datadailyBeanTwo.getLabel());
                }
            } catch (Exception e) {

            }
            // The shown range is kept as the request bounds, so a later pick of only one end still
            // sends the other end from this response.
            startDate = tvStartDate.getText().toString();
            endDate = tvEndDate.getText().toString();

        }
        // In trend mode the table gets datasToLabel while the chart gets datadaily. Otherwise both
        // use datadaily, with the table shown in reverse.
        if (type == TYPE_TREND) {
            setListData(reportLineBean.datasToLabel);
            setData(datadailyBeans, true, true);
        } else {
            setData(datadailyBeans, true, true);
            setListData(datadailyBeans);
        }
        // If a field is not in yyyy-MM-dd form, the exception is swallowed and the earlier
        // startTime and endTime stay in use for the order checks.
        try {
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

    private void setListData(List<ReportLineBean.DatadailyBean> datadailyBeans) {
        if (type != TYPE_TREND) {
            // The table shows a reversed copy, newest first; the chart's list keeps its order.
            datadailyBeans = new ArrayList<>(datadailyBeans);
            Collections.reverse(datadailyBeans);
        }
        adapter.setIndex2(indexId2);
        adapter.setNewData(datadailyBeans);
    }

    private void initLinechat() {
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a press, the ScrollView is told not to take the gesture, so drags and pinches
                // reach the chart. Returning false lets the chart handle the event itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 禁止ScrollView拦截图表的触摸事件
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        mChart.getDescription().setEnabled(false);
        // 设置能够触屏
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);//设置是否可拖动
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);
        // 设置XY缩放比例 是否可缩放显示比例 最大的缩放比例
        mChart.setPinchZoom(true);
        // Zoom is capped at three times along each axis.
        mChart.getViewPortHandler().setMaximumScaleX(3f);
        mChart.getViewPortHandler().setMaximumScaleY(3f);
        mChart.setBackgroundColor(Color.WHITE);
        Legend legend = mChart.getLegend();
        // 图例的样式:不显示图形
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextSize(11f);
        legend.setTextColor(Color.BLUE);
        legend.setDrawInside(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例垂直位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例水平位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图标排版

        xAxis = mChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color._e9e9e9));
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-45);//设置轴标签旋转角度
        xAxis.setTextSize(6);
        // A granularity of 1 keeps x labels at whole indices, which the label formatter in setData
        // maps to list positions.
        xAxis.setGranularity(1f);
        // Left-axis labels keep one decimal; for example, 12.34 is shown as "12.3".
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
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value);
            }
        });


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        //当数据为空时图表的提示内容
        mChart.setNoDataText("");
    }

    /**
     * Labels of the list last drawn; the x-axis formatter reads them by index.
     */
    private List<String> names;

    /**
     * isVisiable1 controls the value2 series and only counts when a second id exists; isVisiable2
     * controls the value series. It rebuilds the labels, the x formatter, the data sets, the axis
     * range and the value formatting, then redraws.
     */
    private void setData(final List<ReportLineBean.DatadailyBean> dataList, boolean isVisiable1, boolean isVisiable2) {
        int datasize = dataList.size();
        isDecimal = false;
        names = new ArrayList<>();
        for (int i = 0; i < datasize; i++) {
            names.add(dataList.get(i).getLabel());
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {//tredSdf=日期格式(MM/dd(yyyy))
                try {
                    // The index wraps by the label count; with 5 labels, x 7 reads names[2].
                    // Labels that parse as MM/dd(yyyy) are shown as yyyy-MM-dd, and any other
                    // label is returned as it is.
                    Date date = tredSdf.parse(names.get((int) value % names.size()));
                    return normalSdf.format(date);
                } catch (Exception e) {
                    return names.get((int) value % names.size());
                }
            }
        });
        LineDataSet set1 = null;
        LineDataSet set2 = null;
        // Over 12 points, the step is ceil(size / 12): 30 points give a step of 3, so indices 0, 3
        // … 27 are drawn, which is 10 points. Entries keep the original index as x, so the labels
        // stay aligned.
        int step = 1; // 数据多于12条时按步长取点(约12个点)
        if (datasize > 12) {
            BigDecimal bigSize = BigDecimal.valueOf(datasize);
            BigDecimal bigValue = bigSize.divide(BigDecimal.valueOf(12), 0, BigDecimal.ROUND_CEILING);
            step = bigValue.intValue();
        }
        String value2;
        String value;
        if (indexId2 != null) {
            if (isVisiable1) {
                ArrayList<Entry> values1 = new ArrayList<>();
                for (int i = 0; i < datasize; i = i + step) {
                    value2 = dataList.get(i).value2;
                    // A single value with a '.' switches the whole chart to decimal formatting.
                    if (value2.contains(".")) {
                        isDecimal = true;
                    }
                    // Each sampled value must be numeric text, or Float.valueOf throws.
                    float val = Float.valueOf(value2);
                    values1.add(new Entry(i, val));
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
                // One x label is requested per plotted point.
                xAxis.setLabelCount(values1.size());
            }
        }
        // maxNum starts at 0 and lowestNum at the first sampled value; both follow only the
        // sampled points and are used only in the single-index case.
        float maxNum = 0;
        float lowestNum = 0;
        if (isVisiable2) {
            ArrayList<Entry> values2 = new ArrayList<>();
            for (int i = 0; i < datasize; i = i + step) {
                value = dataList.get(i).value;
                if (value.contains(".")) {
                    isDecimal = true;
                }
                float val = Float.valueOf(value);
                if (i == 0)
                    lowestNum = Float.valueOf(value);
                if (Float.valueOf(value) > maxNum) {
                    maxNum = Float.valueOf(value);
                }
                if (Float.valueOf(value) < lowestNum) {
                    lowestNum = Float.valueOf(value);
                }
                values2.add(new Entry(i, val));
            }
            set2 = new LineDataSet(values2, "");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            // A single line uses the first color, while the second of two lines uses its own color
            // to stand apart from set1.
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
        LineData lineData = null;
        // A data set is added for each selected series. Since the tab clicks never let both be
        // off, at least one set exists here.
        if (indexId2 != null) {
            if (set1 != null && set2 != null) {
                lineData = new LineData(set1, set2);
            } else if (set1 != null && set2 == null) {
                lineData = new LineData(set1);
            } else if (set1 == null && set2 != null) {
                lineData = new LineData(set2);
            }
        } else {
            // The axis is padded by 0.5 on each side and floored at 0: a minimum of 3.2 and a
            // maximum of 8 give a range from 2.7 to 8.5, and a minimum of 0.3 gives 0.
            leftAxis.setAxisMaximum(maxNum + 0.5f);
            leftAxis.setAxisMinimum((lowestNum - 0.5f) > 0 ? (lowestNum - 0.5f) : 0);
            lineData = new LineData(set2);
        }
        lineData.setValueTextSize(9f);
        // Decimal data gets a 0.1 axis step and two-decimal point labels (3.456 becomes "3.46");
        // whole data gets a step of 1 and no decimals.
        if (isDecimal) {
            leftAxis.setGranularity(0.1f);
            lineData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    return df.format(value);
                }
            });
        } else {
            leftAxis.setGranularity(1f);
            lineData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat df = new DecimalFormat("######0");
                    return df.format(value);
                }
            });
        }
        // set data
        mChart.setData(lineData);
        mChart.invalidate();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pifa_price:

                // Ignored with one index, or before the first response has filled datadailyBeans.
                if (indexId2 == null || datadailyBeans == null)
                    return;
                // This tab can be turned off only while the other one is on, so one line always
                // stays visible.
                if (!tvLSPrice.isSelected())
                    return;
                tvPifaPrice.setSelected(!tvPifaPrice.isSelected());
                if (tvPifaPrice.isSelected()) {
                    setData(datadailyBeans, true, tvLSPrice.isSelected());
                } else {
                    setData(datadailyBeans, false, tvLSPrice.isSelected());
                }


                break;
            case R.id.tv_ls_price:
                if (indexId2 == null || datadailyBeans == null)
                    return;
                // The same rule from the other tab's side: this one can be turned off only while
                // the price tab is on.
                if (!tvPifaPrice.isSelected())
                    return;
                tvLSPrice.setSelected(!tvLSPrice.isSelected());
                if (tvLSPrice.isSelected()) {
                    setData(datadailyBeans, tvPifaPrice.isSelected(), true);
                } else {
                    setData(datadailyBeans, tvPifaPrice.isSelected(), false);
                }
                break;
            default:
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

    /**
     * The presenter delivers a loaded response here, and all rendering happens in processData.
     */
    @Override
    public void refresh(ReportLineBean data) {
        processData(data);
    }

    private View tvStage6;
    private View tvStage12;

    /**
     * Rejects a start later than the current endTime with a toast and keeps the old values.
     * Otherwise it stores the date, clears both preset icons, and sets stage to "" so the request
     * relies on the explicit dates.
     */
    @Override
    public void setStartTime(String startDate, long startTime) {
        if (startTime > endTime) {
            ToastUtil.showShortToast("起始时间要早于截止时间");
            return;
        }
        this.startTime = startTime;
        this.startDate = startDate;
        tvStartDate.setText(this.startDate);
        sixIcon.setSelected(false);
        tewlveIcon.setSelected(false);
        stage = "";
        getData();
    }

    // 设置截止时间
    @Override
    public void setEndTime(String endDate, long endTime) {
        // The mirror of setStartTime: an end earlier than startTime is rejected, and otherwise the
        // presets are cleared and a new request goes out with the new end and the kept start.
        if (endTime < startTime) {
            ToastUtil.showShortToast("截止时间要晚于起始时间");
            return;
        }
        this.endTime = endTime;
        this.endDate = endDate;
        tvEndDate.setText(this.endDate);
        sixIcon.setSelected(false);
        tewlveIcon.setSelected(false);
        stage = "";
        getData();
    }


}
