/*
 * Presenter that loads the title and icon list for a given id through a DataCommonSource. It shows
 * loading while the request runs and hands the raw List to the view on success.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.DataCommonContract;
import com.pelvera.shangwuyb.model.DataCommonSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

public class DataCommonPresenter implements DataCommonContract.Presenter {
    private Context mContext;
    private DataCommonContract.View mView;
    private DataCommonSource dataCommonSource;

    public DataCommonPresenter(Context mContext, DataCommonContract.View mView) {
        this.mContext=mContext;
        this.mView=mView;
        dataCommonSource=new DataCommonSource(mContext);
    }

    @Override
    public void start() {

    }



    @Override
    public void getData(int id) {
        mView.showLoading();
        dataCommonSource.getCommonDataTitleAndIcon(id, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Loading is hidden before the refresh here; on failure only netError is called.
                mView.hideLoading();
                mView.refresh((List)obj);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.netError();
            }
        });
    }
}
