/*
 * Declares view and presenter interfaces for a price detail screen that loads a ReportLineBean
 * from a parameter map, plus start and end time lookups per type.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.ReportLineBean;

import java.util.HashMap;

public class MarketPriceDetailContract {
    public interface View extends BaseView {

        void refresh(ReportLineBean reportLineBean);
        void netError();

        void showLoading();
        void hideLoading();
        void setStartTime(String timeStr, long l);

        void setEndTime(String timeStr, long l);

    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> map1, int type);
        /**
         * Takes the map without the int type that getData needs.
         */
        void getDoubleData(HashMap<String, String> map1);
        void getStartTime(String type);
        void getEndTme(String type);
    }
}
