/*
 * Presenter for one news item's detail screen. It keeps the item id and type given at construction
 * and sends each request to a NewsListDetailSource built from the same Context, then turns the
 * asynchronous callback into a call on the view. getData, getWebBottomData and getZanRequest reuse
 * the stored id, while the comment, collect and download-count calls take their ids as arguments.
 * No field changes after construction, so the methods can be called in any order. Each success
 * callback casts the result Object to the bean type that the matching view method expects.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.NewsListDetailContract;
import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.model.NewsListDetailSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class NewsListDetailPresenter implements NewsListDetailContract.Presenter {
    private Context mContext;
    /**
     * Item id fixed at construction and passed to the detail, bottom-info and like requests.
     */
    private String mId;
    private String mType;
    private NewsListDetailContract.View mView;
    private NewsListDetailSource newsListDetailSource;

    public NewsListDetailPresenter(Context mContext, String id, String type,
                                   NewsListDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mId = id;
        this.mType = type;
        // The source is created here, so each presenter owns its own instance.
        newsListDetailSource = new NewsListDetailSource(mContext);
    }


    @Override
    public void start() {

    }

    @Override
    public void getData() {
        // Loading is shown before the request starts; on success refresh takes over, and on error
        // errorLoading does.
        mView.showLoading();
        newsListDetailSource.getNewsDetail(mId, mType, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                mView.refresh((NewsListDeatilBean) model);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.errorLoading();
            }
        });
    }

    @Override
    public void getContent(String articleUrl) {
        newsListDetailSource.getContentData(articleUrl, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                // Only success reaches the view; a failed content request leaves the view
                // unchanged.
                mView.canSpeak((NewsContentBean) model);
            }

            @Override
            public void onError(ErrorConnectModel error) {
            }
        });
    }

    @Override
    public void getWebBottomData() {
        newsListDetailSource.getWebInfoBottom(mId, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                mView.setBottomData((WebInfoBottomBean) model);
            }

            @Override
            public void onError(ErrorConnectModel e) {
                mView.loadDataFailure(e.getMessage());
            }
        });
    }

    @Override
    public void getZanRequest(final int zanNum) {
        newsListDetailSource.getZanRequest(mId, zanNum, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                // Only zanNum 1 passes true to resetZanNum; for example, 0 or 2 both pass false.
                mView.resetZanNum(zanNum == 1);
            }

            @Override
            public void onError(ErrorConnectModel e) {
                mView.loadDataFailure(e.getMessage());
            }
        });
    }

    @Override
    public void sendComment(final String userId, final String comment, final String conTentId) {
        newsListDetailSource.sendComment(userId, comment, conTentId, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                // The success text comes from the app's string resources through the stored
                // Context, not from the response.
                mView.loadDataSuccess(mContext.getString(R.string.commit_success));
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    @Override
    public void getCollectRequest(String userid, String contentId, final int type) {
        newsListDetailSource.getCollectRequest(userid, contentId, type, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                // type 0 maps to true for resetCollectState; any other value maps to false.
                mView.resetCollectState(type == 0);
            }

            @Override
            public void onError(ErrorConnectModel e) {
                mView.loadDataFailure(e.getMessage());
            }
        });
    }

    @Override
    public void insertDownloadCount(String id) {
        // Both callbacks are empty, so the view is never told the result of this request.
        newsListDetailSource.insertDownloadCount(id, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
            }

            @Override
            public void onError(ErrorConnectModel error) {

            }
        });
    }
}
