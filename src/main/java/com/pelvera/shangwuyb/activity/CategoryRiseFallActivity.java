/*
 * Shows rise and fall details for vegetable items from a DailyHomeBean passed in: a pie chart of
 * its chart data, plus lists of rising and falling items with their counts. initData reads the
 * bean and creates the adapters, initView sets up the lists, and initActions fills the adapters,
 * the count texts and the chart in that order.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.CategoryRiseFallAdapter;
import com.pelvera.shangwuyb.data.DailyHomeBean;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.DailyPieChart;

public class CategoryRiseFallActivity extends BaseActivity {

    @BindView(R.id.piechart)
    DailyPieChart pieChart;
    @BindView(R.id.list_fall)
    RecyclerView fall;
    @BindView(R.id.list_fair)
    RecyclerView fair;
    @BindView(R.id.list_rise)
    RecyclerView rise;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.down_tv)
    TextView downTv;

    private CategoryRiseFallAdapter riseAdapter, fallAdapter;
    private DailyHomeBean bean;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_classify_rise_fall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bean is read under the key "data" from the bundle passed to initData. A missing bean
        // finishes the activity before the adapters are created.
        bean = (DailyHomeBean) savedInstanceState.getSerializable("data");
        if (bean == null) {
            finish();
            return;
        }

        // true is passed for the rise adapter and false for the fall adapter.
        riseAdapter = new CategoryRiseFallAdapter(this, true);
        fallAdapter = new CategoryRiseFallAdapter(this, false);
    }

    @Override
    public void initView() {
        titleBar.setRightGone();
        titleBar.setTitle("蔬菜单品日环比涨跌强弱对比");
        // Each list gets a vertical layout manager and has focus and nested scrolling turned off.
        fall.setLayoutManager(new LinearLayoutManager(this));
        fair.setLayoutManager(new LinearLayoutManager(this));
        rise.setLayoutManager(new LinearLayoutManager(this));
        fall.setFocusable(false);
        fall.setFocusableInTouchMode(false);
        fall.setNestedScrollingEnabled(false);
        rise.setFocusable(false);
        rise.setFocusableInTouchMode(false);
        rise.setNestedScrollingEnabled(false);
        fair.setFocusable(false);
        fair.setFocusableInTouchMode(false);
        fair.setNestedScrollingEnabled(false);
        fall.setAdapter(fallAdapter);
        rise.setAdapter(riseAdapter);
    }

    @Override
    public void initActions() {
        riseAdapter.refreshList(bean.getTable_rise());
        fallAdapter.refreshList(bean.getTable_fall());

        // A null table counts as 0. %1$d formats the first argument as an integer, so 4 rising
        // items give "上涨蔬菜详情  4种".
        upTv.setText(String.format("上涨蔬菜详情  %1$d种", bean.getTable_rise() == null ? 0 : bean.getTable_rise().size()));
        downTv.setText(String.format("下跌蔬菜详情  %1$d种", bean.getTable_fall() == null ? 0 : bean.getTable_fall().size()));
        // The chart is filled last, from the same bean as the lists.
        pieChart.setData(bean.getChart());
    }
}
