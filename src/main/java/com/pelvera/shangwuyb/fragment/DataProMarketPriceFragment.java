/*
 * Shows price or produce figures in an expandable list for the category stored in its arguments.
 * It asks a presenter for data and redraws when the presenter calls back through refresh. The
 * loading view shows progress and errors, and tapping it calls refreshData, which is also where
 * each request here is sent.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.MarketPriceExpandableListAdapter;
import com.pelvera.shangwuyb.contract.MarketPriceContract;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.presenter.MarketPricePresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;

import java.util.List;

/**
 * 生产市场
 */

public class DataProMarketPriceFragment  extends BaseViewPagerFragment implements MarketPriceContract.View {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    private MarketPriceContract.Presenter presenter;

    private static final String TYPE = "type";

    public static final int TYPE_PRICE = 0;
    public static final int TYPE_PRODUCE = 1;
    /**
     * refreshData only sends a request for TYPE_PRICE and TYPE_PRODUCE. For any other category it
     * does nothing, although the value still reaches the adapter.
     */
    public static final int TYPE_HGJJ = 5;
    // 消费流通
    public static final int TYPE_XFLT = 6;
    // 对外贸易
    public static final int TYPE_FOREIGN_TRADE = 7;
    // 利用外资
    public static final int TYPE_FOREIGN_CAPITAL = 8;
    // 投资合作
    public static final int TYPE_INVESTMENT = 9;
    // 电子商务
    public static final int TYPE_E_COMMERCE = 10;
    private MarketPriceExpandableListAdapter adapter;
    private int type;
    
    public static DataProMarketPriceFragment getInstance(int type) {
        DataProMarketPriceFragment fragment = new DataProMarketPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_market_price;
    }

    @Override
    public void initData(Bundle bundle) {
        // Reads the value that getInstance stored; a missing key reads as 0, which is TYPE_PRICE.
        type = bundle.getInt(TYPE);
        presenter = new MarketPricePresenter(mContext, this);
        // The adapter is built with the category and no rows; rows arrive through refresh.
        adapter = new MarketPriceExpandableListAdapter(mContext, this.type);
    }

    @Override
    public void initView() {
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    @Override
    public void initActions() {
        expandableListView.setAdapter(adapter);
        // Passing null hides the default arrow next to each group.
        expandableListView.setGroupIndicator(null);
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
    public void refresh(List<MarketDataProduceBean> data) {
        Log.d("xuefei", "DataProMarketPriceFragment refresh data = " + data);
        // Null or empty results are ignored and earlier rows stay in place; the size check also
        // makes sure group 0 exists before it is expanded.
        if(data != null && data.size() > 0){
            adapter.refresh(data);
            expandableListView.expandGroup(0);
        }
    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        Log.d("xuefei", "DataProMarketPriceFragment refreshData");
        // presenter data types: 1 = price, 2 = produce
        if(this.type == TYPE_PRICE){
            presenter.getData(1);
        }  else if(TYPE_PRODUCE == this.type){
            presenter.getData(2);
        }
    }
}
