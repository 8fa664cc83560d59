/*
 * Declares view and presenter interfaces for a detail screen that loads a ReportGysczzsdLineBean
 * from a parameter map and a start time.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.ReportGysczzsdLineBean;

import java.util.HashMap;

public class MarketSxDetailContract {
    public interface View extends BaseView {

        void refresh(ReportGysczzsdLineBean reportGysczzsdLineBean, boolean isRefresh);

        void netError();

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        /**
         * Same parameter list as MarketDxDetailContract's getData.
         */
        void getData(HashMap<String, String> map1, boolean isRefresh, String startTime);
    }
}
