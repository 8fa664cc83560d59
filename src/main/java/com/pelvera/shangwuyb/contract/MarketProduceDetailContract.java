/*
 * Declares view and presenter interfaces for a production detail screen that loads a DataMixbean
 * from a parameter map, with start and end time lookups per type.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.DataMixbean;

import java.util.HashMap;

public class MarketProduceDetailContract {
    public interface View extends BaseView {

        void refresh(DataMixbean dataMixbean, boolean isRefresh);

        void netError();

        void showLoading();
        void hideLoading();
        void setStartTime(String timeStr, long l);

        void setEndTime(String timeStr, long l);

    }

    public interface Presenter extends BasePresenter {

        /**
         * Its isRefresh flag also appears in the view's refresh.
         */
        void getData(HashMap<String, String> map1, boolean isRefresh);
        void getStartTime(String type);
        void getEndTme(String type);
    }
}
