/*
 * Declares view and presenter interfaces for a paged market home list that can reload or append
 * and reports page start, completion and errors.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MarketHomeBean;

public class DynamicMainListContract {
    public interface View extends BaseView{

        void refreshData(MarketHomeBean marketHomeBean);

        void addListData(MarketHomeBean marketHomeBean);

        void pageStart();

        void pageComplete();

        void refreshFinish();

        void loadMoreFinish();

        void pageError();

    }

    public interface Presenter extends BasePresenter {

        /**
         * Takes two independent booleans; each request sets both.
         */
        void getMarketHomeData(boolean isAppend,boolean isFirst);

    }
}
