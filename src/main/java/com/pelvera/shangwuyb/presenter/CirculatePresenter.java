/*
 * Presenter that loads market product lists by type id and a sales summary through a
 * MarkerPriceSource and hands the cast results to its view. Both success paths hide the loading
 * state before refreshing the view.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.util.Log;

import com.pelvera.shangwuyb.contract.CirculationContract;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

public class CirculatePresenter implements CirculationContract.Presenter {
    private Context mContext;
    private CirculationContract.View mView;
    private MarkerPriceSource source;


    public CirculatePresenter(Context mContext, CirculationContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        source = new MarkerPriceSource(mContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(int id) {
        Log.e("debugtag", "类型是================================ " + id);
        // Success hides loading and passes the raw List to refresh. The failure callback takes no
        // action, so the view keeps whatever state it had.
        source.getMarkeProduce(id, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.hideLoading();
                mView.refresh((List) obj);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {

            }
        });
    }


    @Override
    public void getDataQcxs() {
        mView.showLoading();
        // The result is cast to MarketDataSellBean before refreshQcxs, so the source must deliver
        // that type. As with getData, failures leave the view unchanged.
        source.getSalesListNet(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.hideLoading();
                mView.refreshQcxs((MarketDataSellBean)obj);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {

            }
        });
    }
}
