/*
 * Shows macroeconomic categories in an expandable list whose adapter and presenter both use code
 * 5. refreshData requests the data. refresh fills the adapter with a non-empty list and opens the
 * first group. A floating image returns the list to its first row, and the view fields are filled
 * by DataEconomyNewFragment_ViewBinding.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.MarketPriceExpandableListAdapter;
import com.pelvera.shangwuyb.contract.MarketPriceContract;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.presenter.MarketPricePresenter;

import java.util.List;

public class DataEconomyNewFragment extends BaseViewPagerFragment implements MarketPriceContract.View {
    @BindView(R.id.hgjjexpandableListView)
    ExpandableListView hgjjexpandableListView;
    @BindView(R.id.img_scroll_top)
    ImageView scrollTopImg;

    private MarketPriceExpandableListAdapter adapter;                      //ExpandableListView的Adapter
    private MarketPriceContract.Presenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_economy_new;
    }

    @Override
    public void initData(Bundle bundle) {
        presenter = new MarketPricePresenter(mContext, this);
        // The 5 matches the argument that refreshData passes to presenter.getData.
        adapter = new MarketPriceExpandableListAdapter(mContext, 5);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {
        hgjjexpandableListView.setAdapter(adapter);

        //去掉ExpandableListView点击展开时左侧的箭头
        hgjjexpandableListView.setGroupIndicator(null);

        scrollTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelection(0) moves the list to the top.
                hgjjexpandableListView.setSelection(0);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netError() {

    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        presenter.getData(5);
    }

    @Override
    public void refresh(List<MarketDataProduceBean> data) {
        Log.d("xuefei", "DataEconomyNewFragment refresh data = " + data);
        // A null or empty result leaves the previous list in place.
        if (data != null && data.size() > 0) {
            adapter.refresh(data);
            // The first group is expanded after refresh so that group 0 exists in the adapter.
            hgjjexpandableListView.expandGroup(0);
        }
    }
}
