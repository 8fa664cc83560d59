/*
 * Declares view and presenter interfaces for a paged ReportBaseBean list that can reload or
 * append, with page state and finish callbacks.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.ReportBaseBean;

public class ReportListContract {
    public interface View extends BaseView{

        void refreshData(ReportBaseBean reportBaseBean);

        void addListData(ReportBaseBean reportBaseBean);

        void pageStart();

        void pageComplete();

        void refreshFinish();

        void loadMoreFinish();

        void pageError();

    }

    public interface Presenter extends BasePresenter {

        /**
         * Same isAppend and isFirst flags as the other paged lists.
         */
        void getListData(boolean isAppend,boolean isFirst);

    }
}
