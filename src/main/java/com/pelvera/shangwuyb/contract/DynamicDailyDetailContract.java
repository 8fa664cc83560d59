/*
 * Declares view and presenter interfaces for a daily detail screen that loads one DayDetailBean
 * from unit, date, cate and type strings, and a category list.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.DayDetailBean;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;

import java.util.List;

public class DynamicDailyDetailContract {

    public interface View extends BaseView {

        void refresh(DayDetailBean bean);

        void refreshType(List<DynamicDailyDataBean> list);

        void showLoading();

        void hideLoading();

        void error();
    }

    public interface Presenter extends BasePresenter {

        void getData(String unit, String date, String cate, String type);

        /**
         * Its list result matches the refreshType signature.
         */
        void getCategory();
    }
}
