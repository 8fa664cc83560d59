/*
 * Loads macroeconomic data for one type and lists each returned item as a SalesItemView.
 * NetLoadingView shows the loading and error states, and its retry callback runs refreshData
 * again. refresh turns each Item into a MarketDataSellBean.Datas carrying only the node id and
 * name, then appends one view per item in order.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.MacroContract;
import com.pelvera.shangwuyb.data.MacrotDataSellBean;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.presenter.MacroPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.SalesItemView;

/**
 * 这个Fragment就加载宏观经济数据
 */
public class DataEconomyFragment extends BaseViewPagerFragment implements MacroContract.View {


    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    private MacroContract.Presenter presenter;
    private int type;
    /**
     * Key shared by getInstance and initData for storing and reading the type.
     */
    public static final String TYPE = "type";


    public static DataEconomyFragment getInstance(int type) {
        DataEconomyFragment instance = new DataEconomyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        instance.setArguments(bundle);
        return instance;

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_economy;
    }

    @Override
    public void initData(Bundle bundle) {
        // Reads from the bundle parameter rather than getArguments(); if the key is absent, type
        // is 0.
        type = bundle.getInt(TYPE);
        presenter = new MacroPresenter(mContext, this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {

        // A retry from the loading view repeats the same request for the same type.
        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                refreshData();
            }
        });
    }

    /**
     * The three state methods only forward to netLoadingView, which owns the loading, hidden and
     * error displays.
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
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {

        presenter.getData(type);
    }


    @Override
    public void refresh(MacrotDataSellBean data) {
        if (data != null && data.Items != null && data.Items.size() > 0) {
            // One view per item, indexed by position. For example, three items append three views
            // with indexes 0, 1 and 2.
            for (int i = 0; i < data.Items.size(); i++) {
                // Only id and sjname are copied, and every other field keeps its default value.
                MarketDataSellBean.Datas model = new MarketDataSellBean.Datas();
                model.id = data.Items.get(i).nodeId;
                model.sjname = data.Items.get(i).ndName;
                SalesItemView salesItemView = new SalesItemView(mContext);
                // Each view gets the fragment's type, and its position i in Items.
                salesItemView.setData(model, i, type);
                // Appended after any views already in layoutRoot, so each call adds to what is
                // there.
                layoutRoot.addView(salesItemView);
            }
        }
    }
}
