/*
 * Shows one indicator as a chart that combines bars on the left axis with trend lines on the right
 * axis, plus a list of the same points in reverse order. Intent extras choose the request keys,
 * the heading and the source caption. initActions sets up the chart and asks the presenter for
 * data, and the presenter's refresh callback passes the result to processData. processData stores
 * dataBeans, which setVisibleData reuses to rebuild the line and bar data when the user toggles
 * the four tabs. The colour fields are shared state: processData can overwrite the monthly colours
 * with the grand ones, and every later rebuild uses the overwritten values.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DataMixGnsczzListAdapter;
import com.pelvera.shangwuyb.contract.MarketDxDetailContract;
import com.pelvera.shangwuyb.data.LineAndBarChartBean;
import com.pelvera.shangwuyb.presenter.MarketGnsczzDetailPresenter;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * description:双轴柱状图与走势线组合
 */
public class DataDxMixActivity extends BaseActivity implements View.OnClickListener, MarketDxDetailContract.View {

    /**
     * Intent extra key for the product name. The name is shown as the heading and, when no
     * dataFlag extra is given, is sent to the presenter under the dataType key.
     */
    public static final String TITLE = "title";
    /**
     * Intent extra key for indexId, which initView reads.
     */
    private static final String ID = "id";

    @Override
    public int getContentLayoutId() {
        return R.layout.acticity_mix_dx;
    }

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    private TextView tvStartDate;
    private TextView tvEndDate;
    private String indexId = "";
    private String stage = "6";

    private String startDate = "", endDate = "";

    private TextView tvTotalGrow, tvMonthGrow, tvTotalYield, tvMonthYield;
    private CombinedChart mChart;
    private YAxis leftAxis, rightAxis;
    private String productName;
    private XAxis xAxis;
    private TextView tvProductName;
    private RecyclerView recyclerView;
    private DataMixGnsczzListAdapter adapter;
    private List<LineAndBarChartBean.DataBean> dataBeans;
    private ScrollView scrollView;
    private String totalDes;
    private String totalTrendDes;
    private String trendDes;
    private TextView tvUnit;
    private LinearLayout llTitle;
    /**
     * Colours for the two series pairs. The MONTHLY values colour the first bar set and the first
     * line, and the GRAND values colour the second ones.
     */
    private int COLOR_MONTHLY_OUTPUT;
    private int COLOR_MONTHLY_OUTPUT_INCREASE;
    private int COLOR_GRAND_OUTPUT;
    private int COLOR_GRAND_OUTPUT_INCREASE;
    //更新走势数据源
    private LineData lineData;
    //更新柱状数据源
    private BarData barData;
    private MarketGnsczzDetailPresenter presenter;
    private String fromWhere = "";

    public static final String TYPE_FROM = "typefrom";

    @Override
    public void initData(Bundle savedInstanceState) {
        // fromWhere is read here so that initActions can pick the source caption from it.
        presenter = new MarketGnsczzDetailPresenter(this, this);
        fromWhere = getIntent().getStringExtra(TYPE_FROM);
        adapter = new DataMixGnsczzListAdapter(this);
        // Each series and its increase variant load the same colour resource, so they start out
        // identical.
        COLOR_MONTHLY_OUTPUT = getResources().getColor(R.color.color_columnar_left);
        COLOR_MONTHLY_OUTPUT_INCREASE = getResources().getColor(R.color.color_columnar_left);
        COLOR_GRAND_OUTPUT = getResources().getColor(R.color.color_columnar_right);
        COLOR_GRAND_OUTPUT_INCREASE = getResources().getColor(R.color.color_columnar_right);
    }

    @BindView(R.id.text_source)
    TextView text_source;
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
        llTitle = findViewById(R.id.ll_title);

        tvMonthGrow.setOnClickListener(this);
        tvMonthYield.setOnClickListener(this);
        tvTotalGrow.setOnClickListener(this);
        tvTotalYield.setOnClickListener(this);

        // All four tabs start selected, so the first build asks for every series that processData
        // does not switch off.
        tvMonthGrow.setSelected(true);
        tvMonthYield.setSelected(true);
        tvTotalGrow.setSelected(true);
        tvTotalYield.setSelected(true);

        indexId = getIntent().getStringExtra(ID);

        productName = getIntent().getStringExtra(TITLE);
        text_source = findViewById(R.id.text_source);
        dataType = getIntent().getStringExtra(DATATYPE);
        dataFlag = getIntent().getStringExtra(DATAFLAG);
    }
    /**
     * Optional extras. When dataFlag is non-empty, both values are sent as request parameters.
     */
    private String dataType,dataFlag;
    private String DATATYPE = "dataType",DATAFLAG="dataFlag";

    @Override
    public void initActions() {

        titleBar.setRightGone();
        titleBar.setTitle("数据");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping the loading or error view sends the request again.
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(true);
            }
        });
        // Picks the caption by comparing fromWhere without regard to case. Any value not listed
        // gets the last, default caption.
        if(fromWhere.equalsIgnoreCase("price")){
            text_source.setText("数据来源：商务部");
        }else if(fromWhere.equalsIgnoreCase("produce")){
            text_source.setText("数据来源：国家统计局");
        }else if(fromWhere.equalsIgnoreCase("treasury")){
            text_source.setText("数据来源：财政部");
        }else if(fromWhere.equalsIgnoreCase("produce_qc")){
            text_source.setText("数据来源：中国汽车工业协会");
        }else if(fromWhere.equalsIgnoreCase("produce_qc_esc")){
            text_source.setText("数据来源：中国汽车流通协会");
        }else{
            text_source.setText("数据来源：商务预报");
        }
        // The chart axes must be configured before getData runs, because the response handler
        // writes its labels and ranges into them.
        initLinechat();
        getData(true);
    }

    /**
     * Builds the request map. With dataFlag "x" and dataType "y" the map is {dataFlag=x,
     * dataType=y}; with an empty dataFlag it is {dataType=productName}. The "param" extra is
     * passed along as it is.
     */
    private void getData(boolean changeTime) {
        HashMap<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(dataFlag)){
            map.put(DATAFLAG, dataFlag);
            map.put(DATATYPE, dataType);
        }else{
            map.put(DATATYPE, productName);
        }
        presenter.getData(map, changeTime,getIntent().getStringExtra("param"));
    }

    //初始化图表
    private void initLinechat() {

        /**
         * 按下时禁止外层scrollview拦截触摸事件，
         * 返回false让事件继续交给图表处理
         */
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                // Only ACTION_DOWN is checked, because the disallow request then lasts for the
                // rest of the gesture.
                int action = ev.getAction();
                //只在按下时处理
               if (action == MotionEvent.ACTION_DOWN) {
                    //不允许外层scrollview拦截触摸事件
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }

                // Returning false leaves the event unconsumed, so the chart's own drag and zoom
                // handling still runs.
                return false;
            }
        });

        /**
         * 设置绘图时候的顺序：先画柱状图，再画走势线
         */
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        //禁用描述文字
        mChart.getDescription().setEnabled(false);
        //设置点击事件true
        mChart.setTouchEnabled(true);

        // 设置拖拽减速系数
        mChart.setDragDecelerationFrictionCoef(0.9f);

        // 允许拖拽值
        mChart.setDragEnabled(true);
        //允许缩放
        mChart.setScaleEnabled(true);
        //不绘制网格背景
        mChart.setDrawGridBackground(false);
        // Dragging only pans the chart and does not move a highlight across the points.
        mChart.setHighlightPerDragEnabled(false);

        // 设置可视范围x轴的缩放范围
        mChart.setVisibleXRangeMaximum(6);
        // Caps the zoom at three times on each axis.
        mChart.getViewPortHandler().setMaximumScaleX(3f);
        mChart.getViewPortHandler().setMaximumScaleY(3f);

        //设置x轴和y轴可以同时缩放
        mChart.setPinchZoom(true);
        //设置背景
        mChart.setBackgroundColor(Color.WHITE);

        // Every data set is built with an empty label and the form is NONE, so the legend shows no
        // visible markers.
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);  // 设置为看不到的样式

        l.setTextSize(11f); // 设置文字大小

        l.setTextColor(Color.BLUE);// 设置颜色
        l.setDrawInside(true);  // 显示在框内

        // 位置设置：竖向位置和横向位置，这里设置底部和左边

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        // 方向 横向
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        xAxis = mChart.getXAxis();
        // Labels are centred between axis positions. Because entries sit at i + 0.5, each label
        // lands under its own item.
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color._e9e9e9));
        // 在底部展示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 最小从0开始
        xAxis.setAxisMinimum(0f);
        // 图形上的文字颗粒度
        xAxis.setGranularity(1f);
        // Small, rotated labels let long titles fit when up to twelve items are visible.
        xAxis.setLabelRotationAngle(-45);
        xAxis.setTextSize(6);
        // The pattern has only optional digits, so axis values print as whole numbers; for
        // example, 12.6 prints as 13.
        final DecimalFormat decimalFormat = new DecimalFormat("###");

        // y轴----leftAxis
        leftAxis = mChart.getAxisLeft();
        // The left axis carries the bars and is pinned to start at zero.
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
        leftAxis.enableGridDashedLine(10f, 10f, 0f); // 虚线

        // 右边y轴-----rightAxis
        rightAxis = mChart.getAxisRight();
        // The right axis carries the lines. It has no fixed minimum, so its range follows the line
        // values.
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
     * Fills the headings, tabs, chart and list from one response. Each response rebuilds the chart
     * completely rather than adding to it.
     */
    private void processData(LineAndBarChartBean model, boolean changeTime) {
        String unit = model.getUnit();
        totalDes = model.getLineTitle();
        totalTrendDes = model.getBarTitle();
        // trendDes is cleared on every response. The monthly block below therefore takes its
        // hiding branch, and the line choice further down uses one of its first two branches.
        trendDes = null;

        if (totalDes == null) {
            ((TextView) findViewById(R.id.tv_total_product)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_total_grow)).setVisibility(View.GONE);
            tvTotalYield.setVisibility(View.GONE);
            tvTotalGrow.setVisibility(View.GONE);
            llTitle.setGravity(Gravity.LEFT);
        } else {
            // Keeps the text before the first "(". For example, "Output(units)" becomes "Output",
            // and a string with no parenthesis stays whole. totalTrendDes must be non-null
            // whenever totalDes is.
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
            String[] split0 = totalDes.split("\\(");
            String[] split1 = trendDes.split("\\(");
            tvMonthGrow.setText(split0[0]);
            tvMonthYield.setText(split1[0]);
        }

        ((TextView) findViewById(R.id.tv_total_grow)).setText(totalTrendDes);
        ((TextView) findViewById(R.id.tv_total_product)).setText(totalDes);

        tvProductName.setText(productName);
        tvUnit.setText("(" + unit + ")");
        // An empty list returns before dataBeans is assigned, so the previous chart and dataBeans
        // stay in place. The list itself must be non-null.
        if (model.getDataBeans().size() == 0) {
            return;
        }
        dataBeans = model.getDataBeans();

        // With no line title, the monthly colours take the grand colours so the single line
        // matches the bars. These values stay in the fields for every later rebuild.
        if (totalDes == null) {
            COLOR_MONTHLY_OUTPUT = COLOR_GRAND_OUTPUT;
            COLOR_MONTHLY_OUTPUT_INCREASE = COLOR_GRAND_OUTPUT_INCREASE;
            tvMonthGrow.setBackgroundResource(R.drawable.selector_product_category_bg2);
            tvMonthYield.setBackgroundResource(R.drawable.selector_product_category_bg2);
        }

        // With no line title, only the first line set is drawn and the total-yield tab is
        // unselected. Otherwise only the second line set is drawn and the month-yield tab is
        // unselected. setVisibleData later reads these tab states.
        if (totalDes == null) {
            lineData = getLineData(dataBeans, true, false);
            tvTotalYield.setSelected(false);
        } else if (trendDes == null) {
            lineData = getLineData(dataBeans, false, true);
            tvMonthYield.setSelected(false);
        } else {
            lineData = getLineData(dataBeans, tvMonthYield.isSelected(), tvTotalYield.isSelected());
        }
        // The first bar set is always passed false, so it holds zeros. The second set shows bar
        // values while the total-grow tab is selected.
        barData = getBarData(dataBeans, false, tvTotalGrow.isSelected());
        setCombineData(lineData, barData);

        setListData(dataBeans);

        // 设置默认显示的条目
        mChart.setVisibleXRangeMaximum(12);
        // 从最后一个显示
        int size = dataBeans.size();
        // Moving to x = size scrolls to the right end. With 30 items, about the last 12 are
        // visible.
        mChart.moveViewToX(size);
    }

    /**
     * 初始化linedata数据
     */
    private LineData getLineData(List<LineAndBarChartBean.DataBean> dataList, boolean lineData1, boolean lineData2) {

        ArrayList<Entry> yVals0 = new ArrayList<>(); // 当前线
        ArrayList<Entry> yVals1 = new ArrayList<>(); // 当前线

        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (lineData1) {
                    yVals0.add(new Entry(i + 0.5f, dataList.get(i).getLineValue()));
                }
                if (lineData2) {
                    yVals1.add(new Entry(i + 0.5f, dataList.get(i).getLineValue()));
                }
            }
        }

        // A set stays null when its flag is off, and the chain below adds only the sets that are
        // non-null.
        LineDataSet set0 = null, set1 = null;
        if (lineData1) {
            set0 = new LineDataSet(yVals0, "");
            // 走势线依赖右轴
            set0.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set0.setCircleColor(getResources().getColor(R.color._e9e9e9));
            // 设置宽度
            set0.setLineWidth(1.5f);
            // 设置折线的颜色
            set0.setColor(COLOR_MONTHLY_OUTPUT_INCREASE);
            // 设置数值文字颜色
            set0.setValueTextColor(COLOR_MONTHLY_OUTPUT_INCREASE);
            //切换两条线不同颜色
            set0.setCircleColorHole(COLOR_MONTHLY_OUTPUT_INCREASE);
            //设置圆形点大小
            set0.setCircleRadius(4f);
            set0.setFillAlpha(50);
            set0.setCircleHoleRadius(3f);
            //保持空心
            set0.setDrawCircleHole(true);
            // 设置折线上是否显示数据
            set0.setDrawValues(false);
            set0.setMode(LineDataSet.Mode.LINEAR);
        }
        if (lineData2) {
            set1 = new LineDataSet(yVals1, "");
            set1.setCircleColor(getResources().getColor(R.color._e9e9e9));
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setColor(COLOR_GRAND_OUTPUT_INCREASE);
            set1.setValueTextColor(COLOR_GRAND_OUTPUT_INCREASE);
            set1.setCircleColorHole(COLOR_GRAND_OUTPUT_INCREASE);
            //设置圆点没有数字
            set1.setDrawValues(false);
            //设置线宽和折点圆形大小
            set1.setLineWidth(1.5f);
            set1.setCircleRadius(3.5f);
            set1.setFillAlpha(50);
            //设置空心
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(2.5f);
            set1.setMode(LineDataSet.Mode.LINEAR);
        }

        // Adds set0 before set1 when both exist.
        LineData d = new LineData();
        if (set0 != null && set1 != null) {
            d.addDataSet(set0);
            d.addDataSet(set1);
        } else if (set0 != null && set1 == null) {
            d.addDataSet(set0);
        } else if (set0 == null && set1 != null) {
            d.addDataSet(set1);
        }

        return d;
    }

    /**
     * 初始化数据
     */
    private BarData getBarData(List<LineAndBarChartBean.DataBean> dataList, boolean leftBarDate1, boolean leftBarDate2) {
        int count = dataList.size();
        // Group width is groupSpace plus two times (barWidth + barSpace): 0.598 + 2 × 0.201 = 1.0,
        // so each group fills exactly one x unit.
        float groupSpace = 0.598f;
        float barWidth = 0.2f; // x2 dataset
        float barSpace = 0.001f; // x2 dataset

        ArrayList<BarEntry> yVals0 = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            if (leftBarDate1) {
                yVals0.add(new BarEntry(i + 0.5f, dataList.get(i).getBarValue()));
            } else {
                yVals0.add(new BarEntry(i + 0.5f, 0));
            }
            if (leftBarDate2) {
                yVals1.add(new BarEntry(i + 0.5f, dataList.get(i).getBarValue()));
            } else {
                yVals1.add(new BarEntry(i + 0.5f, 0));
            }
        }

        BarDataSet set0 = new BarDataSet(yVals0, "");
        set0.setColor(COLOR_MONTHLY_OUTPUT);
        set0.setDrawValues(false);
        set0.setAxisDependency(YAxis.AxisDependency.LEFT);
        set0.setBarBorderColor(COLOR_MONTHLY_OUTPUT); // 边框颜色
        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setStackLabels(new String[]{"Stack 1", "Stack 2"});
        set1.setColors(new int[]{COLOR_GRAND_OUTPUT});
        set1.setDrawValues(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setBarBorderColor(COLOR_GRAND_OUTPUT);

        // Within each group, set0's bar sits to the left of set1's bar.
        BarData d = new BarData(set0, set1);
        d.setBarWidth(barWidth);


        // make this BarData object grouped
        d.groupBars(0, groupSpace, barSpace); // start at x = 0

        return d;
    }

    /**
     * Merges the line and bar data, builds axis labels from the item titles, and replaces whatever
     * the chart held before.
     */
    private void setCombineData(LineData lineData, BarData barData) {
        // 新建组内数据内部数据是接受的线和bar数据
        CombinedData data = new CombinedData();

        // 走势线数据
        data.setData(lineData);
        // 柱状数据
        data.setData(barData);
        //每个集合多对应多少个xLabel
        final int size = dataBeans.size();
        // Requests one label per item.
        xAxis.setLabelCount(size);
        final List<String> names = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            names.add(dataBeans.get(i).getTitle());
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis value to a title by truncation. With 5 items, 2.5 gives index 2,
                // while values below 0 or above 4 give a blank label.
                if (value < 0f || value > size - 1) {
                    return "";
                }
                return names.get((int) value % size);
            }
        });

        // 设置 x 轴的范围
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        if (mChart.getData() != null) {
            // Old sets are always removed at index 0, because each removal shifts the rest down.
            // The loop runs the original count of times and leaves the data empty.
            int dataSetCount = mChart.getData().getDataSetCount();
            for (int i = 0; i < dataSetCount; i++) {
                mChart.getData().removeDataSet(mChart.getData().getDataSetByIndex(0));
            }
        }

        mChart.setData(data);
        // Both calls are needed so the cached minimum and maximum values and the axis ranges are
        // recomputed before the redraw.
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    private void setListData(List<LineAndBarChartBean.DataBean> dataList) {
        // The list shows a reversed copy, while dataBeans keeps its original order for chart
        // rebuilds.
        List<LineAndBarChartBean.DataBean> mDatas = new ArrayList<>(dataList);
        Collections.reverse(mDatas);
        adapter.setTrendDes(trendDes, totalDes);
        adapter.setNewData(mDatas);
    }

    @Override
    public void onClick(View v) {
        // Each id belongs to one of the four tabs bound in initView.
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
            default:
                break;

        }
    }


    private void setVisibleData(TextView tv) {

        //切换走势线数据源
        int childCount = llTitle.getChildCount();
        int count = 0;
        for (int i = 0; i < childCount; i++) {
            View child = llTitle.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child.isSelected()) {
                count++;
            }
        }
        // If exactly one child is selected and the tapped tab is selected, nothing changes, so the
        // last shown series cannot be switched off. For example, tapping the only selected tab is
        // ignored, while tapping an unselected tab selects it.
        if (count == 1 && tv.isSelected()) {
            return;
        }
        tv.setSelected(!tv.isSelected());
        // Before any data arrives, a tap only changes the tab state.
        if (dataBeans == null) {
            return;
        }

        // Rebuilds from the current tab states alone, not from the branch choice in processData.
        // The first bar set again stays at zero.
        lineData = getLineData(dataBeans, tvMonthYield.isSelected(), tvTotalYield.isSelected());
        barData = getBarData(dataBeans, false, tvTotalGrow.isSelected());
        setCombineData(lineData, barData);
    }

    @Override
    public void showLoading() {
        // Loading, hiding and error display are all handled by netLoadingView.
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
    public void refresh(LineAndBarChartBean model, boolean changeTime) {
        processData(model,changeTime);
    }
}
