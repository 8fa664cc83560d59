/*
 * Declares view and presenter interfaces for an office notification list: an argument-free request
 * yields one NotifiOfficeDataList, or netError.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.NotifiOfficeDataList;

public class OfficeNotificationContract {

    public interface View extends BaseView {

        void setData(NotifiOfficeDataList dataListBean);
        void netError();

    }

    public interface Presenter extends BasePresenter {

        void getNotificationList();

    }
}
