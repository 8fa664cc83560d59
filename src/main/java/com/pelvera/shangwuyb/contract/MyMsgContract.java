/*
 * Declares the message list view and an abstract presenter over BaseListPresenter for any
 * BaseListSource, with lists of NewsBean for refresh and paging.
 */
package com.pelvera.shangwuyb.contract;

import android.content.Context;

import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.NewsBean;
import com.pelvera.shangwuyb.model.BaseListSource;
import com.pelvera.shangwuyb.presenter.BaseListPresenter;

import java.util.List;

public class MyMsgContract  {


    public interface View extends BaseView {

        void netError();

        void refreshList(List<NewsBean> list);

        void loadMore(List<NewsBean> list);

        void del();

        void showDialog();

        void hideDialog();

        Context getApplicationContext();

    }


    public abstract static class Presenter<T extends BaseListSource> extends BaseListPresenter<T, MyMsgContract.View> {

        public Presenter(MyMsgContract.View view) {
            // Only passes the view up to BaseListPresenter.
            super(view);
        }

        /**
         * Takes the NewsBean objects themselves rather than their ids.
         */
        public abstract void del(List<NewsBean> list);

    }


}
