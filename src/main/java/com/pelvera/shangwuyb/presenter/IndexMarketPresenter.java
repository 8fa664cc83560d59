/*
 * Fetches a list of market products from MarkerPriceSource and pushes it to the view. getData
 * shows loading and calls the source with the fixed argument 4. On success it hides loading and
 * refreshes the view with the list; on failure it calls netError. start does nothing, so getData
 * must be called to load anything.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.IndexMarketContract;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

public class IndexMarketPresenter implements IndexMarketContract.Presenter {

    private IndexMarketContract.View mView;
    private Context mContext;
    private MarkerPriceSource source;

    public IndexMarketPresenter(Context mContext, IndexMarketContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        source = new MarkerPriceSource(mContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void getData() {
        mView.showLoading();
        source.getMarkeProduce(4, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                // The list is passed as a raw List, so its element type is not checked here.
                mView.refresh((List) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.netError();
            }
        });
    }
}
