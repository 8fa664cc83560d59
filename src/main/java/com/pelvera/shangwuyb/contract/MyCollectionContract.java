/*
 * Declares the collection list view and a presenter base that binds BaseListPresenter to that view
 * for any BaseListSource type. The view gets a full list or an appended page of MyCollectBean.
 */
package com.pelvera.shangwuyb.contract;

import android.content.Context;

import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.pelvera.shangwuyb.model.BaseListSource;
import com.pelvera.shangwuyb.presenter.BaseListPresenter;

import java.util.List;

public class MyCollectionContract {

    public interface View extends BaseView {

        void netError();

        void refreshList(List<MyCollectListBean.MyCollectBean> list);

        void loadMore(List<MyCollectListBean.MyCollectBean> list);

        void del();

        void showDialog();

        void hideDialog();

        Context getApplicationContext();

    }


    public abstract static class Presenter<T extends BaseListSource> extends BaseListPresenter<T, MyCollectionContract.View> {

        /**
         * Hands the view to BaseListPresenter.
         */
        public Presenter(MyCollectionContract.View view) {
            super(view);
        }

    }

}
