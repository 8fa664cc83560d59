/*
 * Requests published information for a country and time range from InfoPublishSource. It forwards
 * the InfoPublishBean result to the view's setData, or calls netError when the request fails. The
 * context passed to the constructor is used only to create the source and is not kept. start is
 * empty.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.InfoPublishContract;
import com.pelvera.shangwuyb.data.InfoPublishBean;
import com.pelvera.shangwuyb.model.InfoPublishSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class InfoPublishPresenter implements InfoPublishContract.Presenter {

    private InfoPublishContract.View mView;
    private InfoPublishSource mSource;
    public InfoPublishPresenter(Context context, InfoPublishContract.View mView) {
        this.mView = mView;
        mSource = new InfoPublishSource(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void getInfoPublish(String countryId, String startTime, String endTime) {
        // countryId, startTime and endTime are forwarded unchanged, and no loading state is shown
        // for this request.
        mSource.getInfoPublish(countryId, startTime, endTime, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.setData((InfoPublishBean) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.netError();
            }
        });
    }
}
