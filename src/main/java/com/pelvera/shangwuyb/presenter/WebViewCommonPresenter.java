/*
 * Presenter for a detail page: it sends requests for the item whose id and type were fixed at
 * construction to a WebViewCommonSource, and turns each asynchronous callback into a call on the
 * view. getData shows a loading state and ends it with refresh or errorLoading. The other methods
 * fetch speech content, footer data, likes, comments, favourites and a download count. Its fields
 * are set only in the constructor, so no method reads state that another one writes.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.WebViewCommonContract;
import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.model.WebViewCommonSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class WebViewCommonPresenter implements WebViewCommonContract.Presenter {

    private Context mContext;
    private WebViewCommonContract.View mView;
    private WebViewCommonSource webViewCommonSource;
    /**
     * Item id used by getData, getWebBottomData and getZanRequest; getContent, sendComment and
     * getCollectRequest take their ids as arguments instead.
     */
    private String mId;
    private String mType;

    public WebViewCommonPresenter(Context context,String id,String type, WebViewCommonContract.View view){
        mContext = context;
        mView = view;
        mId = id;
        mType = type;
        // Every network call in this presenter goes through this one source, built from the same
        // context.
        webViewCommonSource = new WebViewCommonSource(context);
    }

    /**
     * Empty, so nothing loads until the view calls getData.
     */
    @Override
    public void start() {

    }

    /**
     * 获取新闻内数据
     */
    @Override
    public void getData() {
        // Loading is shown before the request starts; success ends it through refresh and failure
        // through errorLoading.
        mView.showLoading();
        webViewCommonSource.getNewsDetail(mId,mType, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the source hands back a NewsListDeatilBean for this request;
                // any other type would throw ClassCastException inside the callback.
                mView.refresh((NewsListDeatilBean) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.errorLoading();
            }
        });
    }

    /**
     * 动态获取播放语音地址
     * @param id
     */
    @Override
    public void getContent(String id) {
        webViewCommonSource.getContentData(id, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.canSpeak((NewsContentBean) data);
            }

            // Failure is ignored: canSpeak is not called and the view receives no error.
            @Override
            public void onError(ErrorConnectModel error) {

            }
        });
    }

    /**
     * 请求底部信息
     */
    @Override
    public void getWebBottomData() {
        webViewCommonSource.getWebInfoBottom(mId, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.setBottomData((WebInfoBottomBean) data);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                // Footer failures use the generic loadDataFailure path with the error's message,
                // not errorLoading.
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    /**
     * 点赞请求
     * @param zanNum  1:喜欢
     */
    @Override
    public void getZanRequest(final int zanNum) {
        // zanNum is final so the callback can read it after the request returns.
        webViewCommonSource.getZanRequest(mId, zanNum, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The view gets true only when zanNum is 1 (liked); for example 1 gives true, and
                // 0 or any other value gives false.
                mView.resetZanNum(zanNum == 1);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    /**
     * 发布评论
     * @param userName
     * @param comment
     * @param contentId
     */
    @Override
    public void sendComment(String userName, String comment, String contentId) {
        webViewCommonSource.sendComment(userName, comment, contentId, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.loadDataSuccess(mContext.getString(R.string.commit_success));
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    /**
     * 收藏接口
     * @param userid
     * @param contentid
     * @param type
     */
    @Override
    public void getCollectRequest(String userid, String contentid, final int type) {
        webViewCommonSource.getCollectRequest(userid, contentid, type, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object date) {
                // Unlike likes, the test is against 0: type 0 gives resetCollectState(true) and
                // any other type gives false.
                mView.resetCollectState(type == 0);
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.loadDataFailure(error.getMessage());
            }
        });
    }

    /**
     * Both callbacks are empty, so the view is not told whether the count was recorded.
     */
    @Override
    public void insertDownloadCount(String contentid) {
        webViewCommonSource.insertDownloadCount(contentid, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(ErrorConnectModel error) {

            }
        });
    }

}
