/*
 * Presenter for a year-detail page: each method passes its arguments to a MarkerPriceSource and
 * sends the asynchronous result to the view. Unlike WebViewCommonPresenter it stores no item id,
 * so callers supply ids on each call, and the detail request is described by a caller-built query
 * map. Every failure callback reports through loadDataFailure with the error's message.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.WebYearDetailContract;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.HashMap;

public class WebYearDetailPresenter implements WebYearDetailContract.Presenter {

    private Context mContext;
    private WebYearDetailContract.View mView;
    private MarkerPriceSource source;

    public WebYearDetailPresenter(Context context, WebYearDetailContract.View view){
        mContext = context;
        mView = view;
        // One source per presenter, built from the stored context.
        source = new MarkerPriceSource(mContext);
    }

    /**
     * Empty; nothing loads until getDataForSales is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getDataForSales(HashMap<String, String> map) {
        // Loading is shown first; a failure ends it through loadDataFailure, since this view has
        // no separate error-loading call here.
        mView.showLoading();
        // The map goes to the source unchanged, so its keys and values are whatever the caller put
        // in.
        source.getSlaesrNet(map, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes a NewsListDeatilBean result; any other type throws
                // ClassCastException in the callback.
                NewsListDeatilBean newsListDeatilBean = (NewsListDeatilBean) data;
                mView.refresh(newsListDeatilBean);

            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    @Override
    public void getWebBottomData(String mId) {
        source.getWebInfoBottom(mId, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.setBottomData((WebInfoBottomBean) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    @Override
    public void getZanRequest(String id, final int zanNum) {
        source.getZanRequest(id, zanNum, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // true only when zanNum is 1; 0 or any other value gives false.
                mView.resetZanNum(zanNum == 1);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    @Override
    public void sendComment(String username, String content, String contentid) {
        source.sendComment(username, content, contentid, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success text comes from resources through the stored context; the response
                // itself is not inspected.
                mView.loadDataSuccess(mContext.getString(R.string.commit_success));
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    @Override
    public void getCollectRequest(String userid, String id, final int flag) {
        source.getCollectRequest(userid, id, flag, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object date) {
                // flag 0 gives resetCollectState(true); any other flag gives false.
                mView.resetCollectState(flag == 0);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }
}
