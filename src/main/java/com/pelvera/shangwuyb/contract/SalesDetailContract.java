/*
 * Declares view and presenter interfaces for a calendar detail loaded by type and date, with
 * separate start and end callbacks taking CalendarDataBean.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.CalendarDataBean;

public class SalesDetailContract {

    public interface View extends BaseView {

        void refreshStart(CalendarDataBean bean);

        void refreshEnd(CalendarDataBean bean);

        void showLoading();
        void hideLoading();
    }

    /**
     * Does not extend BasePresenter.
     */
    public interface Presenter {

        void getData(String type, String date, boolean isFirst);

    }
}
