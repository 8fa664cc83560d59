/*
 * Drives the page through DynamicDailyPresenter behind a view contract. initActions starts the
 * first load, and the presenter reports back through showLoading, hideLoading, error and refresh.
 * refresh pushes the chart data into the pie and the two row lists into their tables. The retry
 * callback of the loading view and the first load both use the same presenter.getData call.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DynamicDailyActivity;
import com.pelvera.shangwuyb.adapter.DailyContrastAdapter;
import com.pelvera.shangwuyb.contract.DynamicDailyDataContract;
import com.pelvera.shangwuyb.data.DailyHomeBean;
import com.pelvera.shangwuyb.presenter.DynamicDailyPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.widget.DailyPieChart;

/**
 * 首页: today's rise/flat/fall shares and the biggest risers and fallers; a tap opens 日报数据.
 */
public class IndexDatanamicsFragment extends BaseFragment implements DynamicDailyDataContract.View {

    private DailyPieChart pieChart;
    private DailyContrastAdapter upAdapter;
    private DailyContrastAdapter downAdapter;
    private NetLoadingView loadingView;
    private DynamicDailyPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_index_datanamics;
    }

    /**
     * The presenter and adapters are created here because initView and initActions, which run
     * afterwards, use them.
     */
    @Override
    public void initData(Bundle bundle) {
        presenter = new DynamicDailyPresenter(mContext, this);
        upAdapter = new DailyContrastAdapter(mContext);
        downAdapter = new DailyContrastAdapter(mContext);
    }

    @Override
    public void initView() {
        pieChart = (DailyPieChart) findViewById(R.id.piechart);
        loadingView = (NetLoadingView) findViewById(R.id.loading_net);
        initTable(R.id.up_table, upAdapter);
        initTable(R.id.down_table, downAdapter);
    }

    private void initTable(int id, DailyContrastAdapter adapter) {
        RecyclerView table = (RecyclerView) findViewById(id);
        // With nested scrolling off, each table stops dispatching scroll gestures to a scrolling
        // parent as nested scrolls.
        table.setNestedScrollingEnabled(false);
        table.setLayoutManager(new LinearLayoutManager(mContext));
        table.setAdapter(adapter);
    }

    @Override
    public void initActions() {
        findViewById(R.id.daily_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicDailyActivity.toActivity(getActivity());
            }
        });
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                presenter.getData();
            }
        });
        // The first load starts last, after the retry callback is in place, so a failed first load
        // can already be retried.
        presenter.getData();
    }

    @Override
    public void refresh(DailyHomeBean bean) {
        // A null chart leaves the pie as it was, but both tables are refreshed with whatever lists
        // arrive, null included.
        if (bean.getChart() != null) {
            pieChart.setData(bean.getChart());
        }
        upAdapter.refreshList(bean.getTable_rise());
        downAdapter.refreshList(bean.getTable_fall());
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
}
