/*
 * Shows a daily commodity-price summary: a pie chart and two lists of rising and falling items,
 * filled from the data the presenter hands to refresh. initData creates the presenter and both
 * list adapters, and initView attaches those adapters to the two RecyclerViews, so initData must
 * run first. initActions stamps the table title with the previous day's date and asks the
 * presenter for data. The loading view sends retries back to the same presenter call. The last
 * DailyHomeBean received is kept so the chart title can pass it on to CategoryRiseFallActivity,
 * and the category and price labels open other screens.
 */
package com.pelvera.shangwuyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DailyContrastAdapter;
import com.pelvera.shangwuyb.contract.DynamicDailyDataContract;
import com.pelvera.shangwuyb.data.DailyHomeBean;
import com.pelvera.shangwuyb.presenter.DynamicDailyPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.DailyPieChart;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Implements the contract's View callbacks (showLoading, hideLoading, error, refresh) and passes
 * itself to the presenter as that view.
 */
public class DynamicDailyActivity extends BaseActivity implements DynamicDailyDataContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.bg_category)
    View bgCategory;

    @BindView(R.id.txt_category_select)
    TextView txtCategorySelect;

    @BindView(R.id.bg_chart)
    View bgChart;

    @BindView(R.id.chart_name)
    TextView chartName;

    @BindView(R.id.piechart)
    DailyPieChart piechart;

    @BindView(R.id.vertical)
    TextView vertical;

    @BindView(R.id.up)
    TextView up;

    @BindView(R.id.down)
    TextView down;

    @BindView(R.id.bg_table)
    View bgTable;

    @BindView(R.id.table_name)
    TextView tableName;
    @BindView(R.id.up_name)
    TextView upName;
    @BindView(R.id.up_table)
    RecyclerView upTable;
    @BindView(R.id.down_name)
    TextView downName;
    @BindView(R.id.down_table)
    RecyclerView downTable;

    @BindView(R.id.space)
    Space space;

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.grain_oil)
    TextView grainOil;
    @BindView(R.id.meat)
    TextView meat;
    @BindView(R.id.poultry)
    TextView poultry;
    @BindView(R.id.vegetables)
    TextView vegetables;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;
    private DynamicDailyPresenter presenter;
    private DailyContrastAdapter upAdapter;
    private DailyContrastAdapter downAdapter;

    /**
     * Holds the bean from the most recent refresh call. It stays null until the first refresh, and
     * the chart-name click forwards whatever value it has at that moment.
     */
    private DailyHomeBean homeBean;

    /**
     * Each category handler opens DynamicDailyDetailActivity with a "type" extra holding a fixed
     * label, here 粮油. The four handlers differ only in that label string.
     */
    @OnClick(R.id.grain_oil)
    public void grainOil() {
        Intent intent = new Intent(this, DynamicDailyDetailActivity.class);
        intent.putExtra("type", "粮油");
        startActivity(intent);
    }

    @OnClick(R.id.meat)
    public void meat() {
        Intent intent = new Intent(this, DynamicDailyDetailActivity.class);
        intent.putExtra("type", "肉类");
        startActivity(intent);
    }

    @OnClick(R.id.poultry)
    public void poultry() {
        Intent intent = new Intent(this, DynamicDailyDetailActivity.class);
        intent.putExtra("type", "禽蛋");
        startActivity(intent);
    }

    @OnClick(R.id.vegetables)
    public void vegetables() {
        Intent intent = new Intent(this, DynamicDailyDetailActivity.class);
        intent.putExtra("type", "蔬菜");
        startActivity(intent);
    }

    @OnClick(R.id.price)
    public void gotoPrice() {
        Intent intent = new Intent(this, AreaProductsPriceActivity.class);
        startActivity(intent);
    }

    /**
     * Static entry point, so callers can open this screen from any Activity without building the
     * Intent themselves.
     */
    public static void toActivity(Activity activity) {
        Intent i = new Intent(activity, DynamicDailyActivity.class);
        activity.startActivity(i);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dynamic_daily;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new DynamicDailyPresenter(this, this);
        upAdapter = new DailyContrastAdapter(this);
        downAdapter = new DailyContrastAdapter(this);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("日报数据");
        titleBar.setRightImgGone();
        // Each table has nested scrolling turned off and gets its own vertical LinearLayoutManager
        // before its adapter is set.
        upTable.setNestedScrollingEnabled(false);
        upTable.setLayoutManager(new LinearLayoutManager(this));
        upTable.setAdapter(upAdapter);

        downTable.setNestedScrollingEnabled(false);
        downTable.setLayoutManager(new LinearLayoutManager(this));
        downTable.setAdapter(downAdapter);
    }

    @Override
    public void initActions() {
        // Calendar.add with -1 day gives the previous calendar day, rolling back across month and
        // year ends. The result is formatted as yyyy-MM-dd and appended after two spaces to the
        // title's current text, so each run of this method adds another date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
        c.add(Calendar.DATE, -1);
        tableName.setText(tableName.getText() + "  " + simpleDateFormat.format(c.getTime()));
        presenter.getData();
        // The retry callback repeats exactly the same presenter request as the initial load.
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                presenter.getData();
            }
        });
        chartName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // homeBean is sent as a Serializable extra under the key "data".
                bundle.putSerializable("data", homeBean);
                intent.putExtras(bundle);

                intent.setClass(DynamicDailyActivity.this, CategoryRiseFallActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void error() {
        loadingView.error();
    }

    @Override
    public void refresh(DailyHomeBean data) {
        homeBean = data;
        if (data.getChart() != null) {
            piechart.setData(data.getChart());
        }
        downAdapter.refreshList(data.getTable_fall());
        upAdapter.refreshList(data.getTable_rise());
    }
}
