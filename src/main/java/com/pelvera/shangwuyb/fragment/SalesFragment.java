/*
 * Lays out sales market data as a vertical stack of SalesItemView rows, while the presenter drives
 * the NetLoadingView through showLoading, hideLoading and netError. refreshData asks the presenter
 * for data, and the error view's retry also calls it. refresh then turns the first item's datas
 * into rows.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.constant.MainConstants;
import com.pelvera.shangwuyb.contract.SalesContract;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.presenter.SalesPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.SalesItemView;

import java.util.List;

public class SalesFragment extends BaseViewPagerFragment implements SalesContract.View {


    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    private SalesPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sales;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created in initData, before initActions registers the retry that calls refreshData.
        presenter = new SalesPresenter(mContext, this);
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
    protected void setViewHint() {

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
    public void refresh(MarketDataSellBean data) {
        // Returns without change unless data, Items, a first item and its datas are all present.
        // Only Items.get(0) is used.
        if (data != null && data.Items != null && data.Items.size() > 0 && data.Items.get(0) != null) {
            if (data.Items.get(0).datas != null) {
                List<MarketDataSellBean.Datas> datas = data.Items.get(0).datas;
                for (int i = 0; i < datas.size(); i++) {
                    // Rows are appended to layoutRoot without clearing it, and each row gets its
                    // index. Two datas entries give rows with indices 0 and 1.
                    SalesItemView itemView = new SalesItemView(mContext);
                    itemView.setData(datas.get(i), i, MainConstants.DATA);
                    layoutRoot.addView(itemView);
                }
            }
        }
    }

    @Override
    protected void refreshData() {
        presenter.getData();
    }
}
