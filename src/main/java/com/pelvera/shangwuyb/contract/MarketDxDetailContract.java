/*
 * Declares view and presenter interfaces for a chart detail screen that loads a
 * LineAndBarChartBean from a parameter map and a start time.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.LineAndBarChartBean;

import java.util.HashMap;

public class MarketDxDetailContract {
    public interface View extends BaseView {

        void refresh(LineAndBarChartBean lineAndBarChartBean, boolean isRefresh);

        void netError();

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        /**
         * isRefresh reappears in the view's refresh signature.
         */
        void getData(HashMap<String, String> map1, boolean isRefresh, String startTime);
    }
}
