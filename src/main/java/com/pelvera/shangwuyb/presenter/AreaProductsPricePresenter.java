/*
 * Presenter that fetches area product price data and its category list through an
 * AreaProductsPriceSource and pushes the results to its view. Each request first shows the loading
 * state. The source's callback then either casts the result and refreshes the view or reports an
 * error through error().
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.constant.AreaProductsPriceContract;
import com.pelvera.shangwuyb.data.AreaProductsBean;
import com.pelvera.shangwuyb.model.AreaProductsPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

public class AreaProductsPricePresenter implements AreaProductsPriceContract.Presenter {
    private AreaProductsPriceContract.View mView;
    private Context mContext;
    private AreaProductsPriceSource mSource;

    public AreaProductsPricePresenter(Context mContext, AreaProductsPriceContract.View view) {
        this.mContext = mContext;
        this.mView = view;
        mSource = new AreaProductsPriceSource(mContext);
    }

    @Override
    public void start() {

    }



    @Override
    public void getData(String nd, String type) {
        // Loading is hidden only after a successful refresh; a failure calls error() instead. The
        // result is cast to AreaProductsBean, so the source must deliver that type.
        mView.showLoading();
        mSource.getData(nd, type, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.refresh((AreaProductsBean)obj);
                mView.hideLoading();
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.error();
            }
        });
    }

    @Override
    public void getCategory() {
        mView.showLoading();
        mSource.getCategory(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Hands the raw, unchecked List to the view; its element type is whatever the
                // source supplies.
                mView.refreshType((List) obj);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.error();
            }
        });
    }
}
