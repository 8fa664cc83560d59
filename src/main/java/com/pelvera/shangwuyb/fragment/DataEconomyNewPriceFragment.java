/*
 * Shows a two-level expandable list of market price or produce figures for one category fixed at
 * creation, fetching it through a presenter and redrawing when the presenter calls back.
 * getInstance puts the category in the arguments, initData reads it back to build the presenter
 * and adapter, and onResume and refreshData use it to pick the request. The presenter drives the
 * loading view through showLoading, hideLoading and netError, and tapping that view sends the
 * request again.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.MarketPriceExpandableListNewAdapter;
import com.pelvera.shangwuyb.contract.MarketPriceContract;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.presenter.MarketPricePresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;

import java.util.List;

public class DataEconomyNewPriceFragment extends BaseViewPagerFragment implements MarketPriceContract.View {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    private MarketPriceContract.Presenter presenter;

    /**
     * Argument key shared by getInstance and initData; if they ever differ, getInt finds no entry
     * and type silently becomes 0, which is TYPE_PRICE.
     */
    private static final String TYPE = "type";

    public static final int TYPE_PRICE = 0;
    public static final int TYPE_PRODUCE = 1;
    private MarketPriceExpandableListNewAdapter adapter;
    private int type;

    public static DataEconomyNewPriceFragment getInstance(int type) {
        Log.d("xuefei", "DataEconomyNewPriceFragment getInstance type = " + type);
        DataEconomyNewPriceFragment fragment = new DataEconomyNewPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_economy_new_price;
    }

    @Override
    public void initData(Bundle bundle) {
        type = bundle.getInt(TYPE);
        presenter = new MarketPricePresenter(mContext, this);
        // The adapter starts with the category and no rows; rows only arrive through refresh.
        adapter = new MarketPriceExpandableListNewAdapter(mContext, this.type);

        Log.d("xuefei", "DataEconomyNewPriceFragment initdata end type = " + type);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("xuefei", "DataEconomyNewPriceFragment onResume type = " + this.type);
        // presenter data types: 1 = price, 2 = produce
        if (this.type == TYPE_PRICE) {
            presenter.getData(1);
        } else if (TYPE_PRODUCE == this.type) {
            presenter.getData(2);
        }

    }

    @Override
    public void initView() {
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        Log.d("xuefei", "DataEconomyNewPriceFragment initView end");
    }

    @Override
    public void initActions() {
        expandableListView.setAdapter(adapter);
        // Passing null removes the default expand/collapse arrow next to each group.
        expandableListView.setGroupIndicator(null);

        Log.d("xuefei", "DataEconomyNewPriceFragment initActions end");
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
        Log.d("xuefei", "DataEconomyNewPriceFragment refresh data = " + data);
        // A null or empty result is ignored, so rows from the last successful load stay on screen;
        // the size check also guarantees group 0 exists before it is expanded.
        if (data != null && data.size() > 0) {
            adapter.refresh(data);
            expandableListView.expandGroup(0);
        }
    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        Log.d("xuefei", "DataEconomyNewPriceFragment refreshData");
        if (this.type == TYPE_PRICE) {
            presenter.getData(1);
        } else if (TYPE_PRODUCE == this.type) {
            presenter.getData(2);
        }
    }
}
