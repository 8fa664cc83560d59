/*
 * Pairs a View of display callbacks with a Presenter of data requests for an area product price
 * screen.
 */
package com.pelvera.shangwuyb.constant;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.AreaProductsBean;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;

import java.util.List;

public interface AreaProductsPriceContract {

    interface View extends BaseView {

        void refresh(AreaProductsBean bean);

        void refreshType(List<DynamicDailyDataBean> list);

        void showLoading();

        void hideLoading();

        void error();

    }

    interface Presenter extends BasePresenter {

        /**
         * day is a plain String, so its format is set by the implementation, not by this type.
         */
        void getData(String day, String str);

        void getCategory();
    }

}
