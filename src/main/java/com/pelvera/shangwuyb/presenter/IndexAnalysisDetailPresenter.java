/*
 * Loads the analysis detail for one node. getData shows the loading state and sends the id to
 * MarkerPriceSource as the nodeId parameter. On reply it either hands the result to the view's
 * refresh as an IndexAnalysDataBean or calls netError. The Context given to the constructor is
 * kept and used to build the source once.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.IndexAnalysisDetailContract;
import com.pelvera.shangwuyb.data.IndexAnalysDataBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.HashMap;

public class IndexAnalysisDetailPresenter implements IndexAnalysisDetailContract.Presenter {

    private Context mContext;
    private IndexAnalysisDetailContract.View mView;
    private MarkerPriceSource source;

    public IndexAnalysisDetailPresenter(Context mContext, IndexAnalysisDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        source = new MarkerPriceSource(mContext);

    }

    @Override
    public void getData(String id) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("nodeId", id);
        source.getAnalysisDetailNet(params, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast expects the source to deliver an IndexAnalysDataBean for this request;
                // any other type throws ClassCastException here.
                mView.refresh((IndexAnalysDataBean) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.netError();
            }
        });
    }
}
