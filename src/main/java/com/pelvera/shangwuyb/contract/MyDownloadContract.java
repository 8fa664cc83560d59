/*
 * Declares the download list view and an abstract presenter over BaseListPresenter for any
 * BaseListSource, whose subclasses must also delete entries by id.
 */
package com.pelvera.shangwuyb.contract;

import android.content.Context;

import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.model.BaseListSource;
import com.pelvera.shangwuyb.presenter.BaseListPresenter;

import java.util.List;

public class MyDownloadContract {

    public interface View extends BaseView {

        void netError();

        void refreshList(List<NewsListDeatilBean.ContentBean> list);

        void loadMore(List<NewsListDeatilBean.ContentBean> list);

        void del();

        void showDialog();

        void hideDialog();

        Context getApplicationContext();

    }


    public abstract static class Presenter<T extends BaseListSource> extends BaseListPresenter<T, MyDownloadContract.View> {

        public Presenter(MyDownloadContract.View view) {
            super(view);
        }

        /**
         * Takes id strings, where MyMsgContract's del takes whole beans; the view's del callback
         * has no arguments.
         */
        public abstract void del(List<String> ids);

    }

}
