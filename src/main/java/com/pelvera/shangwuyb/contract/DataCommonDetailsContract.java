/*
 * Declares view and presenter interfaces for a details screen queried by a string map, with start
 * and end time lookups per type.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.DataCommonDetailsBean;

import java.util.HashMap;

public class DataCommonDetailsContract {

    public interface View extends BaseView {

        void refresh(DataCommonDetailsBean dataCommonDetailsBean);
        void netError();

        void showLoading();
        void hideLoading();
        /**
         * Gives both a text form and a long value of the time.
         */
        void setStartTime(String timeStr, long l);

        void setEndTime(String timeStr, long l);

    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> map1);
        void getStartTime(String type);
        void getEndTme(String type);
    }

}
