/*
 * Shows the industrial consumer goods group in an expandable list. refreshData asks the presenter
 * for data set 2. The presenter answers through showLoading, hideLoading, netError and refresh.
 * refresh keeps only the entry whose Type is "工业消费品", hands it to the adapter and expands it.
 * Clicking the loading view repeats the same request.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.consume.IndustryDataExpandableListAdapter;
import com.pelvera.shangwuyb.contract.MarketPriceContract;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.fragment.BaseViewPagerFragment;
import com.pelvera.shangwuyb.presenter.MarketPricePresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeDataIndustryFragment extends BaseViewPagerFragment implements MarketPriceContract.View {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    /**
     * Built in initData with this fragment as its view, so the presenter's results arrive in the
     * callbacks below.
     */
    private MarketPriceContract.Presenter presenter;

    private IndustryDataExpandableListAdapter adapter;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_market_price;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        presenter = new MarketPricePresenter(mContext, this);
        adapter = new IndustryDataExpandableListAdapter(mContext);
    }

    @Override
    public void initView() {
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
    }

    @Override
    public void initActions() {

        expandableListView.setAdapter(adapter);
        // A null indicator removes the default expand arrow from the groups.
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
    public void refresh(List<MarketDataProduceBean> marketDataProduceBeanList) {
        // A null or empty result leaves the list showing whatever it had before.
        if (marketDataProduceBeanList != null && marketDataProduceBeanList.size() > 0) {
            List<MarketDataProduceBean> list = new ArrayList<>();
            // The loop stops at the first matching entry. If no entry matches, the adapter
            // receives an empty list.
            for (MarketDataProduceBean parentBean : marketDataProduceBeanList) {
                if (parentBean.Type.equals("工业消费品")) {
                    list.add(parentBean);
                    break;
                }
            }
            adapter.refresh(list);
            // Opens the first group so its rows show without a tap.
            expandableListView.expandGroup(0);
        }
    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        // Also called from the loading view's click handler to retry.
        presenter.getData(2);
    }

}
