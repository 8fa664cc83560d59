/*
 * Shows monthly data for a product as a line chart of one or two series, plus a list of the same
 * rows, under a source caption chosen by the caller. initData reads ids, title and type. initView
 * finds the chart and labels. initActions wires clicks, configures the chart and asks the
 * presenter for data, which comes back through refresh. refresh runs processData, which charts the
 * rows first and then reverses the same list in place for the list view. datadailyBeans is shared
 * by the chart and the toggle handler, and isReverse records whether it must be flipped back
 * before it is charted again.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DataMixGysczzsdlistAdater;
import com.pelvera.shangwuyb.contract.MarketSxDetailContract;
import com.pelvera.shangwuyb.data.ReportGysczzsdLineBean;
import com.pelvera.shangwuyb.presenter.MarketGysczzsdDetailPresenter;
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
 * Serves as the view side of MarketSxDetailContract: the presenter calls showLoading, hideLoading,
 * netError and refresh. It also handles taps on the two series toggles.
 */
public class DataSxMixActivity extends BaseActivity implements View.OnClickListener,MarketSxDetailContract.View{
    /**
     * Extra keys. ID and TYPE are read from the bundle given to initData, the others from the
     * launching intent. When ID2 is absent, the screen runs in single-series mode.
     */
    public final static String ID="id";
    public final static String ID2="id2";
    public final static String TITLE="title";
    public final static String TYPE_FROM="typefrom";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.text_title_month)
    TextView monthTitleText;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.text_source)
    TextView text_source;
    private  SimpleDateFormat tredSdf;
    private  SimpleDateFormat normalSdf;
    private String stage = "6";
    private String indexId;
    private int lineCorlor1;
    private int lineCorlor2;
    private String startDate = "";
    private String endDate = "";
    private String indexId2;
    public final static String TYPE = "type";
    /**
     * TYPE_TREND hides the unit label, shows the trend title and keeps rows in the order received.
     * Any other type reverses the rows for the list.
     */
    private int type = TYPE_NORMAL;
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_TREND = 2;
    /**
     * True while datadailyBeans is in list order and must be reversed once before it is charted
     * again.
     */
    private boolean isReverse=true;
    private String TYPE_QI_SIX = "6";
    @BindView(R.id.text_title_tread)
    TextView treadTitleText;
    private float TEXT_SIZE_CHART=8f;
    private String productName;

    private RecyclerView recyclerView;
    private ScrollView scrollView;

    private DataMixGysczzsdlistAdater adapter;

    private TextView tvProductName;
    private LineChart mChart;
    private TextView tvUnit;
    private TextView tvPifaPrice;
    private TextView tvLSPrice;
    private TextView tvLSPrice1;
    private View tvStage6;
    private View tvStage12;

    private MarketGysczzsdDetailPresenter presenter;

    private long startTime;
    private long endTime;
    private YAxis leftAxis;
    private XAxis xAxis;

    private String fromWhere="";
    /**
     * Hold the last raw value strings that were plotted; value is taken from each row's DATA_UP.
     */
    private String value;
    private String value2;
    /**
     * Set by setData when any plotted value string contains a dot. It selects two-decimal value
     * labels and a 0.1 y granularity, so 3.456 shows as 3.46.
     */
    private boolean isDecimal;

    @Override
    public int getContentLayoutId() {
        return R.layout.acticity_mx_sx;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        indexId=savedInstanceState.getString(ID);
        indexId2=getIntent().getStringExtra(ID2);
        productName=getIntent().getStringExtra(TITLE);
        type=savedInstanceState.getInt(TYPE);
        fromWhere=getIntent().getStringExtra(TYPE_FROM);
        presenter=new MarketGysczzsdDetailPresenter(this,this);
        adapter=new DataMixGysczzsdlistAdater(this);
        lineCorlor1 = getResources().getColor(R.color.color_line_chart); // 折线图颜色1
        lineCorlor2 = getResources().getColor(R.color.color_columnar_left); // 折线图颜色2
        tredSdf=new SimpleDateFormat("MM/dd(yyyy)");
        normalSdf=new SimpleDateFormat("yyyy-MM-dd");

    }

    @Override
    public void initView() {
        mChart = this.findViewById(R.id.lineChart);
        tvProductName = this.findViewById(R.id.tv_productname);
        recyclerView=this.findViewById(R.id.recycleView);
        scrollView=this.findViewById(R.id.scrollView);
        recyclerView.setNestedScrollingEnabled(false);
        tvUnit=findViewById(R.id.tv_unit);
        tvPifaPrice=findViewById(R.id.tv_pifa_price);
        tvLSPrice=findViewById(R.id.tv_ls_price);
        tvLSPrice1=findViewById(R.id.tv_ls_price1);
        text_source=findViewById(R.id.text_source);


    }

    /**
     * Both toggles start selected, so the chart first shows every available series. Without a
     * second index, the second-series controls are hidden.
     */
    @Override
    public void initActions() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        titleBar.setRightGone();
        titleBar.setTitle("数据");
        tvPifaPrice.setOnClickListener(this);
        tvLSPrice.setOnClickListener(this);
        tvLSPrice.setSelected(true);
        tvPifaPrice.setSelected(true);
        if(indexId2==null){
            findViewById(R.id.tv_ls_price).setVisibility(View.GONE);
            findViewById(R.id.tv_pifa_price1).setVisibility(View.GONE);
        }
        if(type==TYPE_TREND){
            treadTitleText.setVisibility(View.VISIBLE);
        }

        // fromWhere is matched case-insensitively against four keys. Any other value leaves the
        // source caption as the layout set it.
        if(fromWhere.equalsIgnoreCase("price")){
            text_source.setText("数据来源：商务部");
        }else if(fromWhere.equalsIgnoreCase("produce")){
            text_source.setText("数据来源：国家统计局");
        }else if(fromWhere.equalsIgnoreCase("treasury")){
            text_source.setText("数据来源：财政部");
        }else if(fromWhere.equalsIgnoreCase("bank")){
            text_source.setText("数据来源：中国人民银行");
        }

        // Tapping the loading view repeats the request, so an error state can be retried.
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        initLinechat();
        getData();
    }


    /**
     * Sends the product name as dataType, together with the intent's param extra. The answer
     * arrives asynchronously through refresh.
     */
    private  void getData(){
        HashMap<String, String> params = new HashMap<>();
        params.put("dataType",productName);
        presenter.getData(params,false,getIntent().getStringExtra("param"));
    }



    /**
     * A null or empty unit falls back to "%". isReverse is set to match what setListData is about
     * to do: true exactly when it reverses the rows.
     */
    private void processData(ReportGysczzsdLineBean reportLineBean) {
        String unit=reportLineBean.getUnit();
        if(unit==null||"".equals(unit))
            unit="%";
        tvProductName.setText(productName);
        if(type==TYPE_TREND){
            tvUnit.setVisibility(View.GONE);
        }else{
            tvUnit.setText("("+unit+")");
        }
        tvPifaPrice.setText(reportLineBean.getTitle1());
        tvLSPrice1.setText(reportLineBean.getTitle1());
        tvProductName.setText(productName);
        datadailyBeans=reportLineBean.getDatas();
        isReverse=type!=TYPE_TREND;

        // The chart must be built before setListData, because that call reverses the same list in
        // place.
        setData(datadailyBeans,true,true);
        setListData(datadailyBeans);

    }

    /**
     * Reverses the shared list in place for non-trend types, then gives the adapter a copy. Later
     * reversals done by onClick therefore do not reorder the rows already shown.
     */
    private void setListData(List<ReportGysczzsdLineBean.GysczzsdDataBean> datas) {
        if(type!=TYPE_TREND){
            Collections.reverse(datas);
        }
        adapter.setIndex2(indexId2);
        adapter.setNewData(new ArrayList<>(datas));
    }

    /**
     * Configures the chart once, before any data arrives. The left-axis format "###.0" keeps one
     * decimal and drops a leading zero, so 0.5 is labelled ".5" and 12.34 becomes "12.3".
     */
    private void initLinechat() {
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On touch down, the ScrollView is asked not to intercept, so drags and pinches
                // reach the chart. Returning false still lets the chart handle the event itself.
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
        // Vertical zoom is capped at three times, while horizontal zoom is left to the chart's
        // default.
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
        // 隐藏交叉点竖线
        xAxis.setDrawGridLines(false);
        // 绘制X轴
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color._e9e9e9));

        xAxis.setAxisLineWidth(1f);
        // 设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X轴标签旋转-45度
        xAxis.setLabelRotationAngle(-45);
        xAxis.setTextSize(6f);
        xAxis.setAxisMinimum(0f);
        DecimalFormat df = new DecimalFormat("###.0");
        xAxis.setGranularity(1f);
        leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(5);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setTextSize(TEXT_SIZE_CHART);
        // y轴网格虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return df.format(value);
            }
        });
        mChart.setVisibleXRangeMaximum(12);
        mChart.getAxisRight().setEnabled(false);
        // 用来解决显示“No chart data available”,设置它的文字为空
        mChart.setNoDataText("");
    }

    /**
     * Rebuilds the chart from rows. leftXShow controls the first series, which is used only when
     * indexId2 is set, and rightXShow controls the second series. The second series plots each
     * row's DATA_UP at x equal to its row index. isDecimal is reset on every call so that only the
     * current values decide the label format.
     */
    private  void setData(List<ReportGysczzsdLineBean.GysczzsdDataBean> datadailyBeans, boolean leftXShow,boolean rightXShow) {
        int count=datadailyBeans.size();
        isDecimal=false;
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(datadailyBeans.get(i).getDATA_YEAR_MONTH());
        }
        // Each x position maps to a row label by index modulo the label count. A label that parses
        // as MM/dd(yyyy) is reprinted as yyyy-MM-dd; any other label is shown as it is.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try{
                    Date date=tredSdf.parse(names.get(((int) value % names.size())));
                    return normalSdf.format(date);
                }catch(Exception e){
                    return names.get(((int) value % names.size()));
                }

            }
        });
        if(count>12){
            BigDecimal bdLenght = BigDecimal.valueOf(count);
            BigDecimal bdunit = BigDecimal.valueOf(12);
            int labelCount = bdLenght.divide(bdunit, 0, BigDecimal.ROUND_CEILING).intValue();
        }
        LineDataSet set1 = null, set2 = null;
        if (indexId2!=null&&leftXShow) {
            ArrayList<Entry> yVals1 = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if(value2.contains(".")){
                    isDecimal=true;
                }
                yVals1.add(new Entry(i, Float.valueOf(value2)));
            }
            set1 = new LineDataSet(yVals1,"");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(lineCorlor1);
            set1.setCircleColor(lineCorlor1);
            set1.setValueTextColor(lineCorlor1);
            set1.setCircleRadius(4f);
            set1.setFillColor(lineCorlor1);
            set1.setDrawCircleHole(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            xAxis.setLabelCount(yVals1.size());
        }

        float min_right = 0.0F;
        float max_right = 0.0F;

        // min_right starts from the first value, but max_right starts from 0, so the maximum never
        // falls below 0. Values 3, 5, 4 give min 3 and max 5, while -2, -4 give min -4 and max 0.
        if (rightXShow) {
            ArrayList<Entry> yVals2 = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ReportGysczzsdLineBean.GysczzsdDataBean item = datadailyBeans.get(i);
                value=item.getDATA_UP();
                if(value.contains(".")){
                    isDecimal=true;
                }
                if (i==0) {
                    min_right =Float.valueOf(value);
                }
                if (Float.valueOf(value) > max_right) {
                    max_right = Float.valueOf(value);
                }
                if (Float.valueOf(value) < min_right) {
                    min_right = Float.valueOf(value);
                }
                yVals2.add(new Entry(i, Float.valueOf(value)));
            }
            set2 = new LineDataSet(yVals2,"");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            // With no second index, this series is the only line and takes the first colour;
            // otherwise it takes the second colour so the two lines differ.
            if(indexId2==null){
                set2.setColor(lineCorlor1);
                set2.setCircleColor(lineCorlor1);
                set2.setValueTextColor(lineCorlor1);
            }else{
                set2.setColor(lineCorlor2);
                set2.setCircleColor(lineCorlor2);
                set2.setValueTextColor(lineCorlor2);
            }
            set2.setLineWidth(1.5f);
            set2.setCircleRadius(4f);
            set2.setValueTextSize(TEXT_SIZE_CHART);
            set2.setDrawCircleHole(false);
            set2.setMode(LineDataSet.Mode.LINEAR);
            xAxis.setLabelCount(yVals2.size());
        }

        LineData data = null;
        // With a second index, the data holds whichever series were built and the axis keeps its
        // last range. Otherwise only the second series is drawn, inside the padded range set
        // below.
        if (indexId2!=null) {
            if (set1 != null && set2 != null) {
                data = new LineData(set1, set2);
            } else if (set1 != null && set2 == null) {
                data = new LineData(set1);
            } else if (set1 == null && set2 != null) {
                data = new LineData(set2);
            }

        } else {
            // Y轴范围始终包含0
            leftAxis.setAxisMaximum(max_right + 0.5f);
            // Example: min 3 gives 2.5, which is positive, so the floor becomes 0; min -4 gives
            // -4.5. A max of 5 gives a ceiling of 5.5.
            leftAxis.setAxisMinimum(min_right - 0.5f > 0 ? 0 : min_right - 0.5f);
            data = new LineData(set2);
        }

        data.setValueTextSize(9f);
        if(isDecimal){
            leftAxis.setGranularity(0.1f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat df= new DecimalFormat("######0.00");
                    return  df.format(value);
                }
            });
        }else{
            leftAxis.setGranularity(1);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat df= new DecimalFormat("######0");
                    return  df.format(value);
                }
            });
        }

        // The visible range and the scroll are applied after setData because they depend on the
        // data's x extent. Moving to count scrolls to the right end, so the latest twelve points
        // are visible first.
        mChart.setData(data);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        mChart.setVisibleXRangeMaximum(12f);
        mChart.moveViewToX(count);
        mChart.invalidate();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pifa_price:
                if(indexId2==null||datadailyBeans==null||!tvLSPrice.isSelected()){
                    return;
                }
                if(isReverse){
                    Collections.reverse(datadailyBeans);
                    isReverse=false;
                }
                tvPifaPrice.setSelected(!tvPifaPrice.isSelected());
                if(tvPifaPrice.isSelected()){
                    setData(datadailyBeans,true,tvLSPrice.isSelected());
                }else{
                    setData(datadailyBeans,false,tvLSPrice.isSelected());
                }

                break;
            case R.id.tv_ls_price:
                if(indexId2==null||datadailyBeans==null||!tvPifaPrice.isSelected()){
                    return;
                }
                tvLSPrice.setSelected(!tvLSPrice.isSelected());
                if(isReverse){
                    Collections.reverse(datadailyBeans);
                    isReverse=false;
                }
                if(tvLSPrice.isSelected()){
                    setData(datadailyBeans,tvPifaPrice.isSelected(),true);
                }else{
                    setData(datadailyBeans,tvPifaPrice.isSelected(),false);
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

    /**
     * Rows from the last refresh, shared by the chart and the toggle handler. It is null until the
     * presenter first answers, and onClick checks for that.
     */
    private List<ReportGysczzsdLineBean.GysczzsdDataBean> datadailyBeans;

    @Override
    public void refresh(ReportGysczzsdLineBean reportLineBean, boolean swSxBool) {
        processData(reportLineBean);
    }
}
