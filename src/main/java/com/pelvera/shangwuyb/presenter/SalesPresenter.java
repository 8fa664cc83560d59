/*
 * Fetches the market sales list through MarkerPriceSource. It shows loading first, then on success
 * hides it and refreshes with a MarketDataSellBean, or on failure calls netError.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.SalesContract;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class SalesPresenter implements SalesContract.Presenter{
    private Context mContext;
    private SalesContract.View mView;
    private MarkerPriceSource source;
    public SalesPresenter(Context context, SalesContract.View view) {
        this.mContext = context;
        this.mView = view;
        // mContext is stored, but only the source uses the Context here.
        source = new MarkerPriceSource(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void getData() {
        mView.showLoading();
        source.getSalesListNet(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                // hideLoading comes before refresh on success; the error path calls netError in
                // place of hideLoading.
                mView.hideLoading();
                mView.refresh((MarketDataSellBean) model);
            }

            @Override
            public void onError(ErrorConnectModel e) {
                mView.netError();
            }
        });
    }
}
