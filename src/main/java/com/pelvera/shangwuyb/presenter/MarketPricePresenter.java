/*
 * Uses the same flow as the new-price presenter but is backed by MarkerPriceSource. getData shows
 * the loader and requests getMarkeProduce for the given className. On success it hides the loader
 * and passes the result, cast to a raw List, to refresh. A failed request only calls the view's
 * netError.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.MarketPriceContract;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

public class MarketPricePresenter implements MarketPriceContract.Presenter {
    private Context mContext;
    private MarketPriceContract.View mView;
    private MarkerPriceSource markerPriceSource;

    public MarketPricePresenter(Context mContext, MarketPriceContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        markerPriceSource = new MarkerPriceSource(mContext);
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
                mView.hideLoading();
                // The cast is unchecked, so the element type is whatever the source returns for
                // that class id.
                mView.refresh((List) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.netError();
            }
        });
    }

}
