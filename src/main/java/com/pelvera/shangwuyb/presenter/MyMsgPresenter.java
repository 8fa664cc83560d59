/*
 * Fills in the generic MyMsgContract presenter for a message list backed by MyMsgSource. Each
 * loaded page increments index, has its list order reversed, and is passed to refreshList. del
 * passes the NewsBean list to the source and calls the view's del on success. delSuc instead reads
 * a MyCollectListBean and branches on its code.
 */
package com.pelvera.shangwuyb.presenter;

import com.pelvera.shangwuyb.contract.MyMsgContract;
import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.pelvera.shangwuyb.data.MyMsgListBean;
import com.pelvera.shangwuyb.data.NewsBean;
import com.pelvera.shangwuyb.model.MyMsgSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.ToastUtil;

import java.util.Collections;
import java.util.List;

public class MyMsgPresenter extends MyMsgContract.Presenter<MyMsgSource> {
    public MyMsgPresenter(MyMsgContract.View mView) {
        super(mView);
    }

    @Override
    public void del(List<NewsBean> sourceList) {
        source.del(sourceList, new NetWorkCallBack() {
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
    public void getListSuc(Object data) {
        index++;
        MyMsgListBean bean = (MyMsgListBean) data;
        // Reversal is skipped for a null list and for a single item, where it would change
        // nothing. For example, items A, B, C reach the view as C, B, A.
        if (bean.getList() != null && bean.getList().size() > 1) {
            Collections.reverse(bean.getList());
        }
        mView.refreshList(bean.getList());
    }

    @Override
    public void delSuc(Object data) {
        MyCollectListBean bean = (MyCollectListBean) data;
        // Code 1 counts as success and triggers the view's del. Any other code shows the status
        // text as a toast.
        if (bean.getCode() == 1) {

            mView.del();
        } else {
            ToastUtil.showShortToast(bean.getStatus());
        }

    }

    @Override
    public MyMsgSource getSource() {

        return new MyMsgSource(mView.getApplicationContext());
    }

    @Override
    public String getIndexKey() {
        return "num";
    }

    @Override
    public void netError() {
        mView.netError();
    }

    @Override
    public void start() {

    }
}
