/*
 * Shows the home "important goods" list. initData creates the presenter, and refreshData asks it
 * for data. The presenter then calls showLoading, hideLoading or netError on the NetLoadingView,
 * and refresh with the beans. refresh adds one IndexMarketItemView per bean, given its index, to
 * layoutRoot after any existing children. The error view's retry calls refreshData again.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.IndexMarketContract;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.presenter.IndexMarketPresenter;
import com.pelvera.shangwuyb.view.IndexMarketItemView;
import com.pelvera.shangwuyb.view.NetLoadingView;

import java.util.List;

/**
 * 首页重要商品
 */
public class  IndexMarketFragment extends BaseViewPagerFragment implements IndexMarketContract.View {

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    private IndexMarketContract.Presenter presenter;



    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sales;
    }

    @Override
    public void initData(Bundle bundle) {
        presenter = new IndexMarketPresenter(mContext, this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {
        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                refreshData();
            }
        });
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
        // A null list adds nothing. An empty list adds no views either.
        if (data!=null){
            for (int i = 0; i <data.size() ; i++) {
                IndexMarketItemView itemView = new IndexMarketItemView(mContext);
                itemView.setData(data.get(i),i);
                layoutRoot.addView(itemView);
            }
        }
    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        presenter.getData();
    }
}
