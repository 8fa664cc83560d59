/*
 * Fills in the generic MyDownloadContract presenter for a download list backed by
 * MyDownloadSource. A loaded page is cast to a list of ContentBean and passed to loadMore without
 * changing index. del sends the given strings to the source and calls the view's del only on
 * success. Both that request's failure path and netError make no view call.
 */
package com.pelvera.shangwuyb.presenter;

import com.pelvera.shangwuyb.contract.MyDownloadContract;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.model.MyDownloadSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

public class MyDownLoadPresenter extends MyDownloadContract.Presenter<MyDownloadSource> {

    public MyDownLoadPresenter(MyDownloadContract.View mView) {
        super(mView);
    }

    @Override
    public void getListSuc(Object data) {
        List<NewsListDeatilBean.ContentBean> list = (List<NewsListDeatilBean.ContentBean>) data;
        mView.loadMore(list);
    }

    @Override
    public void delSuc(Object data) {


    }

    @Override
    public void del(List<String> list) {
        source.del(list,new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {

                mView.del();
            }

            @Override
            public void onError(ErrorConnectModel error) {

            }
        });
    }

    @Override
    public MyDownloadSource getSource() {

        return new MyDownloadSource(mView.getApplicationContext());
    }

    @Override
    public String getIndexKey() {
        // This key differs from the one used by the collection and message presenters, which both
        // return "num".
        return "index";
    }

    @Override
    public void netError() {

    }

    @Override
    public void start() {

    }
}
