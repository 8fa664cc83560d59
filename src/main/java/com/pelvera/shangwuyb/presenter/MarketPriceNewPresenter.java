/*
 * Loads a product list for one class id through MarkerPriceNewSource and hands it to the view.
 * getData shows the loader and passes className straight to getMarkeProduce. On success it hides
 * the loader and then passes the result, cast to a raw List, to refresh. On failure it calls
 * netError.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.MarketPriceNewContract;
import com.pelvera.shangwuyb.model.MarkerPriceNewSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

public class MarketPriceNewPresenter implements MarketPriceNewContract.Presenter {
    private Context mContext;
    private MarketPriceNewContract.View mView;
    private MarkerPriceNewSource markerPriceSource;

    public MarketPriceNewPresenter(Context mContext, MarketPriceNewContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        markerPriceSource = new MarkerPriceNewSource(mContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(int className) {
        mView.showLoading();
        markerPriceSource.getMarkeProduce(className, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The loader is hidden before refresh here, which is the reverse of the order in
                // the detail presenters.
                mView.hideLoading();
                mView.refresh((List) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.netError();
            }
        });
    }

}
