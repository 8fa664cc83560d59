/*
 * Builds a column of index rows from two requests made in sequence. refreshData asks the presenter
 * for type 3. When a non-empty type-3 result reaches refresh(data, type), it is stored, one
 * SalesItemView per item is appended, and type 2 is requested, whose items are appended below.
 * data1 and isLoading control whether hideLoading and netError act. The loading view therefore
 * stays up until the first set arrives, and an error shows only while nothing has loaded.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.MacroContract;
import com.pelvera.shangwuyb.contract.consume.ConsumeIndexView;
import com.pelvera.shangwuyb.data.MacrotDataSellBean;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.fragment.BaseViewPagerFragment;
import com.pelvera.shangwuyb.presenter.MacroPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.SalesItemView;

public class ConsumeIndexFragment extends BaseViewPagerFragment implements ConsumeIndexView {

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    private MacroContract.Presenter presenter;

    /*请求到的数据*/
    private MacrotDataSellBean data1;
    /**
     * Holds the result of any request other than type 3.
     */
    private MacrotDataSellBean data2;

    /*数据是否在加载中*/
    private boolean isLoading = false;

    /**
     * Factory that attaches an empty argument Bundle.
     */
    public static ConsumeIndexFragment getInstance() {
        ConsumeIndexFragment fm = new ConsumeIndexFragment();
        Bundle bundle = new Bundle();
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_consume_index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MacroPresenter(mContext, this);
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
        // Hides only when data1 is set and the follow-up request has already been issued.
        if (data1 != null && isLoading)
            netLoadingView.hideLoading();
    }

    @Override
    public void netError() {
        // Once the first set has arrived, later errors, such as one from the type-2 request, leave
        // the loading view alone.
        if (data1 == null)
            netLoadingView.error();
    }

    @Override
    public void refresh(MacrotDataSellBean data) {
    }

    @Override
    protected void setViewHint() {
    }

    @Override
    protected void refreshData() {
        // Reset so that loading callbacks before type 3 arrives are ignored by hideLoading.
        isLoading = false;
        presenter.getData(3);
    }

    @Override
    public void refresh(MacrotDataSellBean data, int type) {
        // A null or empty result adds no rows.
        if (data != null && data.Items != null && data.Items.size() > 0) {
            if (type == 3) {
                data1 = data;
            } else {
                data2 = data;
            }
            // Each item becomes a MarketDataSellBean.Datas, with nodeId as id and ndName as
            // sjname.
            for (int i = 0; i < data.Items.size(); i++) {
                MarketDataSellBean.Datas model = new MarketDataSellBean.Datas();
                model.id = data.Items.get(i).nodeId;
                model.sjname = data.Items.get(i).ndName;

                SalesItemView item = new SalesItemView(mContext);
                // Type-3 rows receive their own index and all other rows receive 1. For example,
                // three type-3 items get 0, 1 and 2, and every type-2 item gets 1.
                if (type == 3) {
                    item.setData(model, i, type);
                } else {
                    item.setData(model, 1, type);
                }
                // Rows are only appended; nothing here removes earlier ones.
                layoutRoot.addView(item);
            }

            //请求到第一组数据后，再请求下一组数据
            if (type == 3) {
                presenter.getData(2);
                // Set after the second request is issued, so callbacks for it reach hideLoading.
                isLoading = true;
            }
        } else if (type == 3) {
            // An empty first result hides the loading view directly, because hideLoading would
            // ignore the call while data1 is null.
            netLoadingView.hideLoading();
        }
    }

}
