/*
 * Fills in the callbacks of the generic MyCollectionContract presenter for a collection list. A
 * loaded page increments the inherited index and is passed to loadMore. A delete success calls the
 * view's del and shows the bean's status text as a toast. getSource builds a MyCollectionSource
 * from the view's application Context.
 */
package com.pelvera.shangwuyb.presenter;

import com.pelvera.shangwuyb.contract.MyCollectionContract;
import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.pelvera.shangwuyb.model.MyCollectionSource;
import com.pelvera.shangwuyb.util.ToastUtil;

public class MyCollectPresenter extends MyCollectionContract.Presenter<MyCollectionSource> {

    public MyCollectPresenter(MyCollectionContract.View mView) {
        super(mView);
    }

    @Override
    public void getListSuc(Object data) {
        index++;
        MyCollectListBean bean = (MyCollectListBean) data;
        mView.loadMore(bean.getList());
    }

    @Override
    public void delSuc(Object data) {
        MyCollectListBean bean = (MyCollectListBean) data;
        mView.del();
        ToastUtil.showShortToast(bean.getStatus());
    }

    @Override
    public MyCollectionSource getSource() {

        return new MyCollectionSource(mView.getApplicationContext());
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
