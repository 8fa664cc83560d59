/*
 * Declares the view and presenter interfaces for a daily data home screen: one argument-free load
 * yielding a DailyHomeBean, with loading and error callbacks.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.DailyHomeBean;

public class DynamicDailyDataContract {

    public interface View extends BaseView {
        void refresh(DailyHomeBean bean);

        void showLoading();

        void hideLoading();

        void error();
    }

    public interface Presenter extends BasePresenter {
        void getData();
    }

}
